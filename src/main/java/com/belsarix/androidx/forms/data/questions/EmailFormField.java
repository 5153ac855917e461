/*
 * Email question field built from a question prototype. It reads the "validateformat" attribute
 * once, in the constructor, and creates answers that are registered with their submittable. It
 * writes the same flag back under the same key among the persistable attributes.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.EmailAnswer;
import com.belsarix.androidx.forms.data.answers.EmailUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class EmailFormField extends ScalarFormField<EmailAnswer, String> implements EmailQuestion {

    public final boolean isAddressFormatValidationRequested;
    public final boolean isAddressFormatValidationRequested() { return this.isAddressFormatValidationRequested; }

    public EmailFormField(final QuestionPrototype prototype) {
        super(prototype);
        // Read once here; the final field does not change after construction.
        this.isAddressFormatValidationRequested = prototype.isAttributeValueTrue("validateformat");
    }

    @Override
    public EmailUserInputAnswer createAnswer(final Submittable submittable, final VariableAnswer parentAnswer) {
        final EmailUserInputAnswer newAnswer = new EmailUserInputAnswer(submittable, this, parentAnswer);
        // The submittable is told of the new answer before it is returned.
        submittable.onAnswerAdded(newAnswer);
        return newAnswer;
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // Adds "true" or "false" to the parent's attributes; if the parent map already has
        // "validateformat", the value from the right-hand map passed to plus wins.
        return MapsKt.plus(super.getPersistableExtraAttributes(),
                MapsKt.mapOf(TuplesKt.to("validateformat", String.valueOf(isAddressFormatValidationRequested()))));
    }
}
