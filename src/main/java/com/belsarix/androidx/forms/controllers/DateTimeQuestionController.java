/*
 * Lets the user pick a date and then a time for a DateTimeAnswer, using the shared field from
 * DateTimeControllerBase. onClick opens a DatePickerDialog, and its callback opens a
 * TimePickerDialog. Only when the time is confirmed are both parts joined and stored through
 * setAnswerValue. showDateTime returns true, so the base class and the answerChanged and onStart
 * refreshes use updateDateTime to redraw the field from the answer.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.OptionKt;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.DateTimeAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import com.belsarix.androidx.forms.R;

public class DateTimeQuestionController extends DateTimeControllerBase<LocalDateTime> {

  public DateTimeAnswer answer;

  public DateTimeQuestionController(DateTimeAnswer answer) {
    this.answer = answer;
  }

  @Override
  public void answerChanged (VariableAnswer answerRef) {
    super.answerChanged(answerRef);
    if (isAttachedToView()) {
      updateDateTime();
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    super.onStart(owner);
    if (isAttachedToView()) {
      updateDateTime();
    }
  }

  @Override
  public void onClick (@Nullable View v) {
    hideKeyboard();

    // With no stored value, both dialogs start from the current date and time.
    LocalDateTime currentValue = getAnswerValue();
    if (currentValue == null) {
      currentValue = LocalDateTime.now();
    }

    // This copy exists because currentValue is reassigned above and so cannot be captured by the
    // lambdas.
    final LocalDateTime selectedDateTime = currentValue;
    final DatePickerDialog datePickerDialog = new DatePickerDialog(
        requireActivity(),
        (dView, year, monthOfYear, dayOfMonth) -> {

        final TimePickerDialog timePickerDialog;
        timePickerDialog = new TimePickerDialog(
            requireActivity(),
            (tView, hourOfDay, minuteOfHour) -> {
              // For example, a dialog month of 11 becomes 12, December, before LocalDate.of, which
              // would reject month 0.
              final int month = monthOfYear + 1; // DatePicker dialog uses zero based indexing
              LocalDate localDate = LocalDate.of(year, month, dayOfMonth);
              LocalTime localTime = LocalTime.of(hourOfDay, minuteOfHour);
              LocalDateTime localDateTime = LocalDateTime.of(localDate, localTime);
              setAnswerValue(localDateTime);
            }, selectedDateTime.getHour(),
          selectedDateTime.getMinute(),
          DateFormat.is24HourFormat(requireActivity())
        );

        timePickerDialog.show();
        }, currentValue.getYear(),
        currentValue.getMonthValue() - 1,  // DatePickerDialog uses 0 to represent January
        currentValue.getDayOfMonth());

    datePickerDialog.show();
  }

  @Override
  public int getDateHint () {
    return R.string.question_date_time_hint;
  }

  @Override
  public boolean showDateTime () {
    // Must return true because updateDateTime asserts showDateTime.
    return true;
  }

  @Override
  public DateTimeAnswer getAnswer () {
    return answer;
  }

  @Override
  public void onClearClicked() {
    this.answer.clearAnswer();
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
  public LocalDateTime getAnswerValue () {
    return answer.getTemporalValue().orNull();
  }

  public void setAnswerValue (@Nullable LocalDateTime dateTime) {
    if (dateTime != null) {
      // Seconds are dropped before storing, so 14:37:52 is kept as 14:37:00. Picker results
      // already have zero seconds, so this matters for other callers.
      answer.setTemporalValue(new Some<>(dateTime.withSecond(0)));
    } else {
      answer.setTemporalValue(OptionKt.none());
    }
  }
}
