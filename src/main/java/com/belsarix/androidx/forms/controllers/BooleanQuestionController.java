/*
 * Shows a yes/no answer as a BooleanControl and keeps the control and the BooleanAnswer in step in
 * both directions. onCreateQuestionView inflates the layout, binds booleanControl, loads the
 * stored value into it and installs a click listener that writes the user's choice back.
 * answerChanged, onStart and updateReadonly push the stored value into the control. answerChanged
 * and onStart skip that refresh while isAttachedToView is false, because booleanControl is only
 * assigned by the bind call in onCreateQuestionView.
 */
package com.belsarix.androidx.forms.controllers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.Some;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.data.answers.BooleanAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.views.BooleanControl;
import com.belsarix.androidx.forms.R;

public class BooleanQuestionController extends QuestionController implements DefaultLifecycleObserver {
  /**
   * Assigned from the view with id boolean_control when onCreateQuestionView binds the
   * question_boolean layout, and stays null before that.
   */
  @BindView(R.id.boolean_control)
  public BooleanControl booleanControl;
  /**
   * The one answer object that the click listener writes to and that getAnswer and the title and
   * description lookups read.
   */
  public BooleanAnswer answer;

  public BooleanQuestionController(BooleanAnswer answer) {
    this.answer = answer;
  }

  @Override
  public void answerChanged(VariableAnswer answerRef) {
    super.answerChanged(answerRef);
    if (isAttachedToView()) {
      // orNull gives null when the answer holds no value, so the control gets null rather than a
      // made-up true or false.
      final Boolean booleanValue = answer.getBooleanValue().orNull();
      booleanControl.setChecked(booleanValue);
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    super.onStart(owner);
    if (isAttachedToView()) {
      final Boolean booleanValue = answer.getBooleanValue().orNull();
      booleanControl.setChecked(booleanValue);
    }
  }

  @Override
  public BooleanAnswer getAnswer() {
    return this.answer;
  }

  @Override
  public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup questionHolder) {
    View questionView = View.inflate(activity, R.layout.question_boolean, null);
    // Binding comes first because every later step here uses booleanControl.
    onViewsBound(ButterKnife.bind(this, questionView));

    Boolean booleanValue = answer.getBooleanValue().orNull();
      booleanControl.setChecked(booleanValue);
      // A null selection clears the answer instead of storing an empty value, and any non-null
      // choice is wrapped in Some. The keyboard is hidden after either path.
      booleanControl.setOnBooleanButtonClickListener((select, v) -> {
          if (select != null) {
              answer.setBooleanValue(new Some<>(select));
          } else {
              answer.clearAnswer();
          }

          hideKeyboard();
      });

    return createQuestionContainerView(activity, questionView);
  }

  @Override
  public void updateReadonly(boolean readOnly) {
    super.updateReadonly(readOnly);
    // The stored value is re-applied after the enabled state changes. This call uses
    // booleanControl directly, so the view must already be created.
    booleanControl.setEnabled(!readOnly);
    booleanControl.setChecked(answer.getBooleanValue().orNull());
  }

  @Override
  public void onClearClicked() {
    answer.clearAnswer();
  }

  @Override
  public void onQuestionViewCreated () {
    super.onQuestionViewCreated();
    // Clearing is still possible through the listener above, because a null selection from the
    // control clears the answer.
    this.hideDefaultClearButtonLayout();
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
