/*
 * Builds a small form in the app's own Room database for Robolectric tests and opens submissions
 * of it through the app's forms repository. The constructor reads the database out of the
 * repository by reflection and inserts one form row, and formId, the id that insert returns, is
 * written into every later question and option row. Each insert goes through a blocking DAO call
 * run by off on a short-lived worker thread. The test file adds its questions and options before
 * opening the form, and start creates a submission from those rows. until and awaitFinish poll a
 * condition while draining the main looper.
 */
package com.belsarix.androidx.forms.ui.forms;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.Instant;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Stores a form definition with the app's DAOs and starts a submission of it, as the app does. */
public final class CaptureForms {
    /**
     * Id returned by the form insert in the constructor; every question and option row written
     * here carries it, tying them to this form.
     */
    public final long formId;
    private final FormsDatabase database;

    public CaptureForms() throws Exception {
        // getDeclaredField only sees fields declared on the repository's concrete class, so a
        // missing field named database makes the constructor throw NoSuchFieldException.
        Field field = AppMembers.formsRepository().getClass().getDeclaredField("database");
        field.setAccessible(true);
        database = (FormsDatabase) field.get(AppMembers.formsRepository());
        // The value the blocking insert returns becomes formId; the 7L in the row is the form
        // number the upload test also registers on the server.
        formId = off(() -> database.formDao().insertFormBlocking(new PersistentForm(0L, 7L, "Capture", "1", "", "capture",
                "urn:capture", false, false, RootQuestion.PersistentState.SAVED, Instant.now(), "", "", "", null, null, null)));
    }

    /**
     * The identifier is written into two slots of the row, and the tests later find each question
     * on screen by that text as its title. The returned row id is what option and child rows refer
     * to; parent and extra go in as given, null in every call shown.
     */
    public long question(Long parent, String identifier, String path, String type, Map<String, String> extra) {
        return off(() -> database.formDao().insertQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
                new PersistentFormField(0L, formId, parent, identifier, path, type, identifier, "", "", "", false,
                        "", "", "", "", "", "", "", false, false, extra)));
    }

    /** A question with its required and calculated formulas (null for none). */
    public long question(String identifier, String type, String required, String calculated) {
        // Unlike the five-argument version, the path is always /data/ plus the identifier and
        // there is no parent or extra map. A null formula is stored as an empty string, so
        // required "true" makes the question required while null leaves it without that rule.
        return off(() -> database.formDao().insertQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
                new PersistentFormField(0L, formId, null, identifier, "/data/" + identifier, type, identifier, "", "", "", false,
                        required == null ? "" : required, "", "", "", "", calculated == null ? "" : calculated, "", false, false, null)));
    }

    /** A question shown only while its relevant formula holds. */
    public long relevantQuestion(String identifier, String type, String relevant) {
        // Same row shape, with only the relevant formula filled; a formula such as {../damaged} =
        // true refers to a sibling question by its identifier.
        return off(() -> database.formDao().insertQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
                new PersistentFormField(0L, formId, null, identifier, "/data/" + identifier, type, identifier, "", "", "", false,
                        "", "", relevant, "", "", "", "", false, false, null)));
    }

    /**
     * questionId must be a row id returned by a question method. The label is what the list shows,
     * and the value is what gets uploaded: the upload test expects pear, not Pear.
     */
    public void option(long questionId, String label, String value) {
        off(() -> database.formDao().insertQuestionItemBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
                new PersistentSelectableFormFieldItem(0L, formId, questionId, label, value)));
    }

    /** Room refuses the main thread, so the rows are written from another one. */
    private static <T> T off(Callable<T> write) {
        // A new executor per call runs the write on a non-main thread, and get makes the caller
        // wait, so the row exists once this returns.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(write).get();
        } catch (Exception e) {
            // A failure inside the write arrives wrapped in ExecutionException, or as
            // InterruptedException while waiting; rethrowing it unchecked spares the public
            // builders throws clauses.
            throw new IllegalStateException(e);
        } finally {
            // Runs whether the write succeeded or failed, so the single worker thread can end
            // after its one task.
            executor.shutdown();
        }
    }

    /**
     * Blocks until the repository has created the submission, then drains the main looper so work
     * posted back to the main thread runs before the test goes on.
     */
    public FormSubmission start() {
        FormSubmission submission = AppMembers.formsRepository().createFormSubmission(formId).blockingGet();
        ShadowLooper.idleMainLooper();
        return submission;
    }

    /** Runs the main looper until the condition holds, for work handed to other threads first. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of a 10 ms sleep and a looper drain, about 3 s in all. The condition is
        // checked once more after the loop, so a timeout fails with the message instead of
        // passing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Runs the main looper until the activity finishes, for work it hands to other threads first. */
    public static void awaitFinish(android.app.Activity activity) throws InterruptedException {
        // Polls the same way as until, but for 200 rounds, about 2 s, and asserts nothing; callers
        // check isFinishing themselves when it matters.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The intent the question controllers build: the answer path and the submission key. */
    public static Intent intent(Class<?> activity, String pathExtra, VariableAnswer answer) {
        // The cast assumes the answer belongs to a FormSubmission. Its key's form and submission
        // ids go under two fixed extra names, and the answer path goes under the name the caller
        // passes.
        FormSubmission submission = (FormSubmission) answer.getSubmission();
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra(pathExtra, answer.getPath())
                .putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", submission.getKey().getFormId())
                .putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", submission.getKey().getSubmissionId());
    }
}
