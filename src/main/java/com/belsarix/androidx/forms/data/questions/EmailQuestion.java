/*
 * Marks a scalar question whose EmailAnswer answers hold a String.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.EmailAnswer;

public interface EmailQuestion extends ScalarQuestion<EmailAnswer, String> {
}
