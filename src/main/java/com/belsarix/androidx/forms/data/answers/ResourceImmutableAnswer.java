/*
 * Represents a resource form field as an answer that holds no user value. It reports no answer and
 * is never touched. It serializes to an empty string, persists nothing and ignores restore and
 * calculation calls. Its identifier, paths and resource identifier come from the answered question
 * and the parent answer. createController hands it to a ResourceQuestionController, and clearing
 * it throws UnsupportedOperationException.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.controllers.ResourceQuestionController;
import com.belsarix.androidx.forms.data.questions.ResourceFormField;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class ResourceImmutableAnswer extends ScalarUserInputAnswer<ResourceAnswer, String> implements ResourceAnswer {

  public final Submittable submission;
  public final ResourceFormField answeredQuestion;
  public final VariableAnswer answerToParentQuestion;

  public final Submittable getSubmission() {
    return this.submission;
  }

  public final ResourceFormField getAnsweredQuestion() {
    return this.answeredQuestion;
  }

  public final VariableAnswer getAnswerToParentQuestion() {
    return this.answerToParentQuestion;
  }

  public final String getIdentifier() {
    return this.getAnsweredQuestion().getIdentifier();
  }

  /**
   * The parent's path and this field's identifier are joined with a slash, so a parent path "a/b"
   * and an identifier "logo" give "a/b/logo".
   */
  public final String getPath() {
    String parentPath = this.getAnswerToParentQuestion().getPath();
    return parentPath + "/" + this.getIdentifier();
  }

  @NotNull
  public String getResourceIdentifier() {
    return this.getAnsweredQuestion().getResourceIdentifier();
  }

  /**
   * This is built like getPath, but from the parent's path to its initial answer.
   */
  public final String getPathToInitialAnswer() {
    String parentPath = this.getAnswerToParentQuestion().getPathToInitialAnswer();
    return parentPath + "/" + this.getIdentifier();
  }

  public boolean hasAnswer() {
    return false;
  }

  /**
   * This returns null, while evaluateSerializableStringValue below returns an empty string.
   */
  public String evaluatePresentableTextValue() {
    return null;
  }

  @NotNull
  public String evaluateSerializableStringValue() {
    return "";
  }

  /**
   * The serialized input is ignored, so nothing is restored.
   */
  public void restoreFromSerializedStringValue(@NotNull String value) {
  }

  @NotNull
  public List<PersistentAnswer> toPersistentAnswersList() {
    return CollectionsKt.emptyList();
  }

  @NotNull
  public List<PersistentAnswerDraft> toPersistentAnswerDraftsList() {
    return CollectionsKt.emptyList();
  }

  @NotNull
  public Map<String, String> getExtraAttributes() {
    return MapsKt.emptyMap();
  }

  /**
   * Callers that clear answers in general get this exception for resource answers.
   */
  public void clearAnswer() {
    throw new UnsupportedOperationException("Can not clear a resource answer, it is immutable");
  }

  /**
   * Returns false and changes nothing; the two perform methods below are empty too.
   */
  public boolean calculateAnswer() {
    return false;
  }

  public void performAnswerCalculation() {
  }

  public void performInitialAnswerCalculation() {
  }

  /**
   * The flag is discarded, so isTouched always reports false.
   */
  public void setTouched$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(boolean touched) {
  }

  public boolean isTouched() {
    return false;
  }

  @NotNull
  public QuestionController createController() {
    return new ResourceQuestionController(this);
  }

  public ResourceImmutableAnswer(@NotNull Submittable submission, @NotNull ResourceFormField answeredQuestion, @NotNull VariableAnswer answerToParentQuestion) {
    super(submission, answeredQuestion, answerToParentQuestion);
    this.submission = submission;
    this.answeredQuestion = answeredQuestion;
    this.answerToParentQuestion = answerToParentQuestion;
  }
}
