/*
 * Connects a phone-number answer to the shared text-question behavior. The text field reads and
 * writes the answer's phone value, and clearing empties the answer. The title and description come
 * from the answered question's formulas, evaluated against this answer. Whenever the answer
 * changes or the view lifecycle starts, the edit text is refreshed, but only while a view exists.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.data.answers.PhoneNumberAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public class PhoneNumberQuestionController extends TextQuestionControllerBase {

    public PhoneNumberAnswer answer;

    public PhoneNumberQuestionController(PhoneNumberAnswer answer) {
        this.answer = answer;
    }

    @Override 
    public void answerChanged(VariableAnswer answer) {
        super.answerChanged(answer);
        // The view fields are null before onCreateView and after onDestroy, so the edit text is
        // refreshed only while a view is attached; onStart below checks the same way.
        if (isAttachedToView()){
            updateEditText();
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
        if (isAttachedToView()){
            updateEditText();
        }
    }

    @NonNull
    @Override
    public PhoneNumberAnswer getAnswer() {
        return answer;
    }

    @NonNull
    @Override
    public String getAnswerText() {
        return answer.getPhoneValue();
    }

    @Override
    public void setAnswerText(String text) {
        answer.setPhoneValue(text);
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

    @Override
    public int getInputType(boolean multiline) {
       // A multiline request gets TYPE_NULL, which sets no input class; single-line input asks for
       // the phone keypad class.
       return multiline ? InputType.TYPE_NULL : InputType.TYPE_CLASS_PHONE;
    }
}
