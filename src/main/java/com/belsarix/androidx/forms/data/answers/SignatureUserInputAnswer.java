/*
 * Signature answer built on ImageFileUserInputAnswer that keeps its own copies of the submission,
 * question and parent answer and returns them from its getters. Its only other behaviour here is
 * creating a SignatureQuestionController bound to this answer.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.controllers.SignatureQuestionController;
import com.belsarix.androidx.forms.data.questions.SignatureFormField;

import org.jetbrains.annotations.NotNull;

/**
 * Signature answer whose controller is SignatureQuestionController.
 */
public final class SignatureUserInputAnswer extends ImageFileUserInputAnswer<SignatureAnswer> implements SignatureAnswer {
    /**
     * The same references are also passed to the superclass constructor; the getters below read
     * these fields.
     */
    @NotNull
    public final Submittable submission;
    @NotNull
    public final SignatureFormField answeredQuestion;
    @NotNull
    public final VariableAnswer answerToParentQuestion;

    @NotNull
    public Submittable getSubmission() {
        return this.submission;
    }

    @NotNull
    public SignatureFormField getAnsweredQuestion() {
        return this.answeredQuestion;
    }

    @NotNull
    public VariableAnswer getAnswerToParentQuestion() {
        return this.answerToParentQuestion;
    }

    @NotNull
    public QuestionController createController() {
        return new SignatureQuestionController(this);
    }

    /**
     * The fields are assigned only after the superclass constructor has returned.
     */
    public SignatureUserInputAnswer(@NotNull Submittable submission, @NotNull SignatureFormField answeredQuestion, @NotNull VariableAnswer answerToParentQuestion) {
        super(submission, answeredQuestion, answerToParentQuestion);
        this.submission = submission;
        this.answeredQuestion = answeredQuestion;
        this.answerToParentQuestion = answerToParentQuestion;
    }
}
