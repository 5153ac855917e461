package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.DateAnswer;

import org.threeten.bp.LocalDate;

/**
 * Scalar question answered with a date.
 */
public interface DateQuestion extends ScalarQuestion<DateAnswer, LocalDate> {

}
