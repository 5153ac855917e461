/*
 * Marks a scalar question whose single answer is a TextAnswer holding a String.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.TextAnswer;

public interface TextQuestion extends ScalarQuestion<TextAnswer, String> {
}
