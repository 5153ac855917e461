/*
 * Contract for combining two parsed operand expressions into one binary operator's expression.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression

interface BinaryOperatorBuilder {
    fun buildOperator(expressionOne: Expression<*>, expressionTwo: Expression<*>): Expression<*>
}
