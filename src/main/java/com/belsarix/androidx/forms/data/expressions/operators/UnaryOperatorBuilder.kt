/*
 * Contract for wrapping one parsed operand expression in a unary operator's expression.
 */
package com.belsarix.androidx.forms.data.expressions.operators

import com.belsarix.androidx.forms.data.expressions.Expression

interface UnaryOperatorBuilder {
    fun buildOperator(expression: Expression<*>): Expression<*>
}
