/*
 * Shows a sketch question as a tappable card that opens a capture screen when there is no sketch
 * yet, and a full-screen viewer when there is one. onCreateQuestionView inflates and binds the
 * layout, wires the tap handler and then calls updateUIVisibility. That method switches between
 * the empty group and the content group and loads the stored file into the image with Glide.
 * answerChanged and onStart rerun updateUIVisibility only while the controller is attached to a
 * view, so the card reflects a sketch saved in the capture screen. Clearing asks for confirmation
 * when an activity is present and clears at once when it is not.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.GlideApp;
import com.belsarix.androidx.forms.data.answers.SketchAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.util.Utils;
import com.belsarix.androidx.forms.R;

public class SketchQuestionController extends QuestionController {
    @BindView(com.belsarix.androidx.forms.R.id.root) public View root;
    @BindView(com.belsarix.androidx.forms.R.id.question_description) public TextView description;
    @BindView(com.belsarix.androidx.forms.R.id.image) public ImageView image;
    @BindView(com.belsarix.androidx.forms.R.id.sketch_empty_group) public View sketchEmptyGroup;
    @BindView(com.belsarix.androidx.forms.R.id.sketch_content_group) public View sketchContentGroup;
    @BindView(com.belsarix.androidx.forms.R.id.image_name) public TextView imageName;
    @BindView(com.belsarix.androidx.forms.R.id.image_info) public TextView imageInfo;
    @BindView(com.belsarix.androidx.forms.R.id.sketch_icon) public ImageView sketchIcon;
    /**
     * The single answer this controller reads and writes; it is set in the constructor and is
     * never null-checked before use.
     */
    public SketchAnswer answer;

    public SketchQuestionController(SketchAnswer answer) {
        this.answer = answer;
    }

    @Override
    public SketchAnswer getAnswer() {
        return answer;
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
    public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
        View view = View.inflate(activity, R.layout.question_sketch, null);
        onViewsBound(ButterKnife.bind(this, view));
        // The branch is decided at tap time, so the same card switches from capturing to viewing
        // once an answer exists.
        root.setOnClickListener(clickedView -> {
            if (answer.hasAnswer()) {
                viewSketch();
            } else {
                captureSketch();
            }
        });
        Theme.configureIconTextButtons(activity, description, sketchIcon);

        // The container wrap happens before the first visibility pass, so updateReadonly and the
        // clear-button change see the full question view.
        view = createQuestionContainerView(activity, view);
        updateUIVisibility(activity);
        return view;
    }

    public final void updateUIVisibility(Activity activity) {
        // The bound fields are null before binding and after unbinding, so callers such as
        // answerChanged can run at any time without touching missing views.
        if (sketchEmptyGroup == null || sketchContentGroup == null) {
            return; // no ui yet
        }
        // Read-only state is applied on every refresh, so root is enabled or disabled before
        // either group is shown.
        updateReadonly(isReadOnly());
        if (answer.hasAnswer()) {
            sketchEmptyGroup.setVisibility(View.GONE);
            sketchContentGroup.setVisibility(View.VISIBLE);
            // The file value is passed as null when absent, and the image is reloaded on every
            // refresh while an answer exists.
            loadImage(activity);
        } else {
            // With no answer there is nothing to clear, so the clear button is hidden; the
            // answered branch leaves its visibility unchanged.
            setIsClearButtonVisible(false);
            sketchEmptyGroup.setVisibility(View.VISIBLE);
            sketchContentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void answerChanged(VariableAnswer changedAnswer) {
        super.answerChanged(changedAnswer);
        if (isAttachedToView()) {
            FormTrackingActivity activity = this.activity;
            // Being attached implies an activity; the check throws at once if that rule is ever
            // broken.
            Preconditions.checkNotNull(activity);
            updateUIVisibility(activity);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {

        if (isAttachedToView()) {
            FormTrackingActivity activity = this.activity;
            Preconditions.checkNotNull(activity);
            updateUIVisibility(activity);
        }
    }

    @Override
    public void updateReadonly(boolean readonly) {
        super.updateReadonly(readonly);
        setReadOnlyIconUI(description, sketchIcon, readonly);
        // updateReadonly can run before the view is bound, when root is still null.
        if (root != null) {
            root.setEnabled(!readonly);
        }
    }

    public final void captureSketch() {
        Intent intent = new Intent(requireActivity(), SketchCaptureActivity.class);
        // The answer path plus the form and submission ids let the capture screen find the same
        // answer; the extra key names must match what that screen reads.
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity.answerPath", answer.getPath());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
        requireActivity().startActivity(intent);
    }

    public final void viewSketch() {
        // The viewer gets the same form and submission ids as the capture screen, under its own
        // answer-path key.
        Intent intent = new Intent(requireActivity(), ImageViewActivity.class);
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity.answerPath", answer.getPath());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
        intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
        requireActivity().startActivity(intent);
    }

    public final void loadImage(Activity activity) {
        GlideApp.with(activity)
                .load(answer.getFileValue().orNull())
                .into(image);
    }

    @Override
    public void onClearClicked() {
        clearImageSelection();
    }

    public final void clearImageSelection() {

        // A dialog needs an activity; without one the answer is cleared with no confirmation.
        if (getActivity() != null) {

            AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(requireActivity());

            alertDialogBuilder.setTitle(R.string.sketch_clear_title);

            alertDialogBuilder.setMessage(R.string.sketch_clear_message);

            // Only the Yes button clears; dismissing the dialog keeps the sketch.
            alertDialogBuilder.setPositiveButton(R.string.dialog_yes, (dialog, which) -> answer.clearAnswer());

            alertDialogBuilder.setNegativeButton(R.string.dialog_no, (dialog, which) -> {
                // User pressed No button. Do nothing, just dismiss alert dialog.
            });
            alertDialogBuilder.show();
        } else {
            answer.clearAnswer();
        }
    }
}
