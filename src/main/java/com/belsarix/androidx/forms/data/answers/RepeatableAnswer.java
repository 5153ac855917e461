/*
 * Describes an answer to a repeatable question made of a list of compound answers. Entries can be
 * created, counted, found by index, tested for membership and removed.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.data.questions.RepeatableQuestion;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RepeatableAnswer extends VariableAnswer {
  RepeatableQuestion getAnsweredQuestion();

  CompoundAnswer createNewAnswer();

  List<CompoundAnswer> getAnswers();

  int countAnswers();

  int lastAnswerIndex();

  boolean removeAnswer(@NotNull CompoundAnswer answer);

  boolean contains(@NotNull VariableAnswer answer);

  int indexOfAnswer(@NotNull CompoundAnswer answer);
}
