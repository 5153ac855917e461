/*
 * Marks a scalar question whose BooleanAnswer answers hold a Boolean.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.BooleanAnswer;

public interface BooleanQuestion extends ScalarQuestion<BooleanAnswer, Boolean> {
}
