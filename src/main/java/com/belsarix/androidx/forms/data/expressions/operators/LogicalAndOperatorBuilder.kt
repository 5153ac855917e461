package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.HasValueFunction

/**
 * A non-boolean operand counts as true when it has a non-empty value, as in not().
 */
object LogicalAndOperatorBuilder : OperatorBuilder(4), BinaryOperatorBuilder {
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        LogicalAndOperator(HasValueFunction.wrapIfNeeded(expressionOne), HasValueFunction.wrapIfNeeded(expressionTwo))
}
