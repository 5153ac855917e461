/*
 * Binds a photo form field to an image-file answer. The constructor passes the submission,
 * question and parent answer to ImageFileUserInputAnswer and also keeps them in final fields here.
 * createController hands this answer to a new ImageQuestionController.
 */
package com.belsarix.androidx.forms.data.answers;

import com.belsarix.androidx.forms.controllers.ImageQuestionController;
import com.belsarix.androidx.forms.controllers.QuestionController;
import com.belsarix.androidx.forms.data.questions.PhotoFormField;

import org.jetbrains.annotations.NotNull;

public final class PhotoUserInputAnswer extends ImageFileUserInputAnswer<ImageFileAnswer> implements ImageFileAnswer {
    @NotNull public final Submittable submission;
    @NotNull public final PhotoFormField answeredQuestion;
    @NotNull public final VariableAnswer answerToParentQuestion;

    @NotNull
    public Submittable getSubmission() {
        return this.submission;
    }

    @NotNull
    public PhotoFormField getAnsweredQuestion() {
        return this.answeredQuestion;
    }

    @NotNull
    public VariableAnswer getAnswerToParentQuestion() {
        return this.answerToParentQuestion;
    }


    /**
     * The arguments are kept here as well as passed up, so getAnsweredQuestion can return the
     * specific PhotoFormField type.
     */
    public PhotoUserInputAnswer(@NotNull Submittable submission, @NotNull PhotoFormField answeredQuestion, @NotNull VariableAnswer answerToParentQuestion) {
        super(submission, answeredQuestion, answerToParentQuestion);
        this.submission = submission;
        this.answeredQuestion = answeredQuestion;
        this.answerToParentQuestion = answerToParentQuestion;
    }

    @NotNull
    public QuestionController createController() {
        return new ImageQuestionController(this);
    }
}
