/*
 * Robolectric tests of the forms repository against the app's real Room database, plus static
 * helpers that other test classes reuse. member reads a private field by reflection, and database
 * uses it to reach the repository's database. background runs blocking work on the IO scheduler,
 * and storeForm inserts a saved form with one question. One test takes a draft through answer
 * saving, restore, listing and reload. The other checks that clearAllData empties the database,
 * the in-memory store, and the answer and resource files, while leaving unrelated files in place.
 */
package com.belsarix.androidx.forms.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;
import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Instant;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FormsRepositoryTest {

    /**
     * The unchecked cast gives the caller whatever type it asks for; a wrong T only fails with a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T member(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own runtime class, not its superclasses, so a
        // field declared anywhere else throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    public static FormsDatabase database(FormsRepository repository) throws Exception {
        return member(repository, "database");
    }

    /** Runs Room's blocking calls off the main thread, as the app does. */
    public static <T> T background(Callable<T> work) {
        // blockingGet waits for the result on the calling thread and rethrows any error, with
        // checked exceptions wrapped in a RuntimeException.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Stores a saved form with one text question "name" and returns the form's local id. */
    public static long storeForm(FormsDatabase database, String title, boolean isDeleted, String type) {
        // Both inserts run in the same callable, so the question's formLocalId is the id just
        // returned for the form.
        return background(() -> {
            // The row id returned by the insert, not the 0 passed in, is the form id used from
            // here on.
            long formId = database.formDao().insertFormBlocking(new PersistentForm(0L, 7L, title, "1", "", "data", null,
                    isDeleted, false, RootQuestion.PersistentState.SAVED, Instant.now(), "", "", "", null, null, null));
            // The single question is "name" at "/data/name"; tests look up its answer under
            // "name", and type decides its kind, such as dm:image for file answers.
            database.formDao().insertQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
                    new PersistentFormField(0L, formId, null, "name", "/data/name", type, "Name", "", "", "", false,
                            "", "", "", "", "", "", "", false, false, null));
            return formId;
        });
    }

    @Test
    public void draftWithAnswersIsSavedAndReloaded() throws Exception {
        FormsRepository repository = AppMembers.formsRepository();
        long formId = storeForm(database(repository), "Survey", false, "dm:string");

        // For a dm:string question, the new submission holds a TextUserInputAnswer keyed by the
        // question identifier.
        FormSubmission submission = repository.createFormSubmission(formId).blockingGet();
        ((TextUserInputAnswer) submission.getMemberAnswers().get("name")).setTextValue("Alice");
        // setTextValue only changed the in-memory answer; this call writes the changed answers
        // into the draft.
        repository.updateFormSubmissionDraftWithDirtyAnswers(submission).blockingAwait();

        // As after a restart: the draft gives back the submission with its answer.
        FormSubmission restored = repository.restoreActiveFormSubmission().blockingGet().orNull();
        // orNull returns null when no active submission comes back, so a failed restore shows up
        // here as a NullPointerException.
        assertEquals(submission.getKey(), restored.getKey());
        assertEquals("Alice", ((TextUserInputAnswer) restored.getMemberAnswers().get("name")).getTextValue());

        // moveToState only changes the object; the save below persists the state, after which it
        // appears among the drafts and not among completed submissions.
        submission.moveToState(Submittable.PersistentState.SAVED_AS_DRAFT);
        repository.saveFormSubmissionDraftChangesToSource(submission).blockingAwait();
        List<PersistentFormSubmission> drafts = repository.findFormSubmissionDrafts().blockingFirst();
        assertEquals(1, drafts.size());
        assertEquals(Submittable.PersistentState.SAVED_AS_DRAFT, drafts.get(0).getState());
        assertTrue(repository.findCompletedFormSubmissions().blockingFirst().isEmpty());

        // The key pairs the submission's persistent id with its form's local id.
        SubmissionKey key = new SubmissionKey(submission.getPersistentEntityId(), formId);
        // The submission is loaded without being made the active draft; "Alice" coming back shows
        // the saved answer was kept.
        FormSubmission reloaded = repository.getFormSubmissionWithoutDraftActivation(key).blockingGet();
        assertEquals("Alice", ((TextUserInputAnswer) reloaded.getMemberAnswers().get("name")).getTextValue());

    }

    @Test
    public void clearAllDataRemovesFormsSubmissionsResourcesAndAnswerFiles() throws Exception {
        FormsApplication app = AppMembers.application();
        FormsRepository repository = AppMembers.formsRepository();
        FormsDatabase database = database(repository);
        long formId = storeForm(database, "Survey", false, "dm:string");
        // An active submission is created so that clearAllData has one to remove.
        repository.createFormSubmission(formId).blockingGet();
        List<Resource> resources = new ArrayList<>();
        resources.add(new Resource(new PersistentResource(0L, "map", PersistentResource.PersistentState.SAVED, 1L, 1, 1,
                "text/csv", "", "text/csv", "", "")));
        // The resources are written on the repository's transaction scheduler, and blockingAwait
        // waits for the write to finish.
        repository.addOrUpdateResources(resources).subscribeOn(repository.getTransactionScheduler()).blockingAwait();
        // Three files: one named like an answer file, one named like a resource file, and
        // settings.json, which matches neither and must survive.
        File answerFile = new File(app.getFilesDir(), FormsRepository.ANSWER_FILE_PREFIX + "photo.jpg");
        File resourceFile = new File(app.getFilesDir(), "Resource-map.csv");
        File otherFile = new File(app.getFilesDir(), "settings.json");
        for (File file : new File[]{answerFile, resourceFile, otherFile}) {
            // Opening a FileOutputStream creates the empty file, and closing it at once releases
            // the handle.
            new FileOutputStream(file).close();
        }

        // clearAllData does blocking database work, so it runs through background; returning true
        // only satisfies Callable.
        background(() -> {
            repository.clearAllData(app);
            return true;
        });

        assertTrue(repository.findTemplateFormDeclarations().blockingFirst().isEmpty());
        assertTrue(repository.restoreActiveFormSubmission().blockingGet().isEmpty());
        assertTrue(background(repository::findAllResources).isEmpty());
        assertFalse(answerFile.exists());
        assertFalse(resourceFile.exists());
        assertTrue(otherFile.exists());
        // The in-memory store is private and is read by reflection to confirm the active
        // submission was dropped there too, not only in the database.
        FormsInMemoryStore store = member(repository, "inMemoryStore");
        assertTrue(store.getActiveSubmissionNow().isEmpty());
    }
}
