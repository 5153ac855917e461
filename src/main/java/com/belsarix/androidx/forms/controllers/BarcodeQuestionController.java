package com.belsarix.androidx.forms.controllers;

import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import arrow.core.Option;

/**
 * Barcode question: its text field holds the barcode's text, typed in or put there by a scan.
 */
public class BarcodeQuestionController extends TextQuestionControllerBase {
    public BarcodeAnswer answer;

    public BarcodeQuestionController(BarcodeAnswer answer) {
        this.answer = answer;
    }

    @Override
    public void answerChanged(VariableAnswer answerRef) {
        super.answerChanged(answerRef);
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
    public BarcodeAnswer getAnswer() {
        return answer;
    }

    @Override
    public void setAnswerText(@Nullable String text) {
        answer.setBarcodeValue(TextUtils.isEmpty(text) ? Option.Companion.empty() : Option.Companion.just(new BarcodeAnswer.Barcode(text, null)));
    }

    @Override
    public @Nullable String getAnswerText() {
        BarcodeAnswer.Barcode barcode = answer.getBarcodeValue().orNull();
        return barcode == null ? null : barcode.getRawValue();
    }

    @Override
    public int getInputType(boolean readOnly) {
        return readOnly ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public void onClearClicked() {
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
