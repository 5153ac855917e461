/*
 * Builds a scalar time-of-day question, computed as a LocalTime, from its prototype. Each
 * TimeUserInputAnswer it creates is bound to the submittable, this field and the parent answer,
 * which may be null. It is then reported to the submittable before being returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.TimeAnswer;
import com.belsarix.androidx.forms.data.answers.TimeUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalTime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a time of day.
 */
public final class TimeFormField extends ScalarFormField<TimeAnswer, LocalTime> implements TimeQuestion {

    public TimeFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public TimeUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        TimeUserInputAnswer answer = new TimeUserInputAnswer(submittable, this, variableAnswer);
        // The submittable learns of the answer before the caller does.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
