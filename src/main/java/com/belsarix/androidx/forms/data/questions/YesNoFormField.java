/*
 * Builds a scalar yes-or-no question, computed as a Boolean, from its prototype. Each
 * BooleanUserInputAnswer it creates is bound to the submittable, this field and the parent answer,
 * which may be null. It is then reported to the submittable before being returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.BooleanAnswer;
import com.belsarix.androidx.forms.data.answers.BooleanUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with yes or no.
 */
public final class YesNoFormField extends ScalarFormField<BooleanAnswer, Boolean> implements BooleanQuestion {

    public YesNoFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public BooleanUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        BooleanUserInputAnswer answer = new BooleanUserInputAnswer(submittable, this, variableAnswer);
        // The submittable learns of the answer before the caller does.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
