/*
 * Marks a scalar question whose single answer is a NumericAnswer holding a Number.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.NumericAnswer;

public interface NumericQuestion extends ScalarQuestion<NumericAnswer, Number> {
}
