/*
 * Robolectric test that plants a version-6 database file and checks that the app's database opens
 * it at version 7, with sketch answers now counted in AnswerWithFileValue. It first builds the
 * current schema through AppModule. It then uses plain SQLiteDatabase to put back the older view,
 * insert a form, a draft and three answered questions, and set the file's version to 6.
 * removeAppDatabase is shared with the 3.x copy test, so each test can leave its own file in place
 * before the app's database opens it.
 */
package com.belsarix.androidx.forms.data.source.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.FormsRepositoryTest;
import com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue;
import com.belsarix.androidx.forms.di.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormsDatabaseMigrationTest {

    /**
     * Arguments alternate between column name and value, and only Long and String values are
     * handled; any other type fails the String cast. insertOrThrow throws on a failed insert
     * instead of returning -1, so the returned row id is always a real one.
     */
    private static long insert(SQLiteDatabase db, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Long) {
                values.put((String) columnsAndValues[i], (Long) value);
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        return db.insertOrThrow(table, null, values);
    }

    /**
     * Closes the database the app opened at its start and removes its file, so that the app's next database, as
     * AppModule builds it, opens the file a test leaves there as an installed earlier version would have left it.
     */
    public static void removeAppDatabase() throws Exception {
        FormsRepository repository = AppMembers.formsRepository();
        // A no-op is passed through the transaction scheduler and awaited before the database
        // below is closed.
        Single.just(0).subscribeOn(repository.getTransactionScheduler()).blockingGet();
        FormsRepositoryTest.database(repository).close();
        // "Forms.db" is the file the app's database uses; the migration test also opens it
        // directly by this name.
        AppMembers.application().deleteDatabase("Forms.db");
    }

    /** A version 6 file (no sketches among the file answers) opens at version 7 through MIGRATION_6_7. */
    @Test
    public void migration6To7CountsSketchesAsFileAnswers() throws Exception {
        FormsApplication context = AppMembers.application();
        removeAppDatabase();
        // The database is opened and closed once so the file exists with every current table, and
        // plain SQLite can then open it.
        FormsDatabase created = AppModule.INSTANCE.provideFormsDatabase(context);
        created.getOpenHelper().getWritableDatabase();
        created.close();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("Forms.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The view is replaced by its version-6 form, which picks up only dm:image and
        // dm:signature answers that belong to a submission.
        db.execSQL("DROP VIEW `AnswerWithFileValue`");
        db.execSQL("CREATE VIEW `AnswerWithFileValue` AS SELECT `Answer`.`answerValue` FROM `Answer` "
                + "INNER JOIN `FormField` ON `Answer`.`questionLocalId` = `FormField`.`localId` "
                + "WHERE `FormField`.`type` IN ('dm:image', 'dm:signature') AND `Answer`.`submissionLocalId` IS NOT NULL");
        // The form row sets its flags to 0 and its texts to empty strings.
        long form = insert(db, "Form", "remoteId", 1L, "title", "F", "version", "1", "description", "", "isDeleted", 0L,
                "isOneshot", 0L, "state", "SAVED", "lastUpdatedAt", 0L, "lastErrorMessage", "", "customSubmissionUrl", "",
                "dependentResourceIdentifiers", "");
        long submission = insert(db, "FormSubmission", "formLocalId", form, "state", "SAVED_AS_DRAFT", "title", "F",
                "description", "", "lastUpdatedAt", 0L, "lastErrorMessage", "", "generatedRemoteId", "r");
        // A sketch, an image and a plain string question each get one answer; after migration the
        // view should return "FileAnswer-photo" and "FileAnswer-sketch" but not "text".
        String[][] fields = {{"sketch", "dm:sketch", "FileAnswer-sketch"}, {"photo", "dm:image", "FileAnswer-photo"},
                {"note", "dm:string", "text"}};
        for (String[] field : fields) {
            long question = insert(db, "FormField", "formLocalId", form, "identifier", field[0], "path", "/" + field[0],
                    "type", field[1], "staticTitle", "", "staticDescription", "", "dynamicTitleFormula", "",
                    "dynamicDescriptionFormula", "", "isHidden", 0L, "isAnswerRequiredFormula", "",
                    "isAnswerReadOnlyFormula", "", "isAnswerRelevantFormula", "", "answerConstraintFormula", "",
                    "constraintErrorText", "", "calculatedFormula", "", "calculatedInitialAnswerFormula", "",
                    "isTimestampRequested", 0L, "isGeostampRequested", 0L);
            insert(db, "Answer", "submissionLocalId", submission, "formLocalId", form, "questionLocalId", question,
                    "answerValue", field[2], "answerPath", "/" + field[0]);
        }
        // With the version set to 6, Room sees an older file on the next open and runs its
        // migration from 6 to 7.
        db.setVersion(6);
        db.close();

        // A new database from AppModule over the same file runs the migration on its first access.
        FormsDatabase migrated = AppModule.INSTANCE.provideFormsDatabase(context);
        List<String> values = new ArrayList<>();
        // The query's Single is awaited through background, which keeps the Room call off the main
        // thread.
        for (AnswerWithFileValue answer : FormsRepositoryTest.background(migrated.formSubmissionDao().findAllAnswersWithFileValue()::blockingGet)) {
            values.add(answer.getAnswerValue());
        }
        // Sorting makes the comparison independent of the order in which the view returns rows.
        Collections.sort(values);
        assertEquals(List.of("FileAnswer-photo", "FileAnswer-sketch"), values);
        // Reading the version confirms the file now stands at 7.
        assertEquals(7, (int) FormsRepositoryTest.background(() -> migrated.getOpenHelper().getReadableDatabase().getVersion()));
        migrated.close();
    }
}
