/*
 * Decimal question that shares NumericAnswer and Number with IntegerFormField. Its createAnswer is
 * what sets it apart: it builds a DecimalUserInputAnswer, registers it with the submittable
 * through onAnswerAdded, and returns it.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.NumericAnswer;
import com.belsarix.androidx.forms.data.answers.DecimalUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a decimal number.
 */
public final class DecimalFormField extends ScalarFormField<NumericAnswer, Number> implements DecimalQuestion {

    public DecimalFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public DecimalUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        DecimalUserInputAnswer answer = new DecimalUserInputAnswer(submittable, this, variableAnswer);
        // Registration happens here, so code that calls createAnswer does not need to add the
        // answer itself.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
