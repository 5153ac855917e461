/*
 * Builds a scalar password question from its prototype and creates its answers. Each
 * PasswordUserInputAnswer is bound to the submittable, this field and the parent answer, then
 * reported to the submittable before it is returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.PasswordAnswer;
import com.belsarix.androidx.forms.data.answers.PasswordUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a secret text, which is not shown.
 */
public final class PasswordFormField extends ScalarFormField<PasswordAnswer, String> implements PasswordQuestion {

    public PasswordFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public PasswordUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        // The parent answer may be null here and is passed on unchanged.
        PasswordUserInputAnswer answer = new PasswordUserInputAnswer(submittable, this, variableAnswer);
        // The submittable learns of the answer before the caller gets it.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
