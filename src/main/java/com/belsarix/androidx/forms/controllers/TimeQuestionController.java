/*
 * Drives a time-of-day question. A click opens a TimePickerDialog that starts at the stored time,
 * or at the current time when nothing is stored. The picked hour and minute go back into the
 * TimeAnswer with seconds set to zero. When the answer changes or the lifecycle starts, updateTime
 * refreshes the shown time, but only while a view is attached. getAnswerValue and setAnswerValue
 * convert between a nullable LocalTime and the answer's Option value.
 */
package com.belsarix.androidx.forms.controllers;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.OptionKt;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.TimeAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import org.threeten.bp.LocalTime;
import com.belsarix.androidx.forms.R;

public class TimeQuestionController extends DateTimeControllerBase<LocalTime>
    implements TimePickerDialog.OnTimeSetListener {

  @NonNull
  public TimeAnswer answer;

  public TimeQuestionController(@NonNull TimeAnswer answer) {
    this.answer = answer;
  }

  @Override
  public void answerChanged(VariableAnswer answer) {
    super.answerChanged(answer);
    if(isAttachedToView()) {
      updateTime();
    }
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    super.onStart(owner);
    if(isAttachedToView()) {
      updateTime();
    }
  }

  @Override
  public TimeAnswer getAnswer() {
    return this.answer;
  }

  @Override
  public void onClearClicked() {
    this.answer.clearAnswer();
  }

  @Override
  public boolean showTime() {
    return true;
  }

  @Override
  public void onClick(View v) {
    // An empty answer yields null here, so the dialog falls back to the current hour and minute.
    LocalTime localTime = getAnswerValue();
    if (localTime == null) {
      localTime = LocalTime.now();
    }
    // The dialog follows the device's 12- or 24-hour setting.
    boolean is24Hour = android.text.format.DateFormat.is24HourFormat(requireActivity());

    TimePickerDialog datePickerDialog = new TimePickerDialog(
        requireActivity(), this, localTime.getHour(), localTime.getMinute(), is24Hour);
    datePickerDialog.show();
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    // Picking 14:30 stores LocalTime 14:30 through setAnswerValue.
    setAnswerValue(LocalTime.of(hourOfDay, minute));
  }

  @Override
  public int getDateHint() {
    return R.string.question_time_hint;
  }

  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(answer);
  }

  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(answer);
  }

  @Nullable
  public LocalTime getAnswerValue() {
    return answer.getTemporalValue().orNull();
  }

  /**
   * Null stores none. Any other time has its seconds set to zero before it is wrapped in Some, so
   * 09:15:42 is stored as 09:15:00.
   */
  public void setAnswerValue(@Nullable LocalTime date) {
    if (date != null) {
      answer.setTemporalValue(new Some<>(date.withSecond(0)));
    } else {
      answer.setTemporalValue(OptionKt.none());
    }
  }
}
