/*
 * Backs a plain text question with a TextUserInputAnswer, adding text access, line layout and
 * keyboard type to the shared edit-field behaviour of TextQuestionControllerBase. Typed text
 * reaches the answer through setAnswerText. answerChanged and onStart push the answer back into
 * the field through updateEditText while the controller is attached. Line settings are reapplied
 * whenever read-only state changes once the field exists.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.InputType;

import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public class StringQuestionController extends TextQuestionControllerBase {

    public TextUserInputAnswer answer;

    public StringQuestionController(TextUserInputAnswer answer) {
        this.answer = answer;
    }

    @Override
    public void onQuestionViewCreated() {
        super.onQuestionViewCreated();
    	// configureLines dereferences editText without a check, so it is only called once the view
    	// has been created.
    	configureLines();
    }

    @Override
    public void answerChanged(VariableAnswer changedAnswer) {
        super.answerChanged(changedAnswer);
        if(isAttachedToView()) {
            updateEditText();
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        if(isAttachedToView()) {
            updateEditText();
        }
    }

    @Override
    public TextUserInputAnswer getAnswer() { return this.answer; }

    @Override
    public String getAnswerText() {
        return answer.getTextValue();
    }

    @Override
    public void setAnswerText(String answerText) {
        answer.setTextValue(answerText);
    }

    @Override
    public void updateReadonly(boolean isReadOnly) {
        super.updateReadonly(isReadOnly);
        // updateReadonly can run before the view exists, when editText is null and configureLines
        // would fail.
        if (editText != null) {
            configureLines();
        }
    }

    @Override
    public void onClearClicked() {
        answer.clearAnswer();
    }

    /**
     * Set the number of lines that the text box is to fill.
     */
    public final void configureLines() {
        // Multiline wins over calculated: a multiline calculated answer gets at least 3 lines. A
        // calculated single-line question only turns off single-line mode and keeps whatever
        // minimum it already had.
        if (answer.getAnsweredQuestion().isMultilineInputEnabled()) {
            editText.setSingleLine(false);
            editText.setMinLines(3);
        } else if (AnswerComputedProperties.isCalculated(answer)) {
            editText.setSingleLine(false);
        } else {
            editText.setMinLines(1);
            editText.setSingleLine(true);
        }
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
    public int getInputType(boolean isReadonly) {
        // Read-only fields get the multi-line flag so long values can span lines; editable fields
        // get sentence capitalisation and autocorrect instead.
        return  isReadonly
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
    }
}
