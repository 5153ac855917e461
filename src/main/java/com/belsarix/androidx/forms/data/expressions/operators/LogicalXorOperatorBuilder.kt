package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.HasValueFunction

/**
 * A non-boolean operand counts as true when it has a non-empty value, as in not().
 */
object LogicalXorOperatorBuilder : OperatorBuilder(3), BinaryOperatorBuilder {
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        LogicalXorOperator(HasValueFunction.wrapIfNeeded(expressionOne), HasValueFunction.wrapIfNeeded(expressionTwo))
}
