/*
 * Binds a sketch form field to an image-file answer. The constructor passes the submission,
 * question and parent answer to ImageFileUserInputAnswer and keeps them in final fields here.
 * createController wraps this answer in a new SketchQuestionController.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.controllers.SketchQuestionController;
import com.belsarix.androidx.forms.data.questions.SketchFormField;

import org.jetbrains.annotations.NotNull;

public final class SketchUserInputAnswer extends ImageFileUserInputAnswer<SketchAnswer> implements SketchAnswer {
    @NotNull
    public final Submittable submission;
    @NotNull
    public final SketchFormField answeredQuestion;
    @NotNull
    public final VariableAnswer answerToParentQuestion;

    @NotNull
    public Submittable getSubmission() {
        return this.submission;
    }

    @NotNull
    public SketchFormField getAnsweredQuestion() {
        return this.answeredQuestion;
    }

    @NotNull
    public VariableAnswer getAnswerToParentQuestion() {
        return this.answerToParentQuestion;
    }

    @NotNull
    public QuestionController createController() {
        return new SketchQuestionController(this);
    }

    /**
     * Keeping the SketchFormField here lets getAnsweredQuestion return that specific type, which
     * satisfies the SketchAnswer return type.
     */
    public SketchUserInputAnswer(@NotNull Submittable submission, @NotNull SketchFormField answeredQuestion, @NotNull VariableAnswer answerToParentQuestion) {
        super(submission, answeredQuestion, answerToParentQuestion);
        this.submission = submission;
        this.answeredQuestion = answeredQuestion;
        this.answerToParentQuestion = answerToParentQuestion;
    }
}
