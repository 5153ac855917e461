/*
 * Builds a signature question as an image-file field from its prototype and creates its answers.
 * Each SignatureUserInputAnswer is bound to the submittable, this field and the parent answer,
 * which may be null. It is then reported through onAnswerAdded before it is returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.SignatureAnswer;
import com.belsarix.androidx.forms.data.answers.SignatureUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a signature drawn on the screen, kept as an image file.
 */
public final class SignatureFormField extends ImageFileFormField<SignatureAnswer> implements ImageFileQuestion {

    public SignatureFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public SignatureUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        SignatureUserInputAnswer answer = new SignatureUserInputAnswer(submittable, this, variableAnswer);
        // The submittable knows of the answer before the caller receives it.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
