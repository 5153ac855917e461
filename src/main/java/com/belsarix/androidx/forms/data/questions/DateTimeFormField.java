/*
 * Date-and-time question whose DateTimeAnswer answers hold a threetenbp LocalDateTime.
 * createAnswer creates a DateTimeUserInputAnswer for the submittable and the optional variable
 * answer, hands it to the submittable's onAnswerAdded, and returns the same object typed as the
 * concrete answer class.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.DateTimeAnswer;
import com.belsarix.androidx.forms.data.answers.DateTimeUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalDateTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a date and a time of day.
 */
public final class DateTimeFormField extends ScalarFormField<DateTimeAnswer, LocalDateTime> implements DateTimeQuestion {

    public DateTimeFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public DateTimeUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        DateTimeUserInputAnswer answer = new DateTimeUserInputAnswer(submittable, this, variableAnswer);
        // Without this call the new answer would exist, but the submittable would not know of it.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
