/*
 * Models an image-file form field that can show a background resource. The background identifier
 * comes from the prototype's "backgroundresource" extra attribute and is resolved through the root
 * question's parent repository on each request. Persistence writes it back under the same key.
 * Each new answer is registered with its submittable as it is created.
 */
package com.belsarix.androidx.forms.data.questions;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.SketchAnswer;
import com.belsarix.androidx.forms.data.answers.SketchUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SketchFormField extends ImageFileFormField<SketchAnswer> implements SketchQuestion {
    public final String backgroundResourceIdentifier;

    public SketchFormField(QuestionPrototype prototype) {
        super(prototype);
        // Passes an empty string as the default when the attribute is missing.
        backgroundResourceIdentifier = KotlinUtils.default_(prototype.getExtraAttributes().get("backgroundresource"), "");
    }

    @NotNull
    public String getBackgroundResourceIdentifier() {
        return this.backgroundResourceIdentifier;
    }

    @Nullable
    @Override
    public Resource getBackgroundResource() {

        Option<FormsRepository> parentRepository = getRootQuestion().getParentRepository();
        Resource resource = null;

        // Without a parent repository the background cannot be resolved, so null is returned.
        if (parentRepository instanceof None) {
            resource = null;
        } else if (parentRepository instanceof Some) {
            resource = ((Some<FormsRepository>) parentRepository).getT().getResource(this.getBackgroundResourceIdentifier());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return resource;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public SketchUserInputAnswer createAnswer(@org.jetbrains.annotations.NotNull Submittable submittable, @org.jetbrains.annotations.Nullable VariableAnswer variableAnswer) {
        SketchUserInputAnswer answer = new SketchUserInputAnswer(submittable, this, variableAnswer);
        // Notifies the submittable before returning, so it already tracks the answer when the
        // caller receives it.
        submittable.onAnswerAdded(answer);
        return answer;
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // Writes the key even when the identifier is empty, so "" persists as
        // backgroundresource="", and this entry replaces any same-named key from the parent map.
        return MapsKt.plus(super.getPersistableExtraAttributes(), MapsKt.mapOf(TuplesKt.to("backgroundresource", this.getBackgroundResourceIdentifier())));
    }

}
