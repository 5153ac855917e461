/*
 * A form field answered with a whole number. Built from a question prototype, it creates the
 * user-input answers, whose computed value is a Number.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.NumericAnswer;
import com.belsarix.androidx.forms.data.answers.IntegerUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Question answered with a whole number.
 */
public final class IntegerFormField extends ScalarFormField<NumericAnswer, Number> implements IntegerQuestion {

    public IntegerFormField(QuestionPrototype prototype) {
        super(prototype);
    }

    @NotNull
    @Override
    public IntegerUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        IntegerUserInputAnswer answer = new IntegerUserInputAnswer(submittable, this, variableAnswer);
        // The submittable is told of the new answer before the caller receives it, so the
        // submittable already knows the answer when createAnswer returns.
        submittable.onAnswerAdded(answer);
        return answer;
    }
}
