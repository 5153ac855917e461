/*
 * Binds a NumericAnswer to the text field managed by TextQuestionControllerBase, converting in
 * both directions. Typed text is parsed into a number with ToNumberFunction's parser, and a stored
 * number is shown using the answer's presentable text. sameValue compares numbers by BigDecimal
 * value, so partial or differently written input that equals the stored number stays in the field
 * as typed.
 */
package com.belsarix.androidx.forms.controllers;

import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import arrow.core.Option;

import com.belsarix.androidx.forms.data.answers.NumericAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction;

import java.math.BigDecimal;

/**
 * Numeric question. The text typed is parsed into the answer's numeric value; text that is not
 * (yet) a number leaves the answer empty.
 */
public class DecimalQuestionController extends TextQuestionControllerBase {
  public NumericAnswer answer;

  public DecimalQuestionController(NumericAnswer answer) {
    this.answer = answer;
  }

  @Override
  public void answerChanged(VariableAnswer answerRef) {
    super.answerChanged(answerRef);
    if (isAttachedToView()) {
      updateEditText();
    }
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    super.onStart(owner);
    if (isAttachedToView()) {
      updateEditText();
    }
  }

  @Override
  public NumericAnswer getAnswer() {
    return answer;
  }

  @Override
  public void setAnswerText(@Nullable String text) {
    answer.setNumericValue(parse(text));
  }

  /**
   * While the field holds text that parses to the answer's value (such as "1." for 1), that text is
   * kept, so typing is not rewritten under the user.
   */
  @Override
  public @Nullable String getAnswerText() {
    Option<Number> value = answer.getNumericValue();
    // Example: the field holds "1.0" and the stored value is 1. Both parse to equal values, so
    // "1.0" is returned and left alone. With a stored 2, the answer's presentable text is returned
    // instead.
    if (editText != null && sameValue(parse(editText.getText().toString()), value)) {
      return editText.getText().toString();
    }
    return value.isDefined() ? answer.evaluatePresentableTextValue() : "";
  }

  @Override
  public int getInputType(boolean readOnly) {
    return readOnly ? InputType.TYPE_NULL
        : (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
  }

  @Override
  public void onClearClicked() {
    answer.clearAnswer();
  }

  @Override
  public String getDynamicTitleOfQuestion() {
    return answer.getAnsweredQuestion().dynamicTitle(answer);
  }

  @Override
  public String getDynamicDescriptionOfQuestion() {
    return answer.getAnsweredQuestion().dynamicDescription(answer);
  }

  public static Option<Number> parse(@Nullable String text) {
    // Empty or null text means no value, without calling the parser.
    if (TextUtils.isEmpty(text)) {
      return Option.Companion.empty();
    }
    return ToNumberFunction.Factory.parseNumericString(text);
  }

  public static boolean sameValue(Option<Number> left, Option<Number> right) {
    if (left.isDefined() && right.isDefined()) {
      // Going through toString lets Integer, Double and BigDecimal values compare by value, and
      // compareTo, unlike equals, ignores scale. For example, 1 and 1.0 are equal.
      return new BigDecimal(left.orNull().toString()).compareTo(new BigDecimal(right.orNull().toString())) == 0;
    }
    // When at most one side holds a value, they match only if both are empty.
    return left.isDefined() == right.isDefined();
  }
}
