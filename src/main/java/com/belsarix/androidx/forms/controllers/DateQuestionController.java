/*
 * Lets the user pick a calendar date for a DateAnswer and shows it in the shared text field built
 * by DateTimeControllerBase. A click opens a DatePickerDialog on the stored date, or on today if
 * none is stored. onDateSet turns the dialog's result back into a LocalDate and stores it through
 * setAnswerValue. answerChanged and onStart redraw the text through updateDate once the view
 * exists.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.OptionKt;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.DateAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalDate;
import com.belsarix.androidx.forms.R;

public class DateQuestionController extends DateTimeControllerBase<LocalDate> implements DatePickerDialog.OnDateSetListener {

  public DateAnswer answer;

  public DateQuestionController(DateAnswer dateAnswer) {
    this.answer = dateAnswer;
  }

  @Override
  public void answerChanged(VariableAnswer answerRef) {
    super.answerChanged(answerRef);
    if (isAttachedToView()) {
      updateDate();
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    super.onStart(owner);
    if (isAttachedToView()) {
      updateDate();
    }
  }

  @Override
  public DateAnswer getAnswer() {
    return answer;
  }

  @Override
  public int getDateHint() {
    return R.string.question_date_hint;
  }

  @Override
  public boolean showDate() {
    // Must return true because updateDate asserts showDate, and the base class only calls
    // updateDate when this is true.
    return true;
  }

  @Override
  public void onClearClicked() {
    this.answer.clearAnswer();
  }

  @Override
  public void onClick(View v) {
    hideKeyboard();

    // An empty answer gives null here, so the dialog starts on today's date instead.
    LocalDate currentValue = getAnswerValue();
    if (currentValue == null) {
      currentValue = LocalDate.now();
    }

    final DatePickerDialog dialog;
    // This controller is the dialog's listener, so the chosen date arrives in onDateSet.
    dialog = new DatePickerDialog(requireActivity(), this ,
      currentValue.getYear(),
      currentValue.getMonthValue() - 1,  // DatePickerDialog uses 0 to represent January
      currentValue.getDayOfMonth());
    dialog.show();
  }

  @Override
  public void onDateSet (DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // The dialog reports January as 0, so a dialog month of 0 becomes 1 for LocalDate.of.
    // Likewise, a stored month 3 was opened as 2 and comes back as 3.
    int actualMonth = monthOfYear + 1; // Time-library uses 1 to represent January
    setAnswerValue(LocalDate.of(year, actualMonth, dayOfMonth));
  }

  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(this.answer);
  }

  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(this.answer);
  }

  @Nullable
  public LocalDate getAnswerValue() {
    return answer.getTemporalValue().orNull();
  }

  /**
   * Null stores an empty Option and any other date is wrapped in Some. Either way the answer is
   * replaced, and any redraw goes through answerChanged.
   */
  public void setAnswerValue(@Nullable LocalDate time) {
    if (time != null) {
      answer.setTemporalValue(new Some<>(time));
    } else {
      answer.setTemporalValue(OptionKt.none());
    }
  }

}
