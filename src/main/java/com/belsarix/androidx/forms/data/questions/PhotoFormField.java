/*
 * Photo question field: it takes its camera-only, preserve-original and quality behaviour from
 * ImageFileFormField and adds only the creation of PhotoUserInputAnswer instances.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.PhotoUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

public final class PhotoFormField extends ImageFileFormField<PhotoUserInputAnswer> implements ImageFileQuestion {

    public PhotoFormField(final QuestionPrototype prototype) {
        super(prototype);
    }

    @Override
    public PhotoUserInputAnswer createAnswer(final Submittable submittable, final VariableAnswer parentAnswer) {
        final PhotoUserInputAnswer newAnswer = new PhotoUserInputAnswer(submittable, this, parentAnswer);
        // The submittable is told of the new answer before it is returned.
        submittable.onAnswerAdded(newAnswer);
        return newAnswer;
    }
}
