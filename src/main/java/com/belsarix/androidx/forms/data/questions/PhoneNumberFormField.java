/*
 * Phone-number question field built from a question prototype. Formatting is on unless the
 * "disableformatting" attribute reads true, and the flag is written back under that same key. New
 * answers are registered with their submittable before they are returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.PhoneNumberAnswer;
import com.belsarix.androidx.forms.data.answers.PhoneNumberUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PhoneNumberFormField extends ScalarFormField<PhoneNumberAnswer, String> implements PhoneNumberQuestion {

    public final boolean isFormattingEnabled;

    public PhoneNumberFormField(final QuestionPrototype prototype) {
        super(prototype);
        // The attribute's meaning is the reverse of the field: a true "disableformatting" turns
        // formatting off.
        this.isFormattingEnabled = !prototype.isAttributeValueTrue("disableformatting");
    }

    @Override
    public PhoneNumberUserInputAnswer createAnswer(final Submittable submittable, final VariableAnswer parentAnswer) {
        final PhoneNumberUserInputAnswer newAnswer = new PhoneNumberUserInputAnswer(submittable, this, parentAnswer);
        submittable.onAnswerAdded(newAnswer);
        return newAnswer;
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        return MapsKt.plus(super.getPersistableExtraAttributes(),
                MapsKt.mapOf(TuplesKt.to("disableformatting", String.valueOf(!isFormattingEnabled))));
    }
}
