package com.belsarix.androidx.forms.data.expressions.constants

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer

/**
 * A literal with a fraction (Double or BigDecimal).
 */
class ConstantDecimalExpression(value: Number) : ConstantExpression<Number>(value), NumericComputedAnswer
