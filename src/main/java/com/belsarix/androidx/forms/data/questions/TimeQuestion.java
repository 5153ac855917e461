package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.TimeAnswer;

import org.threeten.bp.LocalTime;

/**
 * Scalar question answered with a time of day.
 */
public interface TimeQuestion extends ScalarQuestion<TimeAnswer, LocalTime> {
}
