/*
 * Models a scalar form field with a string answer that refers to a repository resource by
 * identifier. The identifier is read once from the prototype's "resourceidentifier" extra
 * attribute at construction. getResource looks it up through the root question's parent repository
 * on each call, and persistence writes it back under the same key.
 */
package com.belsarix.androidx.forms.data.questions;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.ResourceAnswer;
import com.belsarix.androidx.forms.data.answers.ResourceImmutableAnswer;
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

public final class ResourceFormField extends ScalarFormField<ResourceAnswer, String> implements ResourceQuestion {
    public final String resourceIdentifier;

    public ResourceFormField(QuestionPrototype prototype) {
        super(prototype);
        // Passes an empty string as the default for a missing attribute;
        // getPersistableExtraAttributes relies on an empty identifier to leave the key out.
        resourceIdentifier = KotlinUtils.default_(prototype.getExtraAttributes().get("resourceidentifier"), "");
    }

    public final String getResourceIdentifier() {
        return resourceIdentifier;
    }

    @Nullable
    @Override
    public Resource getResource() {
        Option<FormsRepository> parentRepository = getRootQuestion().getParentRepository();

        Resource resource = null;
        // With no parent repository there is nothing to look up, so the result is null rather than
        // an error.
        if (parentRepository instanceof None) {
            resource = null;
        } else if (parentRepository instanceof Some) {
            resource = ((Some<FormsRepository>) parentRepository).getT().getResource(resourceIdentifier);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return resource;
    }

    @NotNull
    @Override
    public ResourceImmutableAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        return new ResourceImmutableAnswer(submittable, this, variableAnswer);
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // Only a non-empty identifier adds an entry: "logo" yields the parent's map plus
        // resourceidentifier=logo, while "" returns the parent's map unchanged.
        return resourceIdentifier.length() > 0
            ? MapsKt.plus(super.getPersistableExtraAttributes(), MapsKt.mapOf(TuplesKt.to("resourceidentifier", resourceIdentifier)))
            : super.getPersistableExtraAttributes();
    }

}
