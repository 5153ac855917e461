/*
 * Date question whose answers are DateAnswer values holding a threetenbp LocalDate. createAnswer
 * builds a DateUserInputAnswer bound to the submittable, this field and the optional variable
 * answer, then passes it to the submittable's onAnswerAdded before returning it.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.DateAnswer;
import com.belsarix.androidx.forms.data.answers.DateUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalDate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a date.
 */
public final class DateFormField extends ScalarFormField<DateAnswer, LocalDate> implements DateQuestion {

    public DateFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public DateUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        DateUserInputAnswer answer = new DateUserInputAnswer(submittable, this, variableAnswer);
        // Registration comes first, so the caller never holds an answer the submittable has not
        // been told about.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
