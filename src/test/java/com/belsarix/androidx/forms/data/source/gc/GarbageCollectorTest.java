/*
 * Robolectric tests for the four garbage-collection workers and for their scheduling. setUp takes
 * the app, its repository and the repository's private database. Rows are inserted straight
 * through the DAOs with storeSubmission and the FormsRepositoryTest helpers, and ids reads local
 * ids back with raw SQL. run builds a worker with the app's own worker factory and waits for its
 * result. Each test sets up rows or files that should and should not be collected, runs one
 * worker, and checks that only the expected ones are gone; the last test checks that app start
 * enqueued the periodic submissions work.
 */
package com.belsarix.androidx.forms.data.source.gc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belsarix.androidx.forms.data.source.FormsRepositoryTest.background;

import android.content.Context;
import android.database.Cursor;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.FormsRepositoryTest;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GarbageCollectorTest {

    /**
     * The three fields are set again before every test by setUp.
     */
    private FormsApplication app;
    private FormsRepository repository;
    private FormsDatabase database;

    @Before
    public void setUp() throws Exception {
        app = AppMembers.application();
        repository = AppMembers.formsRepository();
        database = FormsRepositoryTest.member(repository, "database");
    }

    private ListenableWorker.Result run(Class<? extends ListenableWorker> worker) throws Exception {
        // The worker is built with the worker factory from the app's WorkManager configuration,
        // the same way the app builds it.
        ListenableWorker built = TestListenableWorkerBuilder.from((Context) app, worker)
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .build();
        // startWork returns a future, and get blocks until the worker finishes; doing this inside
        // background keeps the test thread free.
        return background(() -> built.startWork().get());
    }

    /**
     * The remote id is the state name followed by the time, such as "SAVED_AS_DRAFTnull" when
     * submittedAt is null. A non-null fileValue adds one answer to the form's first question
     * carrying that value.
     */
    private long storeSubmission(long formId, Submittable.PersistentState state, Instant submittedAt, String fileValue) {
        long id = background(() -> database.formSubmissionDao().insertSubmissionBlocking(new PersistentFormSubmission(0L,
                formId, state, "S", "", Instant.now(), "", state.name() + submittedAt, submittedAt, null, null)));
        if (fileValue != null) {
            List<PersistentAnswer> answers = new ArrayList<>();
            answers.add(new PersistentAnswer(0L, id, formId, questionId(formId), fileValue, "/data/name", null));
            background(() -> database.formSubmissionDao().insertAnswersBlocking(answers));
        }
        return id;
    }

    /**
     * Returns the local id of the form's first question; for a form from storeForm, that is its
     * single "name" question.
     */
    private long questionId(long formId) {
        return database.formDao().findFormDefinitionByLocalIdInner(formId).blockingFirst().get(0).getQuestions().get(0).getLocalId();
    }

    private List<Long> submissionIds() {
        return ids("SELECT `localId` FROM `FormSubmission`");
    }

    /**
     * Reads column 0 of each row as a long, and closes the cursor through try-with-resources.
     */
    private List<Long> ids(String sql) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    @Test
    public void submissionsWorkerDeletesOnlyOldConfirmedAndArchivedSubmissions() throws Exception {
        long formId = FormsRepositoryTest.storeForm(database, "Form", false, "dm:string");
        // The submission times are 30 days and 1 day old, checked later against a 7-day limit.
        Instant old = Instant.now().minus(Duration.ofDays(30));
        Instant recent = Instant.now().minus(Duration.ofDays(1));
        // Only the old confirmed submission carries an answer, with the value "a".
        long oldConfirmed = storeSubmission(formId, Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED, old, "a");
        long oldArchived = storeSubmission(formId, Submittable.PersistentState.ARCHIVED, old, null);
        long recentConfirmed = storeSubmission(formId, Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED, recent, null);
        long oldDraft = storeSubmission(formId, Submittable.PersistentState.SAVED_AS_DRAFT, old, null);

        // With no age limit (0 days) nothing is collected.
        app.getSharedPreferences("submissions_preferences", Context.MODE_PRIVATE).edit().putInt("submissions_limit", 0).commit();
        assertEquals(ListenableWorker.Result.success(), run(CollectGarbageFormSubmissionsWorker.class));
        assertEquals(4, submissionIds().size());

        // With a 7-day limit, the old confirmed and archived submissions go, while the 1-day-old
        // confirmed one and the 30-day-old draft stay.
        app.getSharedPreferences("submissions_preferences", Context.MODE_PRIVATE).edit().putInt("submissions_limit", 7).commit();
        assertEquals(ListenableWorker.Result.success(), run(CollectGarbageFormSubmissionsWorker.class));
        List<Long> left = submissionIds();
        assertFalse(left.contains(oldConfirmed));
        assertFalse(left.contains(oldArchived));
        assertTrue(left.contains(recentConfirmed));
        assertTrue(left.contains(oldDraft));
    }

    @Test
    public void formsWorkerDeletesOnlyDeletedFormsThatNothingRefersTo() throws Exception {
        // "Unused" is marked deleted and has only an initial answer with a null submission, and it
        // is still collected.
        long unused = FormsRepositoryTest.storeForm(database, "Unused", true, "dm:string");
        List<PersistentAnswer> initialAnswers = new ArrayList<>();
        initialAnswers.add(new PersistentAnswer(0L, null, unused, questionId(unused), "x", "/data/name", null));
        background(() -> database.formDao()
                .insertInitialAnswersBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(initialAnswers));
        long answered = FormsRepositoryTest.storeForm(database, "Answered", true, "dm:string");
        // "Answered" is also marked deleted but keeps a draft, so it stays; "Current" is not
        // deleted and stays too.
        storeSubmission(answered, Submittable.PersistentState.SAVED_AS_DRAFT, null, null);
        long current = FormsRepositoryTest.storeForm(database, "Current", false, "dm:string");

        assertEquals(ListenableWorker.Result.success(), run(CollectGarbageFormsWorker.class));
        List<Long> left = ids("SELECT `localId` FROM `Form`");
        assertFalse(left.contains(unused));
        assertTrue(left.contains(answered));
        assertTrue(left.contains(current));
    }

    @Test
    public void filesWorkerDeletesOnlyUnreferencedAnswerFiles() throws Exception {
        // Only the file whose path is stored as an answer value survives among the prefixed files;
        // settings.json has no prefix and is left alone.
        File referenced = new File(app.getFilesDir(), FormsRepository.ANSWER_FILE_PREFIX + "kept.jpg");
        File orphan = new File(app.getFilesDir(), FormsRepository.ANSWER_FILE_PREFIX + "orphan.jpg");
        File other = new File(app.getFilesDir(), "settings.json");
        for (File file : new File[]{referenced, orphan, other}) {
            new FileOutputStream(file).close();
        }
        // A dm:image question makes the stored path count as a file answer value.
        long formId = FormsRepositoryTest.storeForm(database, "Photos", false, "dm:image");
        storeSubmission(formId, Submittable.PersistentState.SAVED_AS_DRAFT, null, referenced.getAbsolutePath());

        assertEquals(ListenableWorker.Result.success(), run(CollectGarbageFilesWorker.class));
        assertTrue(referenced.exists());
        assertFalse(orphan.exists());
        assertTrue(other.exists());
    }
    @Test
    public void resourcesWorkerDeletesOnlyResourcesNoFormNeeds() throws Exception {
        ResourceManager resourceManager = AppMembers.resourceManager();
        List<Resource> resources = new ArrayList<>();
        for (String identifier : new String[]{"needed", "unneeded"}) {
            resources.add(new Resource(new PersistentResource(0L, identifier, PersistentResource.PersistentState.SAVED,
                    1L, 1, 1, "text/csv", "", "text/csv", "", "")));
        }
        // Both resources are saved to the database first, and the resource manager then loads them
        // into memory.
        repository.addOrUpdateResources(resources).subscribeOn(repository.getTransactionScheduler()).blockingAwait();
        background(() -> {
            resourceManager.loadResourcesFromDatabase(repository);
            // A form marked for deletion still holds on to its resources.
            return database.formDao().insertFormBlocking(new PersistentForm(0L, 9L, "Map", "1", "", null, null, true,
                    false, RootQuestion.PersistentState.SAVED, Instant.now(), "", "", "other,needed", null, null, null));
        });

        // "unneeded" must go from both the in-memory manager and the database, while "needed"
        // stays in both.
        assertEquals(ListenableWorker.Result.success(), run(CollectGarbageResourcesWorker.class));
        assertNotNull(resourceManager.getResource("needed"));
        assertNull(resourceManager.getResource("unneeded"));
        List<String> stored = new ArrayList<>();
        for (PersistentResource resource : background(repository::findAllResources)) {
            stored.add(resource.getIdentifier());
        }
        assertEquals(List.of("needed"), stored);
    }
    @Test
    public void appStartSchedulesThePeriodicCollection() throws Exception {
        // No test enqueues this unique work, so the single entry found here was scheduled at app
        // start; its tags include the worker's class name.
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(CollectGarbageFormSubmissionsWorker.WORK_NAME).get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(CollectGarbageFormSubmissionsWorker.class.getName()));
    }
}
