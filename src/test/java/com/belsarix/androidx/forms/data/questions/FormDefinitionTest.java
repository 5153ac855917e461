/*
 * Restores forms from stored definition rows and checks how each field type maps to a question
 * class, how repeats are restored, how answers are found by path, and how static paths parse. The
 * first test builds a single form with one row per field type, plus two repeats. It checks the
 * restored classes in order, the primary question, lookups by path and the answers of a
 * submission. The second test covers StaticPath parsing, printing and caching.
 */
package com.belsarix.androidx.forms.data.questions;

import static com.belsarix.androidx.forms.data.questions.TestForms.child;
import static com.belsarix.androidx.forms.data.questions.TestForms.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belsarix.androidx.forms.data.answers.CompoundUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableUserInputAnswer;
import com.belsarix.androidx.forms.data.expressions.paths.CompoundAnswerPathExpression;
import com.belsarix.androidx.forms.data.expressions.paths.PathExpressionKt;
import com.belsarix.androidx.forms.data.expressions.paths.RelativeRepeatableAnswerPathExpression;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Forms restored from their stored definition rows, with every field type and static paths.
 */
@RunWith(RobolectricTestRunner.class)
public class FormDefinitionTest {

    @Test
    public void everyFieldTypeIsRestoredAndAnswered() {
        // The insertion order is kept, and it must match the order of the restored questions for
        // the list comparison below.
        Map<String, Class<?>> types = new LinkedHashMap<>();
        types.put("dm:string", TextFormField.class);
        types.put("date", DateFormField.class);
        types.put("dm:gpsLocation", LocationFormField.class);
        types.put("dm:sketch", SketchFormField.class);
        types.put("integer", IntegerFormField.class);
        types.put("datetime", DateTimeFormField.class);
        types.put("dm:select", SelectionFormField.class);
        types.put("dm:barcode", BarcodeFormField.class);
        types.put("dm:password", PasswordFormField.class);
        types.put("decimal", DecimalFormField.class);
        types.put("boolean", YesNoFormField.class);
        types.put("time", TimeFormField.class);
        types.put("dm:resource", ResourceFormField.class);
        types.put("dm:image", PhotoFormField.class);
        types.put("dm:phoneNumber", PhoneNumberFormField.class);
        types.put("dm:signature", SignatureFormField.class);
        types.put("dm:email", EmailFormField.class);
        List<PersistentFormField> rows = new ArrayList<>();
        long id = 1;
        for (String type : types.keySet()) {
            // id++ is evaluated before "f" + id, so the row with id 1 is named f2, the row with id
            // 2 is named f3, and so on. The names stay unique.
            rows.add(field(id++, "f" + id, type));
        }
        // A repeat limited to exactly one row, minimum 1 and maximum 1, is restored as a
        // CompoundFormField, not a repeatable one.
        Map<String, String> once = new HashMap<>();
        once.put("minoccurs", "1");
        once.put("maxoccurs", "1");
        // primaryinput names the spot child, which is a location, so the visits repeat gets a
        // LocationPrimaryRepeatableQuestion.
        Map<String, String> primary = Collections.singletonMap("primaryinput", "spot");
        rows.add(field(100, "group", "repeat", null, null, null, null, null, once));
        rows.add(child(101, "inner", "dm:string", 100));
        rows.add(field(200, "visits", "repeat", null, null, null, null, null, primary));
        rows.add(child(201, "visits", "dm:compound", 200));
        rows.add(child(202, "spot", "dm:gpsLocation", 201));

        Form form = TestForms.form(rows);
        List<Object> restored = new ArrayList<>();
        for (FormField<?> formField : form.getQuestions().values()) {
            restored.add(formField.getClass());
        }
        // Only the top-level questions are listed: the types in order, then the group as a
        // compound and visits as a repeatable. Child rows don't appear.
        List<Object> expected = new ArrayList<>(types.values());
        expected.add(CompoundFormField.class);
        expected.add(RepeatableFormField.class);
        assertEquals(expected, restored);

        RepeatableFormField visits = (RepeatableFormField) form.getQuestions().get("visits");
        assertTrue(visits.getPrimaryQuestion().orNull() instanceof LocationPrimaryRepeatableQuestion);
        assertSame(form.getQuestions().get("group"), form.findQuestion(StaticPath.Companion.from("/test/group")));
        assertTrue(form.findQuestion(StaticPath.Companion.from("/test/visits/spot")) instanceof LocationFormField);

        FormSubmission submission = form.createAnswer();
        // One answer for each type, plus one for group and one for visits.
        assertEquals(types.size() + 2, submission.getMemberAnswers().size());
        assertTrue(submission.getMemberAnswers().get("group") instanceof CompoundUserInputAnswer);
        RepeatableUserInputAnswer visitAnswers = (RepeatableUserInputAnswer) submission.getMemberAnswers().get("visits");
        visitAnswers.createNewAnswer();
        visitAnswers.createNewAnswer();
        // A path with no row index matches spot in every row: 2 rows give 2 answers.
        List<LocationAnswer> spots = PathExpressionKt.findAnswersAtPath(submission,
                StaticPathCache.INSTANCE.get("/test/visits/spot"), LocationAnswer.class);
        assertEquals(2, spots.size());
        // Row indexes count from zero, so [1] selects the second row's spot alone.
        List<LocationAnswer> second = PathExpressionKt.findAnswersAtPath(submission,
                StaticPathCache.INSTANCE.get("/test/visits[1]/spot"), LocationAnswer.class);
        assertEquals(Collections.singletonList(spots.get(1)), second);
        // An answer's own path includes its row index.
        assertEquals("/test/visits[1]/spot", ((com.belsarix.androidx.forms.data.answers.VariableAnswer) spots.get(1)).getPath());
        // A relative path starts at its root expression's answers: from the group, ".." reaches the form.
        CompoundAnswerPathExpression up = new CompoundAnswerPathExpression(StaticPath.Companion.from(".."), form);
        // Starting from the group's answer, ".." reaches the submission, and visits then selects
        // the repeat answer.
        assertEquals(Collections.singletonList(visitAnswers), new RelativeRepeatableAnswerPathExpression(up,
                StaticPath.Companion.from("visits"), visits).findAnswers(submission.getMemberAnswers().get("group")));

        try {
            // An unknown type name is rejected with IllegalArgumentException.
            TestForms.form(Collections.singletonList(field(1, "odd", "dm:unknown")));
            fail("an unknown field type was restored");
        } catch (IllegalArgumentException expectedError) {
        }
    }

    @Test
    public void staticPathsParsePrintAndCache() {
        // Printing a parsed path gives back the same text, row index included.
        StaticPath path = StaticPath.Companion.from("/test/visits[2]/spot");
        assertEquals("/test/visits[2]/spot", path.toString());
        assertEquals(5, path.getElements().size());
        // Surrounding spaces are trimmed when a path is parsed.
        assertEquals("../spot", StaticPath.Companion.from(" ../spot ").toString());
        // The cache returns the same instance for the same text, and that instance is equal to a
        // freshly parsed path.
        assertSame(StaticPathCache.INSTANCE.get("/test/a[0]/b"), StaticPathCache.INSTANCE.get("/test/a[0]/b"));
        assertEquals(StaticPath.Companion.from("/test/a[0]/b"), StaticPathCache.INSTANCE.get("/test/a[0]/b"));
        // A non-numeric row index or a null input gives null, not an exception.
        assertNull(StaticPathCache.INSTANCE.get("/test/a[x]/b"));
        assertNull(StaticPathCache.INSTANCE.get(null));
    }
}
