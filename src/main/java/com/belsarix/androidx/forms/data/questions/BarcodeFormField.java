/*
 * Barcode question whose createAnswer builds a BarcodeUserInputAnswer for the given submittable
 * and optional variable answer, registers it with the submittable, and returns it; everything else
 * comes from ScalarFormField.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;
import com.belsarix.androidx.forms.data.answers.BarcodeUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered by scanning or typing a barcode.
 */
public final class BarcodeFormField extends ScalarFormField<BarcodeAnswer, String> implements BarcodeQuestion {

    public BarcodeFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public BarcodeUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        BarcodeUserInputAnswer answer = new BarcodeUserInputAnswer(submittable, this, variableAnswer);
        // onAnswerAdded runs before the return, so the submittable already holds the answer when
        // the caller gets it.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
