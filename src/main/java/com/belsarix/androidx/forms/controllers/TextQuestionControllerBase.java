/*
 * Shared base for question types answered by typing into one field, inside a composite
 * SuperEditText that also holds the title, description, validation text and clear button.
 * onCreateQuestionView binds the layout, takes those parts into the base controller's fields,
 * fills the field from the answer and only then attaches this class as its TextWatcher. From then
 * on each edit goes to setAnswerText. updateEditText copies the answer back into the field only
 * when the two differ. updateReadonly swaps colours, enabled state and input type, detaching the
 * watcher during the type change.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.views.SuperEditText;
import com.belsarix.androidx.forms.util.Utils;
import com.belsarix.androidx.forms.R;

public abstract class TextQuestionControllerBase extends QuestionController implements TextWatcher {
    @BindView(com.belsarix.androidx.forms.R.id.superEditText) public SuperEditText superEditText;
    /**
     * The inner field of superEditText; it is null before the view is created and after onDestroy,
     * which is why most methods check it.
     */
    public EditText editText;

    @Override
    public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
        View view = View.inflate(activity, R.layout.question_text, null);
        onViewsBound(ButterKnife.bind(this, view));
        // The assignment sits inside the assertion, so editText is set and checked in one step;
        // everything below depends on it.
        Utils.assertTrue((editText = superEditText.getEditText()) != null);
        editText.setInputType(getInputType(readOnly));
        // The base controller's title, description, validation and clear fields point at the parts
        // inside the composite view instead of separate views.
        titleTextView = superEditText.geTitleTextView();
        descriptionTextView = superEditText.getDescriptionTextVIew();
        validationTextView = superEditText.getValidationTextView();
        clear = superEditText.getClearButton();
        configureAnswerWidget(editText);
        updateSuperEditText();
        updateEditText();
        Theme.configureTextView(activity, editText);
        // The watcher is attached after the initial fill, so filling the field from the answer
        // does not write the same text back into it.
        editText.addTextChangedListener(this);

        super.configureQuestionView(view);
        return view;
    }

    public final void updateSuperEditText() {

        VariableAnswer answer = getAnswer();
        // Calculated answers and password questions get no placeholder hint.
        if (!AnswerComputedProperties.isCalculated(answer) && !(this instanceof PasswordQuestionController)) {
            editText.setHint(R.string.question_text_hint);
        }

        superEditText.setHint(getDynamicTitleOfQuestion());
        // This only switches read-only on; switching it off is left to updateReadonly.
        if (isAnswerReadonly(answer)) {
            superEditText.setReadonly(true);
        }
        String description = getDynamicDescriptionOfQuestion();
        // An empty description collapses its view, so no blank row is left under the title.
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setText("");
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setContentDescription(description);
        }
        Utils.enableWebLinks(descriptionTextView);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Cleared before the base teardown, so posted callbacks and later calls see null and do
        // nothing.
        editText = null;
        super.onDestroy(owner);
    }

    public abstract String getAnswerText();
    public abstract void setAnswerText(String answerText);
    public abstract int getInputType(boolean isReadOnly);

    public void configureAnswerWidget(EditText editText) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // During an orientation change the field may report text while being restored, and that
        // text is not written back to the answer.
        if (FormsApplication.hasOrientationChanged()) {
            return;
        }
        setAnswerText(editable.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Required but not implemented
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Required but not implemented
    }

    public void updateEditText() {
        String answer = getAnswerText();
        // Copying only when the texts differ avoids resetting the field while the user types. For
        // example, an answer of abc and a field of abc does nothing. The watcher stays attached,
        // so a real copy fires afterTextChanged with the same text.
        if (editText != null && !TextUtils.equals(answer, editText.getText().toString())) {
            editText.setInputType(getInputType(readOnly));
            editText.setText(answer, TextView.BufferType.EDITABLE);
            editText.setInputType(getInputType(readOnly));
        }
    }

    @Override
    public void updateReadonly(boolean isReadOnly) {
        super.updateReadonly(isReadOnly);
        if (editText == null) {
            return;
        }
        // Colours need a context, so they are skipped without an activity while enabled state and
        // input type are still updated.
        if (getActivity() != null) {
            if (isReadOnly) {
                editText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.readonly_input_text));
            } else {
                editText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_editable));
            }

        }
        editText.setEnabled(!isReadOnly);
        updateInputType(getInputType(isReadOnly));
        superEditText.setReadonly(isReadOnly);
        // The hook runs again so subclasses can reapply widget settings after the read-only
        // switch.
        configureAnswerWidget(editText);
    }

    public final void updateInputType(int inputType) {

        // An unchanged type is skipped so the watcher is not detached for no reason.
        if (editText != null && inputType != editText.getInputType()) {
            editText.removeTextChangedListener(this);
            editText.setInputType(inputType);
            // The watcher is re-added on a later pass of the main thread; the null check covers a
            // destroy that happens in between.
            editText.post(() -> {
                    if (editText != null) {
                        editText.addTextChangedListener(this);
                    }
            });
        }
    }

    @Override
    public void focusOnAnswerInput() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void showRequiredIndicator() {
        // The required marker, like the error below, is drawn by the composite view rather than by
        // separate views in this class.
        superEditText.setRequired(true);
    }

    @Override
    public void hideRequiredIndicator() {
        superEditText.setRequired(false);
    }

    @Override
    public void showValidationError(String errorText) {
        superEditText.setError(errorText);
    }

    @Override
    public void hideValidationError() {
        // A null error is what removes the message from the composite view.
        superEditText.setError(null);
    }
}
