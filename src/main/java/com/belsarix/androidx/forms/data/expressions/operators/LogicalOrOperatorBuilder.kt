package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.HasValueFunction

/**
 * A non-boolean operand counts as true when it has a non-empty value, as in not().
 */
object LogicalOrOperatorBuilder : OperatorBuilder(2), BinaryOperatorBuilder {
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        LogicalOrOperator(HasValueFunction.wrapIfNeeded(expressionOne), HasValueFunction.wrapIfNeeded(expressionTwo))
}
