/*
 * Scalar question answered with a DateTimeAnswer that holds a LocalDateTime.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.DateTimeAnswer;

import org.threeten.bp.LocalDateTime;

public interface DateTimeQuestion extends ScalarQuestion<DateTimeAnswer, LocalDateTime> {

}
