/*
 * Checks the answers of a submission made from a form built out of definition rows by TestForms.
 * The tests set values through the typed answer classes and check three things: validation, the
 * values computed from relevance and formulas, and serialization round trips. Each test creates
 * its own submission with createAnswer. Later steps in a test build on the values that earlier
 * steps set, so the order of steps within a test matters. Two helpers are shared: member reads a
 * top-level answer by identifier, and errors turns a validation result into a list.
 */
package com.belsarix.androidx.forms.data.answers;

import static com.belsarix.androidx.forms.data.questions.TestForms.child;
import static com.belsarix.androidx.forms.data.questions.TestForms.field;
import static com.belsarix.androidx.forms.data.questions.TestForms.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.belsarix.androidx.forms.controllers.AnswerComputedProperties;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.questions.TestForms;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import arrow.core.OptionKt;
import arrow.core.Validated;

/**
 * Answers of a submission made by a restored form: validation, calculation and serialization.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {

    /**
     * Looks up an answer among the submission's top-level member answers, keyed by question
     * identifier. Rows of a repeat are not reached this way.
     */
    private static VariableAnswer member(FormSubmission submission, String identifier) {
        return submission.getMemberAnswers().get(identifier);
    }

    /**
     * Flattens a validation result so that tests can index errors by position. A valid result
     * gives an empty list. An invalid result that holds a ValidationErrors aggregate expands into
     * the errors it contains, in the order getAll returns them. Any other invalid result gives a
     * one-element list.
     */
    private static List<ValidationError> errors(Validated<ValidationError, ?> result) {
        List<ValidationError> errors = new ArrayList<>();
        if (result instanceof Validated.Invalid) {
            // The generic cast is unchecked. Only the declared ValidationError type of getE is
            // relied on.
            ValidationError error = ((Validated.Invalid<ValidationError>) result).getE();
            if (error instanceof ValidationErrors) {
                errors.addAll(((ValidationErrors) error).getErrors().getAll());
            } else {
                errors.add(error);
            }
        }
        return errors;
    }

    @Test
    public void requiredConstrainedEmailAndRepeatAnswersAreValidated() {
        // The repeat must end up with between 2 and 3 rows, so 0, 1 or 4 rows each fail
        // validation.
        Map<String, String> occurrences = new HashMap<>();
        occurrences.put("minoccurs", "2");
        occurrences.put("maxoccurs", "3");
        // As used here, the positional arguments of field carry a required flag ("true"), a
        // constraint with its message, a formula and a map of extra properties.
        Form form = TestForms.form(Arrays.asList(
                field(1, "req", "integer", null, "true", null, null, null, null),
                field(2, "age", "integer", null, null, "{.} >= 18", "Too young", null, null),
                field(3, "mail", "dm:email", null, null, null, null, null,
                        java.util.Collections.singletonMap("validateformat", "true")),
                field(4, "rep", "repeat", null, null, null, null, null, occurrences),
                child(5, "rep", "dm:compound", 4),
                child(6, "x", "dm:string", 5)));
        FormSubmission submission = form.createAnswer();
        IntegerUserInputAnswer required = (IntegerUserInputAnswer) member(submission, "req");
        IntegerUserInputAnswer age = (IntegerUserInputAnswer) member(submission, "age");
        EmailUserInputAnswer mail = (EmailUserInputAnswer) member(submission, "mail");
        RepeatableUserInputAnswer repeat = (RepeatableUserInputAnswer) member(submission, "rep");

        // An empty submission gives exactly two errors: the required integer is missing, and the
        // repeat has 0 of at least 2 rows. The empty age and mail answers add none, so an empty
        // non-required answer is not checked against its constraint or its format.
        List<ValidationError> errors = errors(submission.validateAnswer());
        assertEquals(String.valueOf(errors), 2, errors.size());
        assertTrue(errors.get(0) instanceof AnswerRequiredError);
        // The error path starts at the form root, named test here, followed by the question
        // identifier.
        assertEquals("/test/req", errors.get(0).getAnswerPathString());
        assertTrue(errors.get(1) instanceof TooFewOccurrencesError);
        assertEquals(0, ((TooFewOccurrencesError) errors.get(1)).getActualOccurrences());

        // Now the required value is present and the repeat reaches its minimum of 2 rows. Age 17
        // fails "{.} >= 18", and the address without '@' fails the format check that
        // validateformat switches on. That makes two errors, in question order: age, then mail.
        required.setNumericValue(OptionKt.some(1));
        age.setNumericValue(OptionKt.some(17));
        mail.setEmailValue("someone.example.org");
        repeat.createNewAnswer();
        repeat.createNewAnswer();
        errors = errors(submission.validateAnswer());
        assertEquals(String.valueOf(errors), 2, errors.size());
        assertEquals("Too young", ((AnswerConstraintNotMetError) errors.get(0)).getErrorText());
        assertTrue(errors.get(1) instanceof InvalidEmailFormatError);

        // 18 meets the bound exactly, and the address now has its '@', so the whole submission is
        // valid.
        age.setNumericValue(OptionKt.some(18));
        mail.setEmailValue("someone@example.org");
        assertTrue(submission.validateAnswer().isValid());

        // Rows 3 and 4 take the repeat to 4, one over its maximum of 3.
        repeat.createNewAnswer();
        repeat.createNewAnswer();
        errors = errors(submission.validateAnswer());
        // The loop searches for the occurrence error instead of reading a fixed index, because
        // only that error's counts are asserted here.
        TooManyOccurrencesError tooMany = null;
        for (ValidationError error : errors) {
            if (error instanceof TooManyOccurrencesError) {
                tooMany = (TooManyOccurrencesError) error;
            }
        }
        assertEquals(String.valueOf(errors), 4, tooMany.getActualOccurrences());
        assertEquals(3, tooMany.getMaxOccurrences());
    }

    /**
     * Builds a plain string question row whose relevance expression is set and whose other
     * settings are null or false. It is tied to TestForms.FORM_ID so that it joins the same form
     * as the rows made by field.
     */
    private static PersistentFormField relevantIf(long localId, String identifier, String relevant) {
        return new PersistentFormField(localId, TestForms.FORM_ID, null, identifier, null, "dm:string", identifier, null, null,
                null, false, null, null, relevant, null, null, null, null, false, false, null);
    }

    @Test
    public void formulasReadASelectionAsItsValueAndCountTheRowsOfARepeat() {
        // Both options belong to question 1, so bit 0 is apple and bit 1 is pear.
        Form form = TestForms.form(Arrays.asList(
                field(1, "fruit", "dm:select"),
                relevantIf(2, "ifPear", "{../fruit} = 'pear'"),
                relevantIf(3, "ifNotPear", "{../fruit} != 'pear'"),
                field(4, "items", "repeat"),
                child(5, "item", "dm:compound", 4),
                child(6, "name", "dm:string", 5),
                field(7, "count", "integer", null, null, null, null, "count({../items})", null)),
                Arrays.asList(option(10, 1, "apple"), option(11, 1, "pear")), "");
        FormSubmission submission = form.createAnswer();
        ((SelectionUserInputAnswer) member(submission, "fruit")).setBitAt(1);
        assertTrue(AnswerComputedProperties.isRelevant(member(submission, "ifPear")));
        assertFalse(AnswerComputedProperties.isRelevant(member(submission, "ifNotPear")));

        RepeatableUserInputAnswer items = (RepeatableUserInputAnswer) member(submission, "items");
        // No explicit recompute follows, so the count formula must pick up each new row: 3 rows
        // give a count of 3.
        for (int i = 0; i < 3; i++) {
            items.createNewAnswer();
        }
        assertEquals(3, ((NumericAnswer) member(submission, "count")).getNumericValue().orNull().intValue());
    }

    @Test
    public void dateTimeSelectionAndLocationSurviveSerialization() {
        // Lets the selection hold more than one bit.
        Map<String, String> multiselect = new HashMap<>();
        multiselect.put("multiselect", "true");
        Form form = TestForms.form(Arrays.asList(
                field(1, "when", "datetime"),
                field(2, "colours", "dm:select", null, null, null, null, null, multiselect),
                field(3, "where", "dm:gpsLocation")),
                Arrays.asList(option(10, 2, "red"), option(11, 2, "green"), option(12, 2, "blue")), "");
        FormSubmission first = form.createAnswer();
        DateTimeUserInputAnswer when = (DateTimeUserInputAnswer) member(first, "when");
        SelectionUserInputAnswer colours = (SelectionUserInputAnswer) member(first, "colours");
        LocationUserInputAnswer where = (LocationUserInputAnswer) member(first, "where");
        // The seconds are kept, and the round trip below checks them.
        when.setTemporalValue(OptionKt.some(LocalDateTime.of(2021, 6, 30, 23, 45, 10)));
        // Bits 0 and 2 select the first and third options, red and blue.
        BitSet bits = new BitSet();
        bits.set(0);
        bits.set(2);
        colours.setBits(bits);
        Location location = new Location("gps");
        location.setLatitude(52.5);
        location.setLongitude(-1.25);
        location.setAccuracy(4f);
        where.setLocationValue(OptionKt.some(location));

        String serializedWhen = when.evaluateSerializableStringValue();
        String serializedColours = colours.evaluateSerializableStringValue();
        String serializedWhere = where.evaluateSerializableStringValue();
        // Only the prefix of the serialized date-time is checked.
        assertTrue(serializedWhen, serializedWhen.startsWith("2021-06-30T23:45:10"));
        // A selection serializes as a JSON array of option values in bit order: bit 0 red, then
        // bit 2 blue.
        assertEquals("[\"red\",\"blue\"]", serializedColours);

        // A second submission of the same form starts empty, so the restored values can only come
        // from the strings.
        FormSubmission second = form.createAnswer();
        DateTimeUserInputAnswer restoredWhen = (DateTimeUserInputAnswer) member(second, "when");
        SelectionUserInputAnswer restoredColours = (SelectionUserInputAnswer) member(second, "colours");
        LocationUserInputAnswer restoredWhere = (LocationUserInputAnswer) member(second, "where");
        restoredWhen.restoreFromSerializedStringValue(serializedWhen);
        restoredColours.restoreFromSerializedStringValue(serializedColours);
        restoredWhere.restoreFromSerializedStringValue(serializedWhere);

        assertEquals(LocalDateTime.of(2021, 6, 30, 23, 45, 10), restoredWhen.getTemporalValue().orNull());
        assertEquals(bits, restoredColours.getBitSetValue());
        // The presentable text of the restored first selection is RED, which differs from its
        // serialized value red.
        assertEquals("RED", restoredColours.evaluatePresentableTextValues().get(0));
        Location restored = restoredWhere.getLocationValue().orNull();
        assertEquals(52.5, restored.getLatitude(), 1e-9);
        assertEquals(-1.25, restored.getLongitude(), 1e-9);
        assertEquals(4f, restored.getAccuracy(), 1e-6);
        // Reserializing the restored location gives back the same string.
        assertEquals(serializedWhere, restoredWhere.evaluateSerializableStringValue());

        // A value in the upload form restores too, and a restored selection replaces the one held.
        restoredWhere.restoreFromSerializedStringValue(LocationUserInputAnswer.serializeUploadableLocation(location));
        assertEquals(52.5, restoredWhere.getLocationValue().orNull().getLatitude(), 1e-9);
        restoredColours.restoreFromSerializedStringValue("[\"green\"]");
        assertEquals("[\"green\"]", restoredColours.evaluateSerializableStringValue());
    }
}
