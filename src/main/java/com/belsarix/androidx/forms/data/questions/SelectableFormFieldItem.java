/*
 * Holds one label/value choice of a selection field and converts it to and from its persistent
 * database form, linking each stored item to both its selection field and that field's root
 * question.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem;

public final class SelectableFormFieldItem {
    public final String label;
    public final String value;

    public SelectableFormFieldItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public SelectableFormFieldItem(@org.jetbrains.annotations.NotNull PersistentSelectableFormFieldItem persistentQuestion) {
        this(persistentQuestion.getLabel(), persistentQuestion.getValue());
    }

    @org.jetbrains.annotations.NotNull
    public final PersistentSelectableFormFieldItem toPersistentQuestion(@org.jetbrains.annotations.NotNull SelectionFormField parentQuestion) {
        // Arguments go in this order: 0L, the root question's persistent id, the parent field's
        // persistent id, then label and value.
        return new PersistentSelectableFormFieldItem(0L, parentQuestion.getRootQuestion().getPersistentEntityId(), parentQuestion.getPersistentEntityId(), this.label, this.value);
    }

    public final String component1() {
        return this.label;
    }

    public final String component2() {
        return this.value;
    }
}
