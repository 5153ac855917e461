/*
 * Models a free-text scalar form field with a multiline flag. The flag is read from the
 * prototype's "multiline" attribute at construction and persisted back in its string form. Each
 * answer created is registered with its submittable before it is returned.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.TextAnswer;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextFormField extends ScalarFormField<TextAnswer, String> implements TextQuestion {
    public final boolean isMultilineInputEnabled;

    public TextFormField(QuestionPrototype prototype) {
        super(prototype);
        isMultilineInputEnabled = prototype.isAttributeValueTrue("multiline");
    }

    public final boolean isMultilineInputEnabled() {
        return isMultilineInputEnabled;
    }

    @NotNull
    @Override
    public TextUserInputAnswer createAnswer(@NotNull Submittable submittable, @Nullable VariableAnswer variableAnswer) {
        TextUserInputAnswer answer = new TextUserInputAnswer(submittable, this, variableAnswer);
        submittable.onAnswerAdded(answer);
        return answer;
    }

    @Override
    public Map<String, String> getPersistableExtraAttributes() {
        // String.valueOf renders the flag as "true" or "false", so the "multiline" key is written
        // for both settings.
        return MapsKt.plus(super.getPersistableExtraAttributes(), MapsKt.mapOf(TuplesKt.to("multiline", String.valueOf(isMultilineInputEnabled()))));
    }

}
