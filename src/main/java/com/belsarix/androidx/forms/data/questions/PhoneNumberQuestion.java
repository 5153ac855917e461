/*
 * Marks a scalar question whose single answer is a PhoneNumberAnswer holding a String.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.PhoneNumberAnswer;

public interface PhoneNumberQuestion extends ScalarQuestion<PhoneNumberAnswer, String> {
}
