package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

/**
 * Scalar answer holding an integer or a decimal number.
 */
interface NumericAnswer : ScalarVariableAnswer<NumericAnswer, Number> {
    var numericValue: Option<Number>
}
