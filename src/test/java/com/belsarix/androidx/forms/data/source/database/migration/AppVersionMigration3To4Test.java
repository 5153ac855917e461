/*
 * Robolectric test of the copy from the 3.x SQLite database, kept by FormsSqlHelper, into the Room
 * database. It removes the app's database and fills the legacy tables with two forms, one
 * question, two submissions and two answers. It then opens the Room database through AppModule and
 * checks what came across. The checks fix how legacy states map to new ones, where extra question
 * columns end up, how answer paths are rewritten, that an answer with no submission is not among
 * the submission's answers, and that the legacy file is gone afterwards.
 */
package com.belsarix.androidx.forms.data.source.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.legacy.sql.FormsSqlHelper;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.FormsDatabaseMigrationTest;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView;
import com.belsarix.androidx.forms.di.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppVersionMigration3To4Test {

    /**
     * Arguments alternate between column name and value, and only Long and String values are
     * handled; the new row id is not returned.
     */
    private static void insert(SQLiteDatabase db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Long) {
                values.put((String) columnsAndValues[i], (Long) value);
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        db.insertOrThrow(table, null, values);
    }

    @Test
    public void roomCreationCopiesThe3xDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As after an update from 3.x: the app's database is created where only the 3.x file is.
        FormsDatabaseMigrationTest.removeAppDatabase();
        // The helper creates the legacy schema when its writable database is first opened.
        FormsSqlHelper helper = new FormsSqlHelper(context);
        SQLiteDatabase legacy = helper.getWritableDatabase();
        // Form 5 is READY and lists resource "map"; it is expected to become SAVED and oneshot,
        // with dependentResourceIdentifiers "map".
        insert(legacy, "Form", "Key", 5L, "Identifier", 77L, "Title", "Legacy survey", "State", "READY",
                "LastUpdate", 1000L, "IsOneshot", 1L, "ResourceIdentifiers", "map");
        // Form 6 is NOT_DOWNLOADED and is expected to become REMOTE.
        insert(legacy, "Form", "Key", 6L, "Identifier", 78L, "Title", "Not downloaded", "State", "NOT_DOWNLOADED",
                "LastUpdate", 1000L);
        // The AnswerSummary and OptionsFilter columns are expected to reappear as extra attributes
        // under the lower-cased keys "answersummary" and "optionsfilter".
        insert(legacy, "Question", "Key", 11L, "FormKey", 5L, "Identifier", "name", "Path", "data/group/inner/name",
                "Type", "dm:string", "StaticTitle", "Name", "AnswerSummary", "{where}", "OptionsFilter", "{../kind} = 'a'");
        // Submission 21 is SAVED with IdToServer "abc"; it is expected to become SAVED_AS_DRAFT,
        // with "abc" as its generatedRemoteId and the form's title as its title.
        insert(legacy, "Submission", "Key", 21L, "FormKey", 5L, "State", "SAVED", "LastUpdate", 2000L,
                "IdToServer", "abc");
        // Submission 22 is UPLOADING and is expected to become ENQUEUED_FOR_UPLOAD.
        insert(legacy, "Submission", "Key", 22L, "FormKey", 5L, "State", "UPLOADING", "LastUpdate", 2000L);
        insert(legacy, "Answer", "Key", 31L, "SubmissionKey", 21L, "QuestionKey", 11L, "Answer", "Alice",
                "Path", "data/group/inner/name");
        // Answer 32 has no SubmissionKey, so submission 21 should end up with only answer 31.
        insert(legacy, "Answer", "Key", 32L, "QuestionKey", 11L, "Answer", "Initial", "Path", "data/group/inner/name");
        // The legacy database is closed before the Room database is created.
        helper.close();

        // The Room file was removed, so creating the database here is what performs the copy from
        // the legacy tables.
        FormsDatabase database = AppModule.INSTANCE.provideFormsDatabase(AppMembers.application());

        Map<Long, PersistentForm> forms = new HashMap<>();
        // Forms are mapped by local id, because the legacy Key values are expected to become local
        // ids 5 and 6.
        for (PersistentForm form : database.formDao().findAllFormDeclarationsInner().blockingFirst()) {
            forms.put(form.getLocalId(), form);
        }
        assertEquals(2, forms.size());
        PersistentForm form = forms.get(5L);
        assertEquals(77L, form.getRemoteId());
        assertEquals("Legacy survey", form.getTitle());
        assertEquals(RootQuestion.PersistentState.SAVED, form.getState());
        assertTrue(form.isOneshot());
        assertEquals("map", form.getDependentResourceIdentifiers());
        assertEquals(RootQuestion.PersistentState.REMOTE, forms.get(6L).getState());

        PersistentFormDefinitionView definition = database.formDao().findFormDefinitionByLocalIdInner(5L).blockingFirst().get(0);
        assertEquals(1, definition.getQuestions().size());
        assertEquals("name", definition.getQuestions().get(0).getIdentifier());
        assertEquals("dm:string", definition.getQuestions().get(0).getType());
        assertEquals("{where}", definition.getQuestions().get(0).getExtraAttributes().get("answersummary"));
        assertEquals("{../kind} = 'a'", definition.getQuestions().get(0).getExtraAttributes().get("optionsfilter"));

        PersistentFormSubmissionView saved = database.formSubmissionDao().findFormSubmissionByLocalIdInner(21L).blockingFirst().get(0);
        PersistentFormSubmission submission = saved.getSubmission();
        assertEquals(Submittable.PersistentState.SAVED_AS_DRAFT, submission.getState());
        assertEquals("Legacy survey", submission.getTitle());
        assertEquals("abc", submission.getGeneratedRemoteId());
        List<PersistentAnswer> answers = saved.getAnswers();
        assertEquals(1, answers.size());
        assertEquals("Alice", answers.get(0).getAnswerValue());
        // The copied answer path gains "[0]" on the inner group, so "data/group/inner/name"
        // becomes "data/group/inner[0]/name".
        assertEquals("data/group/inner[0]/name", answers.get(0).getAnswerPath());
        assertEquals(Submittable.PersistentState.ENQUEUED_FOR_UPLOAD, database.formSubmissionDao()
                .findFormSubmissionByLocalIdInner(22L).blockingFirst().get(0).getSubmission().getState());

        // After the copy, no file named "BelsaRixForms" is left under the database path.
        assertFalse(context.getDatabasePath("BelsaRixForms").exists());
        database.close();
    }
}
