package com.belsarix.androidx.forms.data.expressions.constants

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer

/**
 * An integral literal (Int, Long or BigInteger).
 */
class ConstantIntegerExpression(value: Number) : ConstantExpression<Number>(value), NumericComputedAnswer
