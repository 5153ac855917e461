package com.belsarix.androidx.forms.data.expressions.operators

/**
 * Builds the expression of one operator symbol. A higher precedence binds more tightly.
 */
abstract class OperatorBuilder(val precedence: Int)
