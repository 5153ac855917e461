/*
 * Shows a barcode answer as an editable text field with a scan icon and a clear button, and keeps
 * the field and the BarcodeAnswer in step in both directions. Typing goes through afterTextChanged
 * into setAnswerText. Changes that come from elsewhere, such as a scan or a clear, and a restart
 * of the screen, reach the field through answerChanged or onStart into updateEditText. Both
 * directions compare the text first, so a write in one direction does not echo back as a write in
 * the other. onCreateQuestionView sets the view fields and onDestroy nulls them, so code that may
 * run without a view checks them for null.
 */
package com.belsarix.androidx.forms.controllers;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.views.IconEditText;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import arrow.core.Option;

import kotlin.Unit;

/**
 * Barcode question: its text field holds the barcode's text, typed in or put there by a scan. The
 * barcode icon opens AnswerBarcodeCaptureActivity, which writes the scanned code into the answer.
 */
public class BarcodeQuestionController extends QuestionController implements TextWatcher {
    public BarcodeAnswer answer;
    public IconEditText superEditText;
    public EditText editText;

    public BarcodeQuestionController(BarcodeAnswer answer) {
        this.answer = answer;
    }

    @Override
    public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
        // Reuses the date/time question layout for its combined icon, title and field widget.
        View questionView = View.inflate(activity, R.layout.question_date_time, null);
        superEditText = questionView.findViewById(R.id.super_edit_text);
        editText = superEditText.getEditText();
        // The field takes typed text, unlike the picker fields that share this widget.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Uses the inherited readOnly flag as it stands when the view is made. updateReadonly
        // changes the input type later.
        editText.setInputType(getInputType(readOnly));

        IconicsDrawable icon = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_barcode_scan);
        icon.apply(it -> {
            IconicsConvertersKt.setColorRes(it, android.R.color.white);
            IconicsConvertersKt.setSizeDp(it, 25);
            return Unit.INSTANCE;
        });
        superEditText.getIcon().setImageDrawable(icon);
        // Tapping the icon starts the scanner. updateReadonly removes this listener while the
        // question is read-only.
        superEditText.setListener(this::startScan);
        superEditText.getClearButton().setOnClickListener(v -> onClearClicked());

        // Hands the widget's own views to the base controller fields, so the shared title,
        // description, validation and clear handling work on them.
        titleTextView = superEditText.getTitleTextView();
        descriptionTextView = superEditText.getDescriptionTextVIew();
        validationTextView = superEditText.getValidationTextView();
        clear = superEditText.getClearButton();

        updateTitleAndDescription();
        superEditText.setHint(getDynamicTitleOfQuestion());

        // The watcher is added after the first text, so showing the answer is not stored as an edit.
        updateEditText();
        editText.addTextChangedListener(this);

        super.configureQuestionView(questionView);
        return questionView;
    }

    /**
     * The scanner finds the answer from its path and the form and submission keys.
     */
    public final void startScan() {
        hideKeyboard();
        // The activity is started with startActivity, not for a result, so the scanned value comes
        // back only through the answer and answerChanged. The three extras are keys, not the
        // answer object.
        Intent intent = new Intent(requireActivity(), AnswerBarcodeCaptureActivity.class)
                .putExtra(AnswerBarcodeCaptureActivity.ANSWER_PATH, answer.getPath())
                .putExtra(FormCompletionActivity.FORM_SQL_KEY, answer.getSubmission().getKey().getFormId())
                .putExtra(FormCompletionActivity.FORM_SUBMISSION_SQL_KEY, answer.getSubmission().getKey().getSubmissionId());
        requireActivity().startActivity(intent);
    }

    @Override
    public void processSimpleBarcode(String barcodeValue) {
        // A simple barcode value is stored in the same way as typed text.
        setAnswerText(barcodeValue);
    }

    @Override
    public void answerChanged(VariableAnswer answerRef) {
        super.answerChanged(answerRef);
        // Without a view, only the base handling runs, and the field is brought up to date when it
        // exists again.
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
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops the view references so the destroyed views are not kept alive and the null checks
        // elsewhere skip view work.
        editText = null;
        superEditText = null;
        super.onDestroy(owner);
    }

    @Override
    public BarcodeAnswer getAnswer() {
        return answer;
    }

    public void setAnswerText(@Nullable String text) {
        // Example: null or "" clears the value, and "ABC123" stores Barcode("ABC123", null) with
        // only the raw text.
        answer.setBarcodeValue(TextUtils.isEmpty(text) ? Option.Companion.empty() : Option.Companion.just(new BarcodeAnswer.Barcode(text, null)));
    }

    public @Nullable String getAnswerText() {
        // No barcode gives null, which the comparisons in this class treat as empty text.
        BarcodeAnswer.Barcode barcode = answer.getBarcodeValue().orNull();
        return barcode == null ? null : barcode.getRawValue();
    }

    public final void updateEditText() {
        String text = getAnswerText();
        // Writing only a different text keeps the cursor where the user is typing.
        if (editText != null && !TextUtils.equals(text == null ? "" : text, editText.getText().toString())) {
            editText.setText(text);
        }
    }

    public int getInputType(boolean readOnly) {
        return readOnly ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reading a null answer as "" means that emptying the field of an already empty answer
        // stores nothing. Any real difference replaces the whole barcode with the typed text.
        if (!TextUtils.equals(editable.toString(), getAnswerText() == null ? "" : getAnswerText())) {
            setAnswerText(editable.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void updateReadonly(boolean isReadOnly) {
        super.updateReadonly(isReadOnly);
        if (editText == null) {
            return;
        }
        // Disabling, turning off input, greying the text and removing the scan listener happen
        // together, and the opposite branch of each restores them.
        editText.setEnabled(!isReadOnly);
        editText.setInputType(getInputType(isReadOnly));
        editText.setTextColor(ContextCompat.getColor(requireActivity(), isReadOnly ? R.color.readonly_input_text : R.color.text_editable));
        superEditText.setListener(isReadOnly ? null : this::startScan);
        setReadOnlyIconTextUI(editText, superEditText.getBarcodeIconLayout(), isReadOnly);
        superEditText.setReadonly(isReadOnly);
    }

    @Override
    public void focusOnAnswerInput() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void showRequiredIndicator() {
        // Uses superEditText without a null check, so it needs a created view that has not been
        // destroyed.
        superEditText.setRequired(true);
    }

    @Override
    public void hideRequiredIndicator() {
        superEditText.setRequired(false);
    }

    @Override
    public void onClearClicked() {
        // Changes only the answer, and the field follows through the answer-change path.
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
