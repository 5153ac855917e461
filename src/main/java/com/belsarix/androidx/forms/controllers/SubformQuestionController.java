/*
 * Presents a compound answer, a nested group of questions, as a tappable summary row with a
 * completion circle; tapping opens a separate activity to edit the group. Only answer changes that
 * involve this compound answer pass the change filter, and answerChanged then refreshes the
 * summary text and progress. onStart refreshes the summary, recomputes completion and subscribes
 * to the live completion once per view lifecycle owner. updateValidation sets the validating flag;
 * the flag is then passed to the edit activity and makes validation rerun on each later start.
 */
package com.belsarix.androidx.forms.controllers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.answers.CompoundUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.Set;
import com.belsarix.androidx.forms.R;

public class SubformQuestionController extends QuestionController {

    @BindView(com.belsarix.androidx.forms.R.id.edit_subform) public RelativeLayout layout;
    @BindView(com.belsarix.androidx.forms.R.id.subform_preview) public TextView preview;
    @BindView(com.belsarix.androidx.forms.R.id.progress_bar) public FormProgressCircle progressBar;
    /**
     * Once set to true it is never reset here, so validation keeps repeating on every start for
     * the life of the controller.
     */
    public boolean validating;
    public final CompoundUserInputAnswer answer;
    /**
     * The owner already observing live completion, used to avoid adding a second observer to the
     * same owner.
     */
    private LifecycleOwner completionObservedOwner;

    public SubformQuestionController(CompoundUserInputAnswer answer) {
        this.answer = answer;
    }

    @Override
    public Predicate<? super Set<VariableAnswer.AnswerChange>> getAnswerChangeFilter() {
        // Narrows notifications to changes that include this compound answer, so unrelated answers
        // elsewhere in the form do not refresh this row.
        return answerChanges -> QuestionControllersKt.isCompoundAnswerContainedAmongChanges(answerChanges, answer);
    }

    @Override
    public void answerChanged(VariableAnswer changedAnswer) {
        super.answerChanged(changedAnswer);
        if (isAttachedToView()) {
            setPreviewText();
            // Progress comes from the answer that changed, which passed the filter above for this
            // compound answer.
            progressBar.setProgress(changedAnswer.calculateCompletion().progressPercentage());
        }

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (isAttachedToView()) {
            setPreviewText();
            // The live completion is invalidated before recalculating, so changes made in the edit
            // activity while this screen was stopped are picked up.
            answer.invalidateLiveCompletion();
            // Update progress and validation
            progressBar.setProgress(answer.calculateCompletion().progressPercentage());
            reflectSubFormCompleteness();
            if (validating) {
                updateValidation();
            }
        }
    }

    @Override
    public CompoundUserInputAnswer getAnswer() {
        return answer;
    }

    @Override
    public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
        View view = View.inflate(activity, R.layout.question_subform, null);
        onViewsBound(ButterKnife.bind(this, view));
        // Only a click on the summary row opens the editor; the preview text is refreshed right
        // after binding so the row never shows stale text.
        layout.setOnClickListener(clickedView -> startEditActivity(clickedView.getX()));
        setPreviewText();
        return createQuestionContainerView(activity, view);
    }

    @Override
    public boolean showClearButton() {
        // The subform row has no clear button; onClearClicked is only reached through other
        // callers.
        return false;
    }

    @Override
    public void onClearClicked() {
        answer.clearAnswer();
    }

    /**
     * Remembers that validation was requested so that it is repeated when the controller starts again.
     */
    @Override
    public boolean updateValidation() {
        validating = true;
        return super.updateValidation();
    }

    public final void setPreviewText() {
        String preview = SubformQuestionControllerKt.answerSummary(answer, requireContext());
        // An empty or null summary shows the placeholder string, so the row is never blank.
        if (TextUtils.isEmpty(preview)) {
            this.preview.setText(R.string.question_subform_empty);
        } else {
            this.preview.setText(preview);
        }
    }

    public final void startEditActivity(float x) {
        // The keyboard is hidden first, so it does not stay open over the nested editor.
        hideKeyboard();
        String path = answer.getPath();
        FormsLog.logInfo("SubformQuestionController", "Starting edit activity for compound answer at path: " + path);
        Intent intent = new Intent(requireActivity(), FormCompoundQuestionActivity.class);
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerPath", path);
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.answerTitle", answer.getAnsweredQuestion().getStaticTitle());
        // Passing the flag lets the nested screen show validation errors as soon as it opens, if
        // validation was already requested here.
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity.validating", validating);
        requireActivity().startActivity(intent);
    }

    public final void reflectSubFormCompleteness() {
        // One observer per owner. A second onStart with the same owner skips this block; a
        // recreated view brings a new owner, and a new observer is then added.
        if (viewLifecycleOwner != null && viewLifecycleOwner != completionObservedOwner) {
            completionObservedOwner = viewLifecycleOwner;
            answer.getLiveCompletion().observe(viewLifecycleOwner, completion -> {
                progressBar.setProgress(completion.progressPercentage());
            });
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
}
