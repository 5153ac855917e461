package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * Any two operands are accepted; they are compared as text.
 */
object NotEqualToOperatorBuilder : OperatorBuilder(5), BinaryOperatorBuilder {
    override fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*> =
        NotEqualToOperator(expressionOne, expressionTwo)
}
