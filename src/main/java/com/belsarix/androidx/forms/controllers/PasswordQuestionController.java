/*
 * Handles a password question on top of TextQuestionControllerBase. The base edit text reads and
 * writes through getAnswerText and setAnswerText, which map to the PasswordAnswer's password
 * value. The input type masks the typed characters. The edit text is refreshed from the answer
 * when the answer changes and on start, but only while the view is attached.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.data.answers.PasswordAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public class PasswordQuestionController extends TextQuestionControllerBase {
    public PasswordAnswer answer;

    public PasswordQuestionController(final PasswordAnswer answer) {
        this.answer = answer;
    }

    @Override
    public void answerChanged(@Nullable VariableAnswer answer) {
        super.answerChanged(answer);
        if (isAttachedToView()) {
            updateEditText();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        if (isAttachedToView()) {
            updateEditText();
        }
    }

    @Override
    public PasswordAnswer getAnswer() {
        return answer;
    }

    @Override
    public String getAnswerText() {
        return answer.getPasswordValue();
    }

    @Override
    public void setAnswerText(final String text) {
        answer.setPasswordValue(text);
    }

    @Override
    public int getInputType(boolean readonly) {
        // The same masked text type is returned whether or not the question is readonly.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    public void onClearClicked() {
        // Clears only the stored password; this override refreshes no views.
        answer.clearAnswer();
    }

    @Override
    public String getDynamicTitleOfQuestion() {
        return answer.getAnsweredQuestion().dynamicTitle(answer);
    }

    @Override
    public String getDynamicDescriptionOfQuestion() {
        return answer.getAnsweredQuestion().dynamicDescription(answer);
    }
}
