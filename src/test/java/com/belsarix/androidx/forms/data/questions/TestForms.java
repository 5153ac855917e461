/*
 * Test helpers that build a complete Form in memory, with no database involved. The field, child
 * and option factories make row objects tied to FORM_ID. form then packs those rows into a
 * definition view and has a new Form read its questions and options from that view. A child's
 * parent, and an option's questionLocalId, must equal the localId of a field in the same list,
 * because that is how the rows are linked to each other.
 */
package com.belsarix.androidx.forms.data.questions;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem;

import org.threeten.bp.Instant;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds a form the way the repository restores one: Form from a PersistentForm, then its
 * definition from PersistentFormField and selectable item rows.
 */
public final class TestForms {
    /**
     * Every row built here carries this id, so the fields, the options and the PersistentForm
     * inside form all belong to the same form.
     */
    public static final long FORM_ID = 1L;

    private TestForms() { }

    /**
     * A top-level field with no parent, no formulas and no extra attributes; the identifier is
     * also used as its static title.
     */
    public static PersistentFormField field(long localId, String identifier, String type) {
        return field(localId, identifier, type, null, null, null, null, null, null);
    }

    /**
     * Like field, but nested under the field whose localId equals parent.
     */
    public static PersistentFormField child(long localId, String identifier, String type, long parent) {
        return field(localId, identifier, type, parent, null, null, null, null, null);
    }

    /**
     * required, constraint, constraintError and calculated are passed through as given, and extra
     * becomes the field's extra attributes; the other constructor arguments are fixed at null or
     * false.
     */
    public static PersistentFormField field(long localId, String identifier, String type, Long parent,
                                            String required, String constraint, String constraintError,
                                            String calculated, Map<String, String> extra) {
        return new PersistentFormField(localId, FORM_ID, parent, identifier, null, type, identifier, null, null, null,
                false, required, null, null, constraint, constraintError, calculated, null, false, false, extra);
    }

    public static PersistentSelectableFormFieldItem option(long localId, long questionLocalId, String value) {
        // The item gets the value upper-cased with Locale.ROOT plus the value as given, so "yes"
        // yields "YES" and "yes" on any default locale.
        return new PersistentSelectableFormFieldItem(localId, FORM_ID, questionLocalId, value.toUpperCase(Locale.ROOT), value);
    }

    public static Form form(List<PersistentFormField> fields) {
        // The same as the three-argument form, with no selectable items and an empty
        // dependent-resources string.
        return form(fields, Collections.emptyList(), "");
    }

    public static Form form(List<PersistentFormField> fields, List<PersistentSelectableFormFieldItem> options,
                            String dependentResources) {
        // dependentResources goes straight into the PersistentForm, so a test can set which
        // resources the form lists.
        PersistentForm persistentForm = new PersistentForm(FORM_ID, 100L, "Test form", "1", "", "test", "urn:test",
                false, false, RootQuestion.PersistentState.REMOTE, Instant.now(), "", "", dependentResources,
                null, null, null);
        // All four parts of the view are set before restoreDefinition reads it; the initial
        // answers are always empty, so the form starts with no preset answers.
        PersistentFormDefinitionView view = new PersistentFormDefinitionView();
        view.setForm(persistentForm);
        view.setQuestions(fields);
        view.setQuestionsSelectableItems(options);
        view.setInitialAnswers(Collections.emptyList());
        // The Form is bound to the app's repository from AppMembers, so the app has to be set up
        // before this runs.
        Form form = new Form(AppMembers.formsRepository(), persistentForm);
        form.restoreDefinition(view);
        return form;
    }
}
