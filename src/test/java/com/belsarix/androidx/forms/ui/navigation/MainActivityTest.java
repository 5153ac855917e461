/*
 * Tests MainActivity end to end under Robolectric. Each test starts the app assigned to the server
 * from StandIn.start, which serves the forms and table. It opens the main screen, syncs by pulling
 * to refresh and running the WorkManager work that the pull enqueues, and then checks the lists,
 * badges, dialogs and started activities of the templates, drafts, yours and submissions tabs. The
 * app updates lists and enqueues work outside the test's own calls, so most helpers poll: they
 * idle the main looper, sleep 10 ms and retry up to 300 times, then either fail or return what
 * they last saw. Drafts and submissions are created directly through FormsRepository, and swipe
 * actions are driven by opening SwipeLayout rows and clicking their buttons.
 */
package com.belsarix.androidx.forms.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.network.SyncWithServerTest;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.daimajia.swipe.SwipeLayout;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** The main screen and its four tabs, from the app's start in the ASSIGNED state, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the intent extra keys for the template id and the submission id; the tests read
     * them with -1 as the default, so -1 means the extra is absent.
     */
    private static final String FORM_KEY = "com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey";
    private static final String SUBMISSION_KEY = "com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey";
    /**
     * A one-question definition, shared by the dispatched forms that two tests add.
     */
    private static final String PICKUP = "<form><model name=\"pickup\"/><question identifier=\"note\" type=\"dm:string\" title=\"Note\"/></form>";

    FormsApplication app;
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = AppMembers.application();
        server = StandIn.start(app);
        StandIn.assign(server);
        SyncWithServerTest.serveFormsAndTable(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains what setup posted, so the first list read sees the started screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static Set<UUID> workIds() throws Exception {
        Set<UUID> ids = new HashSet<>();
        // get() blocks until WorkManager answers; the ids of all work tagged "DmWorker" are
        // collected in any state, so an id that was not there before marks newly enqueued work.
        for (WorkInfo info : WorkManager.getInstance(AppMembers.application()).getWorkInfosByTag("DmWorker").get()) {
            ids.add(info.getId());
        }
        return ids;
    }

    /**
     * Pulls the list down as a user does. Robolectric runs the spinner's animation but never tells
     * the spinner it ended, where the refresh is announced: the pull does.
     */
    private static void pullToRefresh(MainActivity main) throws Exception {
        View refresh = main.findViewById(R.id.swipeRefreshLayout);
        long time = SystemClock.uptimeMillis();
        // Eleven events: DOWN at y 10, then a MOVE every 50 pixels up to y 510, with event time
        // growing one millisecond per pixel.
        for (int y = 0; y <= 500; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
        }
        // The release ends the 500-pixel drag, 50 ms after the last move.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 550, MotionEvent.ACTION_UP, 100, 510, 0));
        // The spinner is a private field and View.onAnimationEnd is protected, so both are reached
        // by reflection with setAccessible.
        Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner.get(refresh));
    }

    /** Pulls to refresh, runs the work it enqueues and waits for the forms to be saved. */
    public static void sync(MainActivity main) throws Exception {
        // The snapshot is taken before the pull, so awaitWorkAndRunIt can tell the sync's work
        // from work enqueued earlier.
        Set<UUID> before = workIds();
        pullToRefresh(main);
        awaitWorkAndRunIt(before);
        // Each round re-reads the templates and, if any is not yet SAVED, runs the enqueued work
        // again and sleeps 10 ms; after 300 rounds it returns anyway and leaves the check to the
        // caller's assertions.
        for (int i = 0; i < 300; i++) {
            boolean saved = true;
            // With no templates, saved stays true and the method returns at once.
            for (Form form : AppMembers.formsRepository().findTemplateFormDeclarations().blockingFirst()) {
                saved &= form.getPersistentState().isAtLeast(RootQuestion.PersistentState.SAVED);
            }
            if (saved) {
                return;
            }
            StandIn.runEnqueuedWork(AppMembers.application());
            Thread.sleep(10);
        }
    }

    /** Waits for work that an app thread enqueues after {@code before}, then runs it. */
    private static void awaitWorkAndRunIt(Set<UUID> before) throws Exception {
        // Each round drains the main looper first, so anything app code posted there runs before
        // the work ids are compared.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            // Any id missing from before marks new work, and only then is the enqueued work run.
            if (!before.containsAll(workIds())) {
                StandIn.runEnqueuedWork(AppMembers.application());
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(10);
        }
        // Fails after about 3 s when no new work appeared.
        fail("no work was enqueued");
    }

    private static void selectTab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The badge count of a tab once it is {@code expected}, or as it is after a while. */
    private static int badge(MainActivity main, int tabId, int expected) throws InterruptedException {
        BottomBarTab tab = main.findViewById(tabId);
        // Stops early once the count matches; the caller asserts the returned value, so a mismatch
        // shows the last count seen.
        for (int i = 0; i < 300 && tab.getBadgeCount() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return tab.getBadgeCount();
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden view reads as null, so assertNull on a row's text means that view is not
        // visible.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** The rows of the shown tab once their titles are {@code titles}, in that order. */
    private static List<View> rows(MainActivity main, String... titles) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            // The 20 ms idle advances the looper clock, so delayed posts also run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            RecyclerView list = main.findViewById(R.id.FormList);
            // Measuring and laying out the list at 480 by 2000 pixels makes it bind its rows, and
            // that height is enough for every list these tests expect.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            List<View> rows = new ArrayList<>();
            shown.clear();
            // Only attached children are read, so the rows are the bound views in the order shown.
            for (int c = 0; c < list.getChildCount(); c++) {
                rows.add(list.getChildAt(c));
                shown.add(text(list.getChildAt(c), R.id.title));
            }
            // The titles must match in order; with no titles the method waits for an empty list.
            if (shown.equals(Arrays.asList(titles))) {
                return rows;
            }
            Thread.sleep(10);
        }
        // The message lists the titles seen in the last round, so the mismatch is visible.
        throw new AssertionError("rows shown: " + shown);
    }

    /** The next activity the app starts, once it does. */
    private Intent nextStartedActivity() throws InterruptedException {
        Intent started = null;
        // Sleeps and idles before each read because the start can happen after the triggering call
        // returns; returns null if nothing started after 300 tries.
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Maps a server form id to the local persistent id that FormCompletionActivity receives, and
     * fails if no template has that id.
     */
    private long templateId(long remoteFormId) {
        for (Form form : AppMembers.formsRepository().findTemplateFormDeclarations().blockingFirst()) {
            if (form.getRemoteFormId() == remoteFormId) {
                return form.getPersistentEntityId();
            }
        }
        throw new AssertionError("no form " + remoteFormId);
    }

    @Test
    public void afterASyncTheTemplatesTabListsTheServersFormsOpensOneAndSaysWhenResourcesAreMissing() throws Exception {
        // The inspection's price table is not on the server.
        server.resources.clear();
        MainActivity main = open(new Intent());
        // Waits until the list is empty before any sync.
        rows(main);

        sync(main);
        List<View> rows = rows(main, "Delivery", "Inspection");
        // The count text is the formatted resource with 2, the number of templates.
        assertEquals(app.getString(R.string.main_forms_count, 2), ((TextView) main.findViewById(R.id.formsCountTextView)).getText().toString());
        // Inspection is the second row, and its description is replaced by the missing-resource
        // message.
        assertEquals(app.getString(R.string.form_card_resource_description_missing), text(rows.get(1), R.id.description));

        rows.get(1).findViewById(R.id.form_item_layout).performClick();
        // Tapping a form whose resources are missing starts no activity; a dialog shows instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.main_form_can_not_open_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once the table is on the server, a sync brings it and the list says so at once.
        SyncWithServerTest.serveFormsAndTable(server);
        // The second sync runs after the table is served again.
        sync(main);
        // Up to 100 re-reads, fetching the rows each time because a bound row view can be replaced
        // after the sync.
        for (int i = 0; i < 100 && !"Site visit".equals(text(rows.get(1), R.id.description)); i++) {
            rows = rows(main, "Delivery", "Inspection");
        }
        assertEquals("Site visit", text(rows.get(1), R.id.description));

        rows.get(0).findViewById(R.id.form_item_layout).performClick();
        // Delivery has server id 12, and its tap opens FormCompletionActivity with the local
        // template id.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FormCompletionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(templateId(12), started.getLongExtra(FORM_KEY, -1));

        assertTrue(shadowOf(main).clickMenuItem(R.id.SettingsMenuItem));
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Search narrows the list by title.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search_item).getActionView();
        // With false the query is only typed, not submitted, and the list still narrows.
        search.setQuery("insp", false);
        rows(main, "Inspection");
        search.setQuery("", false);
        rows(main, "Delivery", "Inspection");

        // A launch with the OPEN_FORM option opens the form of that server id.
        Intent launch = new Intent();
        // The option key is the LaunchArguments prefix plus MainActivity's form-id option, and
        // "12" is the server id.
        launch.putExtra(LaunchArguments.EXTRA_OPTION_PREFIX + MainActivity.OPTION_FORM_ID, "12");
        open(launch);
        // The second MainActivity opens the form after a delay, so the intent is polled instead of
        // read at once.
        assertEquals(templateId(12), nextStartedActivity().getLongExtra(FORM_KEY, -1));
    }

    @Test
    public void aDefinitionTheModelCannotBuildIsStoredWithItsErrorAndListedSo() throws Exception {
        // A repeat holds one compound question, not two text questions.
        server.addForm(new StandInServer.HeldForm(14, "1", "Audit", "", false, "", "<form><model name=\"audit\"/>"
                + "<question identifier=\"rows\" type=\"repeat\" title=\"Rows\"><question identifier=\"a\" type=\"dm:string\"/>"
                + "<question identifier=\"b\" type=\"dm:string\"/></question></form>"));
        MainActivity main = open(new Intent());
        sync(main);
        List<View> rows = rows(main, "Audit", "Delivery", "Inspection");
        // The Audit definition cannot be built, so its row shows the download error status while
        // Delivery's status view is hidden.
        assertEquals(app.getString(R.string.download_status_error), text(rows.get(0), R.id.status));
        assertNull(text(rows.get(1), R.id.status));
        // The first template is expected to be Audit, the same order the list shows.
        Form audit = AppMembers.formsRepository().findTemplateFormDeclarations().blockingFirst().get(0);
        // The unbuildable form is stored, not dropped, with state SAVED_WITH_ERROR and a non-empty
        // error message.
        assertEquals(RootQuestion.PersistentState.SAVED_WITH_ERROR, audit.getPersistentState());
        assertFalse(audit.getLastErrorMessage().isEmpty());
    }

    /** Starts a submission of the delivery form and saves it as a draft, as the form screen does. */
    private FormSubmission draft(String note) throws Exception {
        FormsRepository repository = AppMembers.formsRepository();
        // Waits for a new submission of template 12, which is Delivery.
        FormSubmission submission = repository.createFormSubmission(templateId(12)).blockingGet();
        ((TextUserInputAnswer) submission.getMemberAnswers().get("note")).setTextValue(note);
        // The state is moved before saving, so what gets stored is a draft.
        submission.moveToState(Submittable.PersistentState.SAVED_AS_DRAFT);
        repository.saveFormSubmissionDraftChangesToSource(submission).blockingAwait();
        return submission;
    }

    private static void swipeOpen(View row, SwipeLayout.DragEdge edge, int action) {
        SwipeLayout swipe = row.findViewById(R.id.swipe_layout);
        // Passing false opens without animation, so the action button is clickable at once; in
        // these tests the left edge holds submit and retry and the right edge holds delete.
        swipe.open(false, edge);
        row.findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDraftIsResumedSubmittedBySwipeAndShowsUnderSubmissions() throws Exception {
        MainActivity main = open(new Intent());
        sync(main);
        rows(main, "Delivery", "Inspection");
        FormSubmission submission = draft("left at the door");

        selectTab(main, R.id.drafts_tab);
        List<View> rows = rows(main, "Delivery");
        // The one Delivery draft is the only row, and the badge counts it.
        assertEquals(1, badge(main, R.id.drafts_tab, 1));

        rows.get(0).findViewById(R.id.form_item_layout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FormCompletionActivity.class.getName(), started.getComponent().getClassName());
        // Resuming a draft passes both its submission id and its template id.
        assertEquals(submission.getPersistentEntityId(), started.getLongExtra(SUBMISSION_KEY, -1));
        assertEquals(templateId(12), started.getLongExtra(FORM_KEY, -1));

        // The snapshot is taken before the swipe, so awaitWorkAndRunIt waits for the upload that
        // the swipe enqueues.
        Set<UUID> work = workIds();
        swipeOpen(rows.get(0), SwipeLayout.DragEdge.Left, R.id.submit_draft_swipe_action);
        awaitWorkAndRunIt(work);
        // Once sent, the draft leaves the drafts tab, so this waits for an empty list.
        rows(main);
        assertEquals(1, server.submissions.size());

        // The sent submission is new until the submissions tab shows it.
        assertEquals(1, badge(main, R.id.submissions_tab, 1));
        selectTab(main, R.id.submissions_tab);
        rows = rows(main, "Delivery");
        // Showing the submissions tab clears its badge.
        assertEquals(0, badge(main, R.id.submissions_tab, 0));
        // Confirmed: the time it was sent, no retry.
        assertTrue(text(rows.get(0), R.id.status).matches(".*\\d.*"));
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.retry_swipe_action).getVisibility());

        // Tapping a sent submission opens it by its submission id.
        rows.get(0).findViewById(R.id.form_item_layout).performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(submission.getPersistentEntityId(), started.getLongExtra(SUBMISSION_KEY, -1));
    }

    @Test
    public void aDraftWithAnEmptyRequiredAnswerSubmittedBySwipeOpensInTheFormScreenAndIsNotSent() throws Exception {
        server.addForm(new StandInServer.HeldForm(15, "1", "Meter", "", false, "",
                "<form><model name=\"meter\"/><question identifier=\"reading\" type=\"dm:string\" title=\"Reading\" required=\"true\"/></form>"));
        MainActivity main = open(new Intent());
        sync(main);
        // Meter is listed after the two served templates.
        rows(main, "Delivery", "Inspection", "Meter");
        // The reading is required; the draft leaves it empty.
        FormsRepository repository = AppMembers.formsRepository();
        FormSubmission submission = repository.createFormSubmission(templateId(15)).blockingGet();
        submission.moveToState(Submittable.PersistentState.SAVED_AS_DRAFT);
        repository.saveFormSubmissionDraftChangesToSource(submission).blockingAwait();

        selectTab(main, R.id.drafts_tab);
        Set<UUID> work = workIds();
        // Submitting a draft with an empty required answer opens it in the form screen instead of
        // sending it.
        swipeOpen(rows(main, "Meter").get(0), SwipeLayout.DragEdge.Left, R.id.submit_draft_swipe_action);
        Intent started = nextStartedActivity();
        assertEquals(FormCompletionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(submission.getPersistentEntityId(), started.getLongExtra(SUBMISSION_KEY, -1));
        // Unchanged work ids show that no upload was enqueued.
        assertEquals(work, workIds());
        assertEquals(0, server.submissions.size());
    }

    @Test
    public void theDraftsTabListsTheDraftsOfDispatchedFormsAndOfTemplatesAsItsBadgeCountsThem() throws Exception {
        // Pickup and Return share one definition, and the flag set here keeps them out of the
        // templates list, as the next rows call shows.
        server.addForm(new StandInServer.HeldForm(13, "1", "Pickup", "", true, "", PICKUP));
        server.addForm(new StandInServer.HeldForm(14, "1", "Return", "", true, "", PICKUP));
        MainActivity main = open(new Intent());
        sync(main);
        rows(main, "Delivery", "Inspection");
        // The pickup is started, the return not.
        long pickupId = AppMembers.formsRepository().findDispatchedFormDeclarationsWithSubmissionId().blockingFirst()
                .get(0).getForm().getPersistentEntityId();
        // This submission is only created, not saved as a draft, yet it is listed in the drafts
        // tab.
        FormSubmission pickup = AppMembers.formsRepository().createFormSubmission(pickupId).blockingGet();
        draft("left at the door");

        selectTab(main, R.id.drafts_tab);
        // Return has no submission, so it is not listed, and the badge counts only Pickup and
        // Delivery.
        List<View> rows = rows(main, "Pickup", "Delivery");
        assertEquals(2, badge(main, R.id.drafts_tab, 2));
        rows.get(0).findViewById(R.id.form_item_layout).performClick();
        assertEquals(pickup.getPersistentEntityId(), nextStartedActivity().getLongExtra(SUBMISSION_KEY, -1));
    }

    @Test
    public void aDispatchedFormIsListedUnderItsTabAndResumesItsSubmission() throws Exception {
        server.addForm(new StandInServer.HeldForm(13, "1", "Pickup", "", true, "", PICKUP));
        MainActivity main = open(new Intent());
        sync(main);
        rows(main, "Delivery", "Inspection");
        // The yours tab badge counts the one dispatched form.
        assertEquals(1, badge(main, R.id.yours_tab, 1));

        // The form filter's "yours" label selects the same tab as the bottom bar.
        main.findViewById(R.id.your_forms).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.yours_tab, ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentTabId());
        List<View> rows = rows(main, "Pickup");
        long pickupId = AppMembers.formsRepository().findDispatchedFormDeclarationsWithSubmissionId().blockingFirst()
                .get(0).getForm().getPersistentEntityId();
        rows.get(0).findViewById(R.id.form_item_layout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(pickupId, started.getLongExtra(FORM_KEY, -1));
        // No submission exists yet, so the tap carries only the form id and the submission extra
        // is absent.
        assertEquals(-1, started.getLongExtra(SUBMISSION_KEY, -1));

        // Once its submission is started, a tap resumes that submission.
        FormSubmission submission = AppMembers.formsRepository().createFormSubmission(pickupId).blockingGet();
        // The list picks up the new submission after a delay, so the row is tapped again until an
        // intent carries a submission id, up to 300 times.
        for (int i = 0; i < 300 && started.getLongExtra(SUBMISSION_KEY, -1) == -1; i++) {
            Thread.sleep(10);
            rows(main, "Pickup").get(0).findViewById(R.id.form_item_layout).performClick();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(submission.getPersistentEntityId(), started.getLongExtra(SUBMISSION_KEY, -1));
    }

    @Test
    public void aDraftIsDeletedBySwipeAfterTheUserConfirms() throws Exception {
        MainActivity main = open(new Intent());
        sync(main);
        rows(main, "Delivery", "Inspection");
        draft("one");

        selectTab(main, R.id.drafts_tab);
        List<View> rows = rows(main, "Delivery");
        swipeOpen(rows.get(0), SwipeLayout.DragEdge.Right, R.id.delete_draft_swipe_action);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the draft, and the list still shows its row.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rows(main, "Delivery");

        swipeOpen(rows.get(0), SwipeLayout.DragEdge.Right, R.id.delete_draft_swipe_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the row and the stored draft.
        rows(main);
        assertTrue(AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().isEmpty());
    }

    @Test
    public void anUploadTheServerRefusedShowsAsFailedAndIsRetriedFromTheSubmissionsTab() throws Exception {
        MainActivity main = open(new Intent());
        sync(main);
        rows(main, "Delivery", "Inspection");
        draft("left at the door");
        selectTab(main, R.id.drafts_tab);

        // The server refuses submissions of a form it no longer lists.
        StandInServer.HeldForm delivery = server.forms.remove(12L);
        Set<UUID> work = workIds();
        swipeOpen(rows(main, "Delivery").get(0), SwipeLayout.DragEdge.Left, R.id.submit_draft_swipe_action);
        awaitWorkAndRunIt(work);

        // A failed submission also counts as new on the submissions tab.
        assertEquals(1, badge(main, R.id.submissions_tab, 1));
        selectTab(main, R.id.submissions_tab);
        List<View> rows = rows(main, "Delivery");
        // The status changes after the list is shown, so rows are re-read until it says failed.
        for (int i = 0; i < 300 && !app.getString(R.string.failed).equals(text(rows.get(0), R.id.status)); i++) {
            rows = rows(main, "Delivery");
        }
        assertEquals(app.getString(R.string.failed), text(rows.get(0), R.id.status));
        assertEquals(0, server.submissions.size());

        server.addForm(delivery);
        work = workIds();
        // The retry swipe enqueues upload work again, now that the form is served.
        swipeOpen(rows.get(0), SwipeLayout.DragEdge.Left, R.id.retry_swipe_action);
        awaitWorkAndRunIt(work);
        // Re-reads until the status no longer says failed.
        for (int i = 0; i < 300 && app.getString(R.string.failed).equals(text(rows.get(0), R.id.status)); i++) {
            rows = rows(main, "Delivery");
        }
        assertEquals(1, server.submissions.size());
        // Once sent, the submission hides its retry action.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.retry_swipe_action).getVisibility());
    }
}
