/*
 * Presents a selection question in one of two modes, chosen once when the view is created. In
 * inline mode the options are listed in an AutofitRecyclerView backed by an InlineSelectAdapter.
 * In the other mode a SuperSelectView shows the chosen values as text and opens SelectionActivity
 * to change them. A non-null inlineSelectAdapter marks inline mode, and answerChanged, onStart,
 * updateReadonly and onClearClicked branch on it to refresh the right widgets.
 */
package com.belsarix.androidx.forms.controllers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.SelectionUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.adapters.InlineSelectAdapter;
import com.belsarix.androidx.forms.presentation.util.InlineSelectConditionsEvaluator;
import com.belsarix.androidx.forms.presentation.views.AutofitRecyclerView;
import com.belsarix.androidx.forms.presentation.views.OnSelectQuestionClickListener;
import com.belsarix.androidx.forms.presentation.views.SuperSelectView;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.util.Utils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SelectQuestionController extends QuestionController {
  public SelectionUserInputAnswer answer;

  /**
   * Set only in inline mode; it stays null when the SuperSelectView path is taken.
   */
  public InlineSelectAdapter inlineSelectAdapter;

  @BindView(R.id.super_select_view) public SuperSelectView superSelectView;
  @BindView(R.id.inline_select_list) public AutofitRecyclerView inlineSelectList;

  public SelectQuestionController(SelectionUserInputAnswer answer) {
    this.answer = answer;
  }

  @Override
  public SelectionUserInputAnswer getAnswer() {
    return answer;
  }

  @Override
  public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup container) {
    View questionView = View.inflate(activity, R.layout.select, null);
    // Binding must come before either branch, because both branches use superSelectView and
    // inlineSelectList.
    onViewsBound(ButterKnife.bind(this, questionView));

    if (InlineSelectConditionsEvaluator.shouldInlineSelectShow(answer, activity)) {
      // Inline taps only hide the keyboard from this side; the adapter receives the answer
      // directly.
      OnSelectQuestionClickListener onSelectQuestionClickListener = (position, model) -> hideKeyboard();
      inlineSelectAdapter = new InlineSelectAdapter(activity, answer, onSelectQuestionClickListener);
      // In inline mode the layout is wrapped in the base class's question container, while the
      // other branch hands the layout to configureQuestionView instead.
      questionView = createQuestionContainerView(activity, questionView);
      superSelectView.setVisibility(View.GONE);
      inlineSelectList.setAdapter(inlineSelectAdapter);

    } else {
      // Points the inherited title, description and validation fields at the SuperSelectView's own
      // text views, so updateSuperEditText writes into that widget.
      descriptionTextView = superSelectView.getDescriptionTextVIew();
      titleTextView = superSelectView.geTitleTextView();
      validationTextView = superSelectView.getValidationTextView();
      inlineSelectList.setVisibility(View.GONE);
      superSelectView.getClickableLayout().setOnClickListener(v -> startSelectActivity());
      updateTextView();
      updateSuperEditText();
      configureQuestionView(questionView);
    }

    return questionView;
  }

  @Override
  public void answerChanged(VariableAnswer answer) {
    super.answerChanged(answer);
    if (isAttachedToView()) {
      if (inlineSelectAdapter != null) {
        // Pushes the answer's BitSet value to the adapter so the inline list shows the current
        // selection.
        inlineSelectAdapter.setSelections(this.answer.getBitSetValue());
      } else {
        updateTextView();
      }
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    // Refreshes the summary text each time the lifecycle owner starts; inline mode needs no
    // refresh here.
    if (inlineSelectAdapter == null) {
      updateTextView();
    }
  }

  @Override
  public void updateReadonly(boolean readonly) {
    super.updateReadonly(readonly);
    // Runs in both modes because superSelectView is bound either way, even while it is hidden.
    superSelectView.getClickableLayout().setEnabled(!readonly);
    if (inlineSelectAdapter != null) {
      inlineSelectAdapter.setReadonly(readonly);
    }

    if (readonly) {
      superSelectView.getEditText().setTextColor(ContextCompat.getColor(requireActivity(), R.color.material_blue_grey_500));
    } else {
      superSelectView.getEditText().setTextColor(ContextCompat.getColor(requireActivity(), R.color.secondary_text));
    }
  }

  public final void startSelectActivity() {
    hideKeyboard();
    // The extras identify the answer by its path within the submission, which is given by the form
    // id and the submission id.
    Intent intent = new Intent(requireActivity(), SelectionActivity.class)
      .putExtra("com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity.answerPath", answer.getPath())
      .putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", answer.getSubmission().getKey().getFormId())
      .putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", answer.getSubmission().getKey().getSubmissionId());
    requireActivity().startActivity(intent);
  }

  public void updateTextView() {
    if (answer.hasAnswer()) {
      List<String> displayValues = answer.evaluatePresentableTextValues();
      // Joins the presentable values with the separator string, so two values come out as the
      // first value, then the separator, then the second value.
      superSelectView.getEditText().setText(TextUtils.join(requireContext().getString(R.string.string_separator_comma), displayValues));
    } else {
      // With no answer the field shows a hint, worded for multi-select or single-select according
      // to the question.
      if (answer.getAnsweredQuestion().isMultiselect()) {
        superSelectView.getEditText().setText(R.string.answer_select_hint_multi);
      } else {
        superSelectView.getEditText().setText(R.string.answer_select_hint);
      }
    }
  }

  public void updateSuperEditText() {
    if (titleTextView != null) {
      titleTextView.setText(getDynamicTitleOfQuestion());
    }

    final String description = getDynamicDescriptionOfQuestion();
    if (descriptionTextView != null) {
      // TextUtils.isEmpty is true for null as well as "", so a missing description collapses the
      // view instead of leaving an empty gap.
      if (TextUtils.isEmpty(description)) {
        descriptionTextView.setText("");
        descriptionTextView.setVisibility(View.GONE);
      } else {
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(View.VISIBLE);
        descriptionTextView.setContentDescription(description);
      }
    }
    Utils.enableWebLinks(descriptionTextView);
  }

  @Override
  public void onClearClicked() {
    answer.clearAnswer();
    if (inlineSelectAdapter != null) {
      // Clearing changes the answer underneath the adapter, so the whole list is redrawn to
      // reflect the cleared answer.
      inlineSelectAdapter.notifyDataSetChanged();
    }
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
