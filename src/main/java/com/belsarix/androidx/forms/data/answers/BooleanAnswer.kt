/*
 * Scalar answer holding an optional Boolean, none until a value exists.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

interface BooleanAnswer : ScalarVariableAnswer<BooleanAnswer, Boolean> {
    var booleanValue: Option<Boolean>
}
