/*
 * Base class for question controllers whose answer is a date, a time or both. It shows the answer
 * in an IconEditText that cannot take focus, so a tap opens a picker instead of a keyboard.
 * onCreateQuestionView binds the view, wires icon, clicks and text listener, and fills the field.
 * Subclasses supply the answer, the hint and the picker in onClick, and return true from exactly
 * the show flag whose update method they call. The text shown lives in answerText, and the update
 * methods refresh it from the answer's presentable text.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.data.answers.TemporalAnswer;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.views.IconEditText;
import com.belsarix.androidx.forms.util.Utils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

import kotlin.Unit;

import org.threeten.bp.temporal.Temporal;
import com.belsarix.androidx.forms.R;

public abstract class DateTimeControllerBase<TemporalT extends Temporal> extends QuestionController implements View.OnClickListener, TextWatcher {
  /**
   * The inner text view of superEditText, taken in onCreateQuestionView. It is null until then,
   * and every method that uses it needs the view to be created first.
   */
  public TextView editText;

  @BindView(R.id.super_edit_text)
  public IconEditText superEditText;

  /**
   * Text currently shown in the field. afterTextChanged writes here only, and the stored answer
   * changes through the subclass pickers.
   */
  public String answerText;


  @Override
  public View onCreateQuestionView(FormTrackingActivity activity, ViewGroup questionHolder) {
    final View questionView = View.inflate(activity, R.layout.question_date_time, null);
    onViewsBound(ButterKnife.bind(this, questionView));
    // Needs superEditText, so it must follow the bind call above.
    setupIcons();

    editText = superEditText.getEditText();
    editText.setClickable(true);
    // Clickable but not focusable, so a tap reaches the click listeners and never starts text
    // editing.
    editText.setFocusable(false);

    enableAction(true);

    superEditText.getClearButton().setOnClickListener(v -> onClearClicked());

    Utils.assertTrue(editText != null);
    // The field is filled before the text watcher is added on a later line, so this first fill
    // does not call back into afterTextChanged.
    updateEditText();

    editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    editText.addTextChangedListener(this);
    editText.setHintTextColor(ContextCompat.getColor(activity, android.R.color.black));

    // These fields of the parent class are taken from superEditText. They must be set before
    // updateSuperTextView, which writes into descriptionTextView.
    titleTextView = superEditText.getTitleTextView();
    descriptionTextView =  superEditText.getDescriptionTextVIew();
    validationTextView = superEditText.getValidationTextView();
    clear = superEditText.getClearButton();

    updateSuperTextView();

    // Each update method asserts its own flag, so only the branch a subclass switches on runs.
    if (showDate()) {
      updateDate();
    }

    if (showDateTime()) {
      updateDateTime();
    }

    if (showTime()) {
      updateTime();
    }

    super.configureQuestionView(questionView);

    return questionView;
  }

  /**
   * Three entry points open the picker: the text view, the clickable layout and the superEditText
   * listener. The last one passes a null view, so onClick must accept null. Disabling removes all
   * three and the touch listener.
   */
  public final void enableAction(boolean enable) {
    if (enable){
      editText.setOnClickListener(this);
      superEditText.getClickableLayout().setOnClickListener(this);
      superEditText.setListener(() -> this.onClick(null));
    } else {
      editText.setOnClickListener(null);
      superEditText.getClickableLayout().setOnClickListener(null);
      superEditText.setListener(null);
      editText.setOnTouchListener(null);
    }
  }

  /**
   * String resource id shown as the hint of the empty field.
   */
  public abstract int getDateHint();

  /**
   * override in subclass to return true to update the date specific branches of code paths
   */
  public boolean showDate() {
    return false;
  }

  /**
   * Same switch as showDate, for the combined date-and-time branch that calls updateDateTime.
   */
  public boolean showDateTime() {
    return false;
  }

  public boolean showTime() {
    return false;
  }

  public abstract TemporalAnswer<TemporalT, ?> getAnswer();

  @Override
  public void onClearClicked() {
  }

  /**
   * Puts the dynamic title into the hint of superEditText, and hides the description line entirely
   * when its text is empty.
   */
  public void updateSuperTextView() {
    editText.setHint(getDateHint());

    superEditText.setHint(getDynamicTitleOfQuestion());
    String description = getDynamicDescriptionOfQuestion();
    if (description.length() == 0) {
      descriptionTextView.setText("");
      descriptionTextView.setVisibility(View.GONE);
    } else {
      descriptionTextView.setText(description);
      descriptionTextView.setVisibility(View.VISIBLE);
      descriptionTextView.setContentDescription(description);
    }
    // Runs in both branches, so links are handled even after the text is cleared.
    Utils.enableWebLinks(descriptionTextView);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // also covers the user clearing the text out
    String currentText = getAnswerText();
    // Acts only when either side has text. An empty field and a null or empty answerText count as
    // equal, which ends the loop after updateEditText writes "".
    if ((s != null && s.length() != 0) || (currentText != null && currentText.length() != 0)) {
      // The write happens only when the texts differ. setAnswerText calls updateEditText, whose
      // setText fires this method again, and the second pass sees equal texts and stops.
      if (s == null || currentText == null || !currentText.contentEquals(s)) {
        String newText = s == null ? null : s.toString();
        setAnswerText(newText);
      }
    }
  }

  public @Nullable String getAnswerText() {
    return answerText;
  }

  public void setAnswerText(@Nullable String answerText) {
    this.answerText = answerText;
    updateEditText();
  }

  /**
   * Copies answerText into the field only if it differs, which stops the text watcher from
   * looping. A null answerText is shown as "".
   */
  public void updateEditText() {
    String text = getAnswerText();
    // TextUtils.equals compares the characters, so a field that already shows the same text is not
    // rewritten.
    if (!TextUtils.equals(text, editText.getText())) {
      text = text == null ? "" : text;
      editText.setText(text);
    }
  }

  public void updateTime () {
    Utils.assertTrue(showTime());

    // Null from the answer, meaning there is no presentable text, is shown as an empty field.
    String timeText = getAnswer().evaluatePresentableTextValue();
    if (timeText != null) {
      setAnswerText(timeText);
      updateEditText();
    } else {
      setAnswerText("");
    }
  }

  public void updateDate () {
    Utils.assertTrue(showDate());

    String dateText = getAnswer().evaluatePresentableTextValue();
    if (dateText != null) {
      setAnswerText(dateText);
    } else {
      setAnswerText("");
    }
  }

  public void updateDateTime () {
    Utils.assertTrue(showDateTime());

    String text = getAnswer().evaluatePresentableTextValue();
    if (text != null) {
      setAnswerText(text);
      updateEditText();
    } else {
      setAnswerText("");
    }
  }

  /**
   * Read-only mode greys the text, removes every picker trigger through enableAction, and passes
   * the state on to superEditText. Leaving read-only restores black text and the listeners.
   */
  @Override
  public void updateReadonly(boolean readOnly) {
    super.updateReadonly(readOnly);
    if (readOnly){
      editText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.readonly_input_text));
    } else {
      editText.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.black));
    }
    enableAction(!readOnly);
    setReadOnlyIconTextUI(editText, superEditText.getBarcodeIconLayout(), readOnly);
    superEditText.setReadonly(readOnly);
  }

  @Override
  public void showRequiredIndicator () {
    superEditText.setRequired(true);
  }

  @Override
  public void hideRequiredIndicator () {
    superEditText.setRequired(false);
  }

  @Override
  public void focusOnAnswerInput() {
    // Moving focus to this answer opens the picker, just as a tap would, unless the question is
    // read-only.
    if (!readOnly){
      onClick(null);
    }
  }

  public final void setupIcons () {
    ImageView icon = superEditText.getIcon();
    IconicsDrawable iconicsDrawable = new IconicsDrawable(requireActivity(), CommunityMaterial.Icon.cmd_calendar);
    // The Kotlin lambda must return Unit.INSTANCE. Inside it the icon is made white and 25 dp in
    // size.
    iconicsDrawable.apply(it -> {
      IconicsConvertersKt.setColorRes(it, android.R.color.white);
      IconicsConvertersKt.setSizeDp(it, 25);
      return Unit.INSTANCE;
    });
    icon.setImageDrawable(iconicsDrawable);
  }
}
