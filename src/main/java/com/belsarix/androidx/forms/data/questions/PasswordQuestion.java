/*
 * Marks a scalar question whose single answer is a PasswordAnswer holding a String.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.PasswordAnswer;

public interface PasswordQuestion extends ScalarQuestion<PasswordAnswer, String> {
}
