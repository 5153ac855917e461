/*
 * Handles an email answer as free text. Unlike the date controllers, it reads and writes the text
 * straight from the EmailAnswer instead of a local copy. The rest of the text handling comes from
 * TextQuestionControllerBase. answerChanged and onStart refresh the edit text from the answer once
 * the view is attached.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.data.answers.EmailAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public class EmailQuestionController extends TextQuestionControllerBase {
  public EmailAnswer answer;

  public EmailQuestionController(EmailAnswer answer) {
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
  public EmailAnswer getAnswer() {
    return answer;
  }

  @Override
  public void setAnswerText(@Nullable String text) {
    // Each text change goes straight into the answer's email value. The text is stored as it
    // stands, and nothing here checks its format.
    answer.setEmailValue(text);
  }

  @Override
  public @Nullable String getAnswerText() {
    return answer.getEmailValue();
  }

  @Override
  public int getInputType(boolean readOnly) {
    // Read-only mode uses TYPE_NULL, so no keyboard input is offered. Otherwise plain text is
    // combined with the email-address variation.
    int inputType = readOnly ? InputType.TYPE_NULL : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    return inputType;
  }

  @Override
  public void onClearClicked() {
    this.answer.clearAnswer();
  }

  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(this.answer);
  }

  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(this.answer);
  }
}
