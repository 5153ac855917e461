/*
 * Presents a signature question that shows either a capture option or a preview of the stored
 * signature image, depending on whether the SignatureAnswer has a value. Tapping the option opens
 * SignatureCaptureActivity, and tapping the preview opens ImageViewActivity. Each is handed the
 * answer's path and its form and submission ids. updateUIVisibility switches the two views, sets
 * the clear button and loads the image with Glide; view creation, answerChanged and onStart all go
 * through it.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.GlideApp;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.SignatureAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;

import org.jetbrains.annotations.NotNull;

public class SignatureQuestionController extends QuestionController {
  public SignatureAnswer answer;

  @BindView(R.id.signature) public ImageView signature;
  @BindView(R.id.signature_icon) public ImageView signatureIcon;
  @BindView(R.id.image_option) public LinearLayout imageOption;
  @BindView(R.id.signature_layout) public LinearLayout signatureLayout;
  @BindView(R.id.signature_preview) public RelativeLayout signaturePreview;
  @BindView(R.id.description) public TextView description;

  public SignatureQuestionController(SignatureAnswer answer) {
    this.answer = answer;
  }

  @Override
  public SignatureAnswer getAnswer() {
    return answer;
  }

  @Override
  public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
    View questionView = View.inflate(activity, R.layout.signature, null);
    // Binding must come before the listeners are wired, since imageOption, signaturePreview,
    // description and signatureIcon are null until ButterKnife fills them.
    onViewsBound(ButterKnife.bind(this, questionView));

    imageOption.setOnClickListener(v -> captureSignature());
    signaturePreview.setOnClickListener(v -> viewSignature());

    Theme.configureIconTextButtons(activity, description, signatureIcon);

    View containerView = createQuestionContainerView(activity, questionView);
    // Sets the initial visibility and loads any existing signature before the view is returned.
    updateUIVisibility(activity);
    return containerView;
  }

  @Override
  public void answerChanged(VariableAnswer answer) {
    super.answerChanged(answer);
    if (isAttachedToView()) {
      FormTrackingActivity activity = this.activity;
      // checkNotNull throws NullPointerException if the controller is attached but has no
      // activity, rather than passing null on to Glide.
      Preconditions.checkNotNull(activity);
      updateUIVisibility(activity);
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    // Refreshes on every start, but only while a view exists to update.
    if (isAttachedToView()) {
      FormTrackingActivity activity = this.activity;
      Preconditions.checkNotNull(activity);
      updateUIVisibility(activity);
    }
  }

  @Override
  public void updateReadonly(boolean readonly) {
    super.updateReadonly(readonly);
    // Disabling imageOption blocks starting a new capture; the listener on signaturePreview is
    // left as it is, so a stored signature can still be opened.
    setReadOnlyIconUI(description, signatureIcon, readonly);
    if (imageOption != null) {
      imageOption.setEnabled(!readonly);
    }
  }

  public final void updateUIVisibility(Activity activity) {
    setIsClearButtonVisible(answer.hasAnswer());

    // The null checks skip the view switch when the views are unbound, but the clear button above
    // is still updated.
    if (signaturePreview != null && imageOption != null) {
      if (answer.hasAnswer()) {
        signaturePreview.setVisibility(View.VISIBLE);
        imageOption.setVisibility(View.GONE);
        loadImage(activity);
      } else {
        signaturePreview.setVisibility(View.GONE);
        imageOption.setVisibility(View.VISIBLE);
      }
    }
  }

  public final void loadImage(Activity activity) {
    // orNull() turns an absent file into null; in this class the method is only reached when
    // hasAnswer() is true.
    GlideApp.with(activity).load(answer.getFileValue().orNull()).into(signature);
  }

  public final void captureSignature() {
    hideKeyboard();
    Intent intent = new Intent(requireActivity(), SignatureCaptureActivity.class);
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity.answerPath", answer.getPath());
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
    requireActivity().startActivity(intent);
  }

  /**
   * Opens the stored signature in ImageViewActivity, located by the same path and ids as in
   * captureSignature.
   */
  public final void viewSignature() {
    hideKeyboard();
    Intent intent = new Intent(requireActivity(), ImageViewActivity.class);
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity.answerPath", answer.getPath());
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId());
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
    requireActivity().startActivity(intent);
  }

  @Override
  public void onClearClicked() {
    answer.clearAnswer();
  }

  @NotNull
  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(answer);
  }

  @Nullable
  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(answer);
  }
}
