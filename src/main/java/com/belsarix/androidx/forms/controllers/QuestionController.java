/*
 * Base behavior shared by question controllers: a subclass builds the input view, and this class
 * can wrap it with a title, description, validation message and clear button. It keeps these in
 * step with the answer and with formulas computed over the whole submission, and turns validation
 * errors into text. onCreateView binds the activity and the view and subscribes twice to the
 * submission's buffered answer-change stream, once filtered to this answer and once unfiltered. It
 * then registers for the view lifecycle, whose onDestroy drops every view reference. Read-only
 * state combines the calculated and read-only properties with a forced flag, which is set for
 * completed submissions.
 */
package com.belsarix.androidx.forms.controllers;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Observer;
import androidx.savedstate.SavedStateRegistryOwner;

import com.belsarix.androidx.forms.R;
import butterknife.Unbinder;

import com.belsarix.androidx.forms.data.answers.AnswerConstraintNotMetError;
import com.belsarix.androidx.forms.data.answers.AnswerRequiredError;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.InvalidEmailFormatError;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.TooFewOccurrencesError;
import com.belsarix.androidx.forms.data.answers.TooManyOccurrencesError;
import com.belsarix.androidx.forms.data.answers.ValidationError;
import com.belsarix.androidx.forms.data.answers.ValidationErrors;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.util.Spanny;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;
import java.util.Set;

/**
 * Base for question controllers. The view fields are set between onCreateView and onDestroy and
 * are null outside that span. Each instance observes both the view lifecycle and the answer-change
 * sets for its own answer, and every change set for what formulas over other answers compute.
 */
public abstract class QuestionController implements DefaultLifecycleObserver, Observer<Set<VariableAnswer.AnswerChange>> {

