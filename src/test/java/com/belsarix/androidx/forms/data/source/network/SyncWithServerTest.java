/*
 * Drives the app's sync workers against a StandInServer under Robolectric and checks what ends up
 * stored locally: form declarations parsed from served XML, a tabular resource kept as a
 * reference-data database, and how a new submission of a synced form is seeded. setUp takes the
 * application from AppMembers and starts a server for each test, and tearDown stops it. Every test
 * calls StandIn.assign before any worker runs. serveFormsAndTable and the form constants are also
 * used by ServerUplinkTest. database reaches into FormsRepository's private field so tests can
 * query stored rows directly.
 */
package com.belsarix.androidx.forms.data.source.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.RepeatableUserInputAnswer;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.legacy.sql.ReferenceDataSqlHelper;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.questions.SelectionFormField;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivityTest;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncWithServerTest {

    /**
     * Form XML with a model namespace, one required resource and three questions in a fixed order.
     * The fruit select has two static items and a binding to the prices resource; the first test
     * expects both as getDependentResourceIdentifiers and as two selectable items.
     */
    static final String INSPECTION = "<form><model name=\"inspection\" namespace=\"urn:inspection\"/>"
            + "<required_resource identifier=\"prices\"/>"
            + "<question identifier=\"site\" type=\"dm:string\" title=\"Site\" required=\"true\"/>"
            + "<question identifier=\"fruit\" type=\"dm:select\" title=\"Fruit\" databindingresource=\"prices\">"
            + "<item label=\"Apple\" value=\"apple\"/><item label=\"Pear\" value=\"pear\"/></question>"
            + "<question identifier=\"count\" type=\"integer\" title=\"Count\"/></form>";

    /**
     * No namespace and no required resource. The note and photo questions are what
     * ServerUplinkTest fills in, and the first test checks that they keep this order.
     */
    static final String DELIVERY = "<form><model name=\"delivery\"/>"
            + "<question identifier=\"note\" type=\"dm:string\" title=\"Note\"/>"
            + "<question identifier=\"photo\" type=\"dm:image\" title=\"Photo\"/></form>";

    /**
     * One table t1 with columns c1 and c2, each holding two rows. AUDIT binds its lines repeat to
     * t1 and its fruit field to c1, so each c1 row_value (apple, pear) becomes one line.
     */
    static final String TABLE = "[{\"table_id\":\"t1\",\"table_name\":\"Prices\",\"columns\":["
            + "{\"column_id\":\"c1\",\"column_name\":\"Fruit\",\"column_number\":0,\"rows\":[{\"row_number\":1,\"row_value\":\"apple\"},{\"row_number\":2,\"row_value\":\"pear\"}]},"
            + "{\"column_id\":\"c2\",\"column_name\":\"Price\",\"column_number\":1,\"rows\":[{\"row_number\":1,\"row_value\":\"3\"},{\"row_number\":2,\"row_value\":\"4\"}]}]}]";

    FormsApplication app;
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = AppMembers.application();
        server = StandIn.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads FormsRepository's private database field by reflection so the DAO can be queried
     * directly. It throws NoSuchFieldException if that field is renamed.
     */
    static FormsDatabase database(FormsRepository repository) throws Exception {
        Field field = FormsRepository.class.getDeclaredField("database");
        field.setAccessible(true);
        return (FormsDatabase) field.get(repository);
    }

    /** The device's server serves two forms and a table. */
    public static void serveFormsAndTable(StandInServer server) {
        // The tests match forms on the remote ids 11 and 12. The second argument is the version
        // string, which the first test later raises from 1 to 2 for form 11.
        server.addForm(new StandInServer.HeldForm(11, "1", "Inspection", "Site visit", false, "", INSPECTION));
        server.addForm(new StandInServer.HeldForm(12, "3", "Delivery", "", false, "", DELIVERY));
        // Resource 21 is served both as CSV and, under the tabular content type, as the TABLE
        // JSON. Its identifier prices matches the required_resource in INSPECTION and AUDIT.
        server.addResource(new StandInServer.HeldResource(21, "prices", 2, "text/csv",
                "Fruit,Price\napple,3\npear,4\n".getBytes(StandardCharsets.UTF_8),
                "application/vnd.device-magic.tabular", TABLE.getBytes(StandardCharsets.UTF_8), "Prices"));
    }

    @Test
    public void syncBringsTwoFormsAndATabularResourceIntoTheDatabase() throws Exception {
        // The device is assigned before anything is served, so the workers' calls are accepted.
        StandIn.assign(server);
        serveFormsAndTable(server);

        // Sync is started from MainActivity as a user would start it; runEnqueuedWork then runs
        // whatever work was queued, so the database is filled before the checks.
        MainActivityTest.sync(Robolectric.buildActivity(MainActivity.class).setup().get());
        StandIn.runEnqueuedWork(app);

        FormsRepository repository = AppMembers.formsRepository();
        // blockingFirst takes the first emission of the DAO's stream, which is the stored list as
        // it stands now.
        List<PersistentForm> stored = database(repository).formDao().findAllFormDeclarationsInner().blockingFirst();
        assertEquals(2, stored.size());
        Form inspection = null;
        // Form 11 is kept for the checks below. Any other stored form must be the delivery form,
        // whose question keys must follow the XML order.
        for (PersistentForm persistentForm : stored) {
            Form form = repository.findFormDefinition(persistentForm.getLocalId()).blockingGet();
            if (form.getRemoteFormId() == 11) {
                inspection = form;
            } else {
                assertEquals(Arrays.asList("note", "photo"), new ArrayList<>(form.getQuestions().keySet()));
            }
        }
        // If form 11 was never stored, inspection is still null, and this line then fails with a
        // NullPointerException rather than an assertion.
        assertEquals("Inspection", inspection.getStaticTitle());
        assertEquals("urn:inspection", inspection.getModelNamespace());
        assertEquals(Arrays.asList("prices"), inspection.getDependentResourceIdentifiers());
        assertEquals(Arrays.asList("site", "fruit", "count"), new ArrayList<>(inspection.getQuestions().keySet()));
        assertEquals(2, ((SelectionFormField) inspection.getQuestions().get("fruit")).getSelectableItems().size());

        // findAllResources is wrapped in a Single, run on the io scheduler instead of the test
        // thread, and waited for.
        List<PersistentResource> resources = Single.fromCallable(repository::findAllResources).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, resources.size());
        assertEquals(PersistentResource.PersistentState.SAVED, resources.get(0).getState());
        Resource prices = repository.getResource("prices");
        // A SAVED tabular resource must also have its reference-data database on disk.
        assertTrue(ReferenceDataSqlHelper.databaseExists(prices, app));

        // Every call carried the app's headers.
        for (Map<String, List<String>> headers : server.requestHeaders) {
            // A request without this header makes get return null, so the test fails here with a
            // NullPointerException.
            assertEquals(FormsApplication.identityToken(), headers.get("X-belsarix-mobileforms-appidentitytoken").get(0));
        }

        // A new version replaces the stored form, a form no longer listed goes.
        server.forms.remove(12L);
        server.addForm(new StandInServer.HeldForm(11, "2", "Inspection", "Site visit", false, "", INSPECTION));
        // Only the list worker runs here, with no queued work run afterwards. On its own it must
        // leave one stored form, at version 2.
        assertEquals(ListenableWorker.Result.success(), StandIn.runWorker(PullFormsListWorker.class, Data.EMPTY, app));
        stored = database(repository).formDao().findAllFormDeclarationsInner().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals("2", stored.get(0).getVersion());
    }

    /**
     * A site with a static initial answer, lines bound to the rows of the prices table and a repeat of one row
     * (built as a compound) with an initial answer inside.
     */
    static final String AUDIT = "<form><model name=\"audit\"/><required_resource identifier=\"prices\"/>"
            + "<question identifier=\"site\" type=\"dm:string\" title=\"Site\" initial_answer=\"North gate\"/>"
            + "<question identifier=\"lines\" type=\"repeat\" title=\"Lines\" databindingresource=\"prices\" databindingtable=\"t1\">"
            + "<question identifier=\"line\" type=\"dm:compound\"><question identifier=\"fruit\" type=\"dm:string\" databindingcolumn=\"c1\"/>"
            + "</question></question>"
            + "<question identifier=\"one\" type=\"repeat\" minoccurs=\"1\" maxoccurs=\"1\"><question identifier=\"one\" type=\"dm:compound\">"
            + "<question identifier=\"z\" type=\"dm:string\" initial_answer=\"Zed\"/></question></question></form>";

    /** Syncs the audit form through the app's workers and starts a new submission of it. */
    private FormSubmission startAuditSubmission() throws Exception {
        // The resources list is pulled before the forms list, and then any queued work runs. This
        // puts the forms and the prices table in place before a submission is created.
        StandIn.assign(server);
        serveFormsAndTable(server);
        server.addForm(new StandInServer.HeldForm(13, "1", "Audit", "", false, "", AUDIT));
        StandIn.runWorker(PullResourcesListWorker.class, Data.EMPTY, app);
        StandIn.runWorker(PullFormsListWorker.class, Data.EMPTY, app);
        StandIn.runEnqueuedWork(app);
        FormsRepository repository = AppMembers.formsRepository();
        // get(0) is taken to be the audit form even though three forms are served; the remote id
        // check right after guards that assumption.
        Form audit = repository.findTemplateFormDeclarations().blockingFirst().get(0);
        assertEquals(13, audit.getRemoteFormId());
        // The tests below read initial answers and bound rows straight from this result, so they
        // must be set when the submission is created.
        return repository.createFormSubmission(audit.getPersistentEntityId()).blockingGet();
    }

    @Test
    public void aNewSubmissionOfASyncedFormStartsWithItsStaticInitialAnswer() throws Exception {
        FormSubmission submission = startAuditSubmission();
        assertEquals("North gate", ((TextUserInputAnswer) submission.getMemberAnswers().get("site")).getTextValue());
        // one is a repeat with exactly one occurrence. Its answer is read as a compound that holds
        // a compound also named one, and z inside it must carry its initial answer.
        CompoundAnswer one = (CompoundAnswer) ((CompoundAnswer) submission.getMemberAnswers().get("one")).getMemberAnswers().get("one");
        assertEquals("Zed", ((TextUserInputAnswer) one.getMemberAnswers().get("z")).getTextValue());
    }

    @Test
    public void dataBindingCreatesARowForEveryTableRow() throws Exception {
        RepeatableUserInputAnswer lines = (RepeatableUserInputAnswer) startAuditSubmission().getMemberAnswers().get("lines");
        List<String> fruits = new ArrayList<>();
        // Lines must come in table row order, row_number 1 then 2 of column c1.
        for (CompoundAnswer line : lines.getAnswers()) {
            fruits.add(((TextUserInputAnswer) line.getMemberAnswers().get("fruit")).getTextValue());
        }
        assertEquals(Arrays.asList("apple", "pear"), fruits);
    }

    @Test
    public void aNotFoundWithTheConflictHeaderPutsTheAppInConflict() throws Exception {
        StandIn.assign(server);
        serveFormsAndTable(server);
        // Refused without the header: still assigned.
        server.devices.clear();
        assertEquals(ListenableWorker.Result.failure(), StandIn.runWorker(PullResourcesListWorker.class, Data.EMPTY, app));
        assertFalse(ApplicationState.CONFLICT == FormsApplication.getState());

        // With a conflict recorded for this device, the next refused call carries the conflict
        // header and must move the app to CONFLICT.
        server.putInConflict(FormsApplication.deviceId(), "device was replaced");
        assertEquals(ListenableWorker.Result.failure(), StandIn.runWorker(PullFormsListWorker.class, Data.EMPTY, app));
        assertEquals(ApplicationState.CONFLICT, FormsApplication.getState());
    }
}
