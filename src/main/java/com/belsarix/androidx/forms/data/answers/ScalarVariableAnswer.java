/*
 * Describes an answer holding one ComputationAnswerT value. It is parameterized by its own answer
 * type, so getAnsweredQuestion returns a ScalarQuestion typed the same way. Values go in and out
 * as serialized strings, with a separate presentable text form. Each answer also carries upload
 * attributes, a timestamp and a location.
 */
package com.belsarix.androidx.forms.data.answers;

import android.location.Location;

import com.belsarix.androidx.forms.data.questions.ScalarQuestion;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.Instant;

public interface ScalarVariableAnswer<VariableT extends ScalarVariableAnswer<VariableT, ComputationAnswerT>, ComputationAnswerT> extends Answer, VariableAnswer {

  ScalarQuestion<VariableT, ComputationAnswerT> getAnsweredQuestion();

  void restoreFromSerializedStringValue(@NotNull String value);

  String evaluateSerializableStringValue();

  String evaluatePresentableTextValue();

  Map<String, String> getUploadableExtraAttributes();

  void restoreFromInitialSerializedStringValue(@NotNull String value);

  Instant getTimestamp();

  Location getGeostamp();
}