    /**
     * Set in onCreateView and cleared in onDestroy; requireActivity and requireContext throw while
     * it is null.
     */
    public FormTrackingActivity activity;
    public LifecycleOwner viewLifecycleOwner;
    public Unbinder viewBinding;
    public View view;
    public TextView titleTextView;
    public TextView validationTextView;
    public TextView descriptionTextView;
    public View clear;
    /**
     * Once hideDefaultClearButtonLayout sets this, the visibility updates stop touching the clear
     * button, so it stays GONE.
     */
    public boolean clearLayoutHidden;
    public boolean readOnly;
    /**
     * Last read-only state passed to updateReadonly; null means none has been applied yet, so the
     * first updateAppearance always applies it.
     */
    public Boolean wasReadonly = null;
    /**
     * Whether the required star currently applies; null makes the next updateAppearance show or
     * hide it unconditionally, which updateComputedAppearance relies on.
     */
    public Boolean isRequired = null;
    public boolean isReadonlyForced = false;
    /**
     * True only while hideKeyboard requests focus, so the focus listener set in updateAppearance
     * does not reopen the input.
     */
    public boolean hidingKeyboard = false;
    /**
     * The LiveData instances are kept so the next onCreateView can detach their observers before
     * building new ones.
     */
    private LiveData<Set<VariableAnswer.AnswerChange>> answerChangesLiveData;
    private LiveData<Set<VariableAnswer.AnswerChange>> allChangesLiveData;
    /**
     * A separate observer object lets the unfiltered stream be detached without touching the
     * filtered one, whose observer is this controller itself.
     */
    private final Observer<Set<VariableAnswer.AnswerChange>> computedAppearanceObserver =
            changes -> updateComputedAppearance();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Runs each time the view lifecycle starts, so the clear button reflects an answer that
        // changed in the meantime.
        updateCloseButtonVisibility();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        activity = null;
        view = null;
        // The view lifecycle owner field is cleared only when the owner being destroyed is that
        // same owner.
        if (owner == viewLifecycleOwner){
            viewLifecycleOwner = null;
        }
        if (viewBinding != null) {
            viewBinding.unbind();
            viewBinding = null;
        }
        titleTextView = null;
        validationTextView = null;
        descriptionTextView = null;
        clear = null;
        // Stops further lifecycle callbacks from this owner; the LiveData observers stay bound to
        // the activity until the next onCreateView replaces them.
        owner.getLifecycle().removeObserver(this);
    }

    public abstract VariableAnswer getAnswer();

    public String getQuestionIdentifier() {
        return getAnswer().getAnsweredQuestion().getIdentifier();
    }

    /**
     * Forced read-only is set before the subclass builds its view, so the first updateAppearance
     * already sees it. The observers are installed after the view exists, and lifecycle
     * registration comes last.
     */
    public final View onCreateView(FormTrackingActivity activity, ViewGroup root, LifecycleOwner viewLifecycleOwner,
            SavedStateRegistryOwner owner) {
        this.activity = activity;
        this.viewLifecycleOwner = viewLifecycleOwner;
        // The questions of a completed (sent) submission are only shown.
        setReadonlyForced(getAnswer().getSubmission().isSubmissionCompleted());
        view = onCreateQuestionView(activity, root);

        // Without this, a controller whose view is re-created would keep observers on the old
        // LiveData and react twice to each change.
        if (answerChangesLiveData != null) {
            answerChangesLiveData.removeObserver(this);
        }
        if (allChangesLiveData != null) {
            allChangesLiveData.removeObserver(computedAppearanceObserver);
        }
        // Re-deliver the answer changes that concern this question to onChanged
        answerChangesLiveData = LiveDataReactiveStreams.fromPublisher(getAnswer().getSubmission().getBufferedObservableAnswerChanges()
                .filter(getAnswerChangeFilter())
                .toFlowable(BackpressureStrategy.BUFFER));
        // Observed with the activity as owner, so delivery follows the activity's lifecycle rather
        // than the view's.
        answerChangesLiveData.observe(activity, this);
        // Every change may turn the formulas over other answers (relevant, required, read-only, title).
        allChangesLiveData = LiveDataReactiveStreams.fromPublisher(getAnswer().getSubmission().getBufferedObservableAnswerChanges()
                .toFlowable(BackpressureStrategy.BUFFER));
        allChangesLiveData.observe(activity, computedAppearanceObserver);

        onQuestionViewCreated(owner);
        // addObserver brings this observer up to the lifecycle's current state, so an already
        // started view lifecycle calls onCreate and onStart right here.
        viewLifecycleOwner.getLifecycle().addObserver(this);
        return view;
    }

    /**
     * The predicate runs for each emitted change set and calls getAnswer each time; the method is
     * overridable, so a subclass can react to a different set of changes.
     */
    public Predicate<? super Set<VariableAnswer.AnswerChange>> getAnswerChangeFilter() {
        return changes -> QuestionControllersKt.isAnswerContainedAmongChanges(changes, getAnswer());
    }

    /**
     * This variant forwards to the no-argument hook, so a subclass overrides whichever one it
     * needs.
     */
    public void onQuestionViewCreated(SavedStateRegistryOwner owner){
        onQuestionViewCreated();
    }

    public void onQuestionViewCreated(){

    }

    public Bundle getSavedState() {
        return null;
    }

    public void restoreState(Bundle savedState) {

    }

    @Override
    public void onChanged(Set<VariableAnswer.AnswerChange> changes) {
        // The contents of the change set are ignored; its arrival alone triggers answerChanged
        // with the current answer.
        answerChanged(getAnswer());
    }

    public void answerChanged(VariableAnswer answer) {
        updateCloseButtonVisibility();
    }

    public abstract View onCreateQuestionView(FormTrackingActivity activity, ViewGroup root);

    /**
     * Fills the title, validation, description and clear fields from the shared container layout,
     * so it must run before any method that requires them. The subclass's input view goes inside
     * the container frame.
     */
    public final View createQuestionContainerView(FormTrackingActivity activity, View questionView){
        View view = View.inflate(activity, R.layout.question_container, null);
        titleTextView = view.findViewById(R.id.title);
        validationTextView = view.findViewById(R.id.validation);
        descriptionTextView = view.findViewById(R.id.description);
        clear = view.findViewById(R.id.clear_button);

        FrameLayout container = view.findViewById(R.id.question_container);
        container.addView(questionView);
        updateTitleAndDescription();
        updateAppearance(view);

        setupCloseButton();

        return view;
    }

    public final View configureQuestionView(View view){
        // Looks up the validation view only when none is set yet; title, description and clear are
        // not filled here, and while they are null, the methods that check for null skip their
        // work.
        if (validationTextView == null){
            validationTextView = view.findViewById(R.id.validation);
        }
        updateAppearance(view);
        return view;
    }

    public void updateAppearance(View view){
        VariableAnswer answer = getAnswer();
        // A question is shown only if it is neither hidden nor irrelevant; for example, isHidden
        // false with isRelevant false still gives GONE.
        boolean isHidden = AnswerComputedProperties.isHidden(answer) || !AnswerComputedProperties.isRelevant(answer);
        int nextVisible = isHidden ? View.GONE : View.VISIBLE;

        if (view.getVisibility() != nextVisible) {
            view.setVisibility(nextVisible);
        }
        boolean isReadonly = isAnswerReadonly(answer);
        // Read-only cancels both focusability and the star: an answer that is required but
        // calculated shows no star.
        boolean focusable = nextVisible == View.VISIBLE && !isReadonly;
        boolean required = AnswerComputedProperties.isRequired(answer) && !isReadonly;

        view.setFocusable(focusable);
        view.setFocusableInTouchMode(focusable);
        // Both listeners are replaced on every call, so only the latest pair is active.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus taken only to hide the keyboard does not open the input (a date question's picker).
            if (hasFocus && !hidingKeyboard) {
                view.post(QuestionController.this::focusOnAnswerInput);
            }
        });
        // Posting defers opening the input until the current click or focus event has been
        // handled.
        view.setOnClickListener(v -> v.post(QuestionController.this::focusOnAnswerInput));

        // The cached flags keep updateReadonly and the star from re-running on every pass. For
        // example, wasReadonly false and isReadonly now true gives updateReadonly(true), which
        // hides the clear button, and wasReadonly becomes true.
        if (wasReadonly == null || isReadonly != wasReadonly) {
            updateReadonly(isReadonly);
            wasReadonly = isReadonly;
        }

        if (isRequired == null || isRequired != required) {
            isRequired = required;

            if (required) {
                showRequiredIndicator();
            } else {
                hideRequiredIndicator();
            }
        }
    }

    /**
     * Applies the title, description, visibility, read-only and required state again, as formulas
     * over other answers compute them now. The required indicator comes off the old title first.
     */
    public final void updateComputedAppearance() {
        if (view != null) {
            hideRequiredIndicator();
            // Without a title view, the title and description are left as they are and only
            // updateAppearance runs.
            if (titleTextView != null) {
                updateTitleAndDescription();
            }
            // Clearing the cache makes updateAppearance re-apply the star, which the title just
            // rewritten above no longer carries.
            isRequired = null;
            updateAppearance(view);
        }
    }

    public void focusOnAnswerInput() {
        // Override me.
    }

    public void showRequiredIndicator() {
        if (titleTextView != null) {
            CharSequence title = titleTextView.getText();
            // Skips an empty title and one already ending in "*", so repeated calls never produce
            // "Name**"; "Name" becomes "Name*", with the star in the indicator color.
            if (!TextUtils.isEmpty(title) && !title.toString().endsWith("*")) {
                Spanny spanny = new Spanny();
                spanny.append(title, new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.question_title)));
                spanny.append("*", new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.required_indicator)));
                titleTextView.setText(spanny);
            }
        }
    }

    public void hideRequiredIndicator() {
        if (titleTextView != null) {
            CharSequence title = titleTextView.getText();
            if (!TextUtils.isEmpty(title) && title.toString().endsWith("*")) {
                // Instead of trimming the star, this resets the title to the dynamic title, which
                // also drops the color spans.
                titleTextView.setText(getDynamicTitleOfQuestion());
            }
        }
    }

    public boolean isAnswerReadonly(VariableAnswer answer) {
        return  AnswerComputedProperties.isCalculated(answer)
                || AnswerComputedProperties.isReadOnly(answer)
                || isReadonlyForced;
    }

    public boolean updateValidation() {
        // fold takes the error branch first and the valid-answer branch second, so the method
        // returns true exactly when an error message is shown.
        return getAnswer().validateAnswer().fold(validationError -> {
            StringBuilder message = new StringBuilder();
            appendValidationErrorTo(validationError,  message);
            showValidationError(message.toString());

            return true;
        }, answer -> {
            hideValidationError();
            return false;
        });
    }

    public final void appendValidationErrorTo(ValidationError error, StringBuilder out) {
        // The separator is added whenever out already holds text, ahead of the path check below.
        if (out.length() != 0) {
            out.append("\n");
        }

        // Only errors whose path string equals this answer's path produce a specific message; an
        // error of any other type at that path adds nothing.
        if (error.getAnswerPathString().equals(getAnswer().getPath())) {
            if (error instanceof AnswerRequiredError) {
                out.append(requireContext().getString(R.string.question_answer_required));
            } else if (error instanceof AnswerConstraintNotMetError) {
                String answerConstraintMessage = ((AnswerConstraintNotMetError) error).getErrorText();
                if (TextUtils.isEmpty(answerConstraintMessage)) {
                    out.append(requireContext().getString(R.string.question_constraint_not_met));
                } else {
                    out.append(answerConstraintMessage);
                }
            } else if (error instanceof TooFewOccurrencesError) {
                out.append(requireContext().getString(R.string.question_too_few_occurrences));
            } else if (error instanceof TooManyOccurrencesError) {
                out.append(requireContext().getString(R.string.question_too_many_occurrences));
            } else if (error instanceof InvalidEmailFormatError) {
                out.append(requireContext().getString(R.string.question_invalid_email));
            } else if (error instanceof ValidationErrors) {
                // Flatten out the validation error tree
                for (ValidationError subError : ((ValidationErrors) error).getErrors().getAll()) {
                    // Recording the length lets the loop tell whether the recursive call wrote
                    // anything.
                    int before = out.length();

                    appendValidationErrorTo(subError, out);

                    if (out.length() > before) {
                        // Stop at the first sub-error that added a message.
                        break;
                    }
                }
            }
        } else if ((getAnswer() instanceof RepeatableAnswer || getAnswer() instanceof CompoundAnswer)
                && error.getAnswerPathString().startsWith(getAnswer().getPath())) {
            // For a repeatable or compound answer, an error whose path string starts with this
            // answer's path but differs from it gets one generic child message instead of the
            // nested detail.
            out.append(requireContext().getString(R.string.question_error_in_child));
        }
    }

    public void showValidationError(String errorMessage) {
        // Throws NullPointerException when no validation view is set; hideValidationError does the
        // same.
        Objects.requireNonNull(validationTextView).setText(errorMessage);
        validationTextView.setVisibility(View.VISIBLE);
    }

    public void hideValidationError() {
        Objects.requireNonNull(validationTextView).setText(null);
        validationTextView.setVisibility(View.GONE);
    }

    public void processSimpleBarcode(String barcodeValue){
        //Override me
    }


    /**
     * Copying the rect leaves the caller's rect unchanged when getLocalVisibleRect writes into it.
     * The result is false when the view is detached, not VISIBLE, or shows no part on screen.
     */
    public boolean isVisibleOnScreen(Rect localScrollRect) {
        if (!isAttachedToView() || requireView().getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect visibleRect = new Rect(localScrollRect);
        return view.getLocalVisibleRect(visibleRect);
    }

    public int getVerticalOffsetInContainer() {
        if (!isAttachedToView() || requireView().getVisibility() != View.VISIBLE) {
            // -1 marks a detached or non-visible question; otherwise the result is the view's top
            // edge relative to its parent, in pixels.
            return -1;
        }

        return requireView().getTop();
    }

    public void requestViewFocus(){
        if (view != null && view.getVisibility() == View.VISIBLE){
            view.requestFocus();
        }
    }

    public final void updateTitleAndDescription() {
        String title = getDynamicTitleOfQuestion();

        Objects.requireNonNull(titleTextView).setText(title);
        titleTextView.setContentDescription(title);

        String description = getDynamicDescriptionOfQuestion();

        // An empty description is cleared and collapsed with GONE; a nonempty one is shown and
        // also used as its content description.
        if (description.length() == 0) {
            Objects.requireNonNull(descriptionTextView).setText("");
            descriptionTextView.setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(descriptionTextView).setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setContentDescription(description);
        }

        // Runs in both branches, on the description view.
        Utils.enableWebLinks(descriptionTextView);
    }

    public final void setupCloseButton() {
        updateCloseButtonVisibility();

        // Clearing also calls hideKeyboard, which moves focus to the question view with
        // hidingKeyboard set, so the input is not reopened.
        Objects.requireNonNull(clear).setOnClickListener(v -> {
            onClearClicked();
            hideKeyboard();
        });
    }

    public abstract void onClearClicked();

    public void setIsClearButtonVisible(boolean shouldShow){
        if (clear != null){
            // Forced read-only overrides the request; INVISIBLE rather than GONE keeps the
            // button's space in the layout.
            if (shouldShow && !isReadonlyForced){
                clear.setVisibility(View.VISIBLE);
            } else {
                clear.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An overridable veto: returning false keeps the clear button hidden even when an answer
     * exists.
     */
    public boolean showClearButton(){
        return true;
    }

    public final void updateCloseButtonVisibility(){
        VariableAnswer answer = getAnswer();
        boolean isReadonly = isAnswerReadonly(answer);
        if (!clearLayoutHidden) {
            // The button shows only when the answer is editable, has a value and showClearButton
            // allows it; a completed submission, being forced read-only, never shows it.
            setIsClearButtonVisible(!isReadonly && answer.hasAnswer() && showClearButton());
        }
    }

    /**
     * Applies the same rule as updateCloseButtonVisibility, but uses the read-only state passed
     * in, which updateAppearance supplies before caching it in wasReadonly.
     */
    public void updateReadonly(boolean isReadonly) {
        this.readOnly = isReadonly;
        if (!clearLayoutHidden) {
            setIsClearButtonVisible(!isReadonly && getAnswer().hasAnswer() && showClearButton());
        }
    }

    public void hideDefaultClearButtonLayout() {
        clearLayoutHidden = true;
        // Throws NullPointerException while clear is null.
        Objects.requireNonNull(clear).setVisibility(View.GONE);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public abstract String getDynamicTitleOfQuestion();

    public abstract String getDynamicDescriptionOfQuestion();

    @NonNull
    public final View requireView() {
        if (view == null){
            throw new IllegalStateException("Question Controller " + this + " has not yet created its view.");
        }
        return view;
    }

    public final boolean isAttachedToView() {
        return view != null;
    }

    public final FormTrackingActivity getActivity() {
        return activity;
    }

    @NonNull
    public final FormTrackingActivity requireActivity() {
        if (this.activity == null) {
            throw new IllegalStateException("Question Controller " + this + " not attached to an activity.");
        }

        return this.activity;
    }

    public Context requireContext() {
        // Unlike requireActivity, this reports a missing activity as a NullPointerException.
        return Objects.requireNonNull(activity);
    }

    /**
     * Read-only sets the text and hint to the read-only color. Editable restores the hint color
     * and black text, then Theme.configureIconTextButtons runs last, on top of those defaults.
     */
    public void setReadOnlyIconTextUI(TextView textView, View background, boolean isReadonly){
        if (isReadonly) {
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.readonly_text));
            textView.setHintTextColor(ContextCompat.getColor(requireActivity(), R.color.readonly_text));
            background.setBackgroundResource(R.drawable.icon_button_background_readonly);
        } else {
            textView.setHintTextColor(ContextCompat.getColor(requireActivity(), R.color.input_hint));
            textView.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.black));
            background.setBackgroundResource(R.drawable.icon_button_background);
            Theme.configureIconTextButtons(requireActivity(), textView, background);
        }
    }

    /**
     * Same as setReadOnlyIconTextUI, except that the hint color is left alone.
     */
    public void setReadOnlyIconUI(TextView textView, View background, boolean isReadonly){
        if (isReadonly) {
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.readonly_text));
            background.setBackgroundResource(R.drawable.icon_button_background_readonly);
        } else {
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.icon_button_text_enabled));
            background.setBackgroundResource(R.drawable.icon_button_background);
            Theme.configureIconTextButtons(requireActivity(), textView, background);
        }
    }

    /**
     * The unbinder stored here is released in onDestroy.
     */
    public void onViewsBound(Unbinder binder) {
        this.viewBinding = binder;
    }

    public void hideKeyboard(){
        Context context = requireContext();
        Object systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService instanceof InputMethodManager) {
            // Focus moves to the question's own view, away from the text input; with no view, a
            // new unattached View is used instead.
            View focusView = view != null ? view : new View(context);
            // The flag covers only the synchronous requestFocus call, so the focus listener sees
            // it set only during that call.
            hidingKeyboard = true;
            focusView.requestFocus();
            hidingKeyboard = false;

            // Hide the soft keyboard
            InputMethodManager inputManager = (InputMethodManager) systemService;
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public String getUniqueIdentifier(){
        SubmissionKey key = getAnswer().getSubmission().getKey();
        // For example, form id "f1", submission id 7 and path "p" give "f1/7/p";
        // onSimpleBarcodeRead compares barcode results against this string.
        return key.getFormId() + "/" + key.getSubmissionId() + "/" + getAnswer().getPath();
    }

    public void onSimpleBarcodeRead(String questionUniqueId, String value) {
        String uniqueId = this.getUniqueIdentifier();

        // Only the controller whose identifier equals questionUniqueId processes the value; all
        // others ignore it.
        if (uniqueId.equals(questionUniqueId)){
            processSimpleBarcode(value);
        }
    }

    /**
     * onCreateView sets this from the submission's completed state; it also keeps the clear button
     * hidden in setIsClearButtonVisible.
     */
    public void setReadonlyForced(boolean readonlyForced){
        isReadonlyForced = readonlyForced;
    }
}
