/*
 * Tests follow the chain of activities the app starts and drive its dialogs while a StandInServer
 * answers its calls. await is the central helper: it idles the main looper, runs enqueued work and
 * polls a probe until the probe yields, so steps wait for the app instead of relying on timing.
 * started, openStarted and launchToMainActivity consume started intents in order. shownDialog and
 * tap find alert dialogs by title and press buttons by label. tearDown stops the server and resets
 * the theme, which several tests configure or pull.
 */
package com.belsarix.androidx.forms.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivityTest.showQrCode;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.views.CameraFeedView;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.util.SubmissionHistory;
import com.mikepenz.iconics.view.IconicsImageView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StandInServer;

/** Joining, signing up, leaving, the state dialogs and the settings screens, driven as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationScreensTest {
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
        // The theme is reset after each test because some tests write an organization theme into
        // shared preferences.
        Theme.reset(app, false);
    }

    /** Runs the main looper and the app's work until the probe gives a value (not null, not false). */
    <T> T await(Callable<T> probe) throws Exception {
        // Twenty seconds of wall time; a probe that never yields fails the test.
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // The looper is idled on both sides of the work run, so callbacks posted by that work
            // are delivered before the probe looks.
            ShadowLooper.idleMainLooper();
            StandIn.runEnqueuedWork(app);
            ShadowLooper.idleMainLooper();
            T value = probe.call();
            // A Boolean probe counts only when true, so await(() -> a == b) waits for the
            // condition. For example, Boolean.FALSE keeps looping while Boolean.TRUE is returned;
            // any other non-null value is returned as it is.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // The short sleep lets background threads make progress between polls.
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen the app starts and checks which it is. */
    Intent started(Class<?> screen) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees each started
        // screen once, in order.
        Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup takes the activity to resumed and visible; idling the looper then runs whatever
        // those steps posted.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    <A extends Activity> A openStarted(Class<A> screen) throws Exception {
        return open(screen, started(screen));
    }

    AlertDialog shownDialog(int titleId) throws Exception {
        AlertDialog dialog = await(() -> {
            // Only a showing AlertDialog counts, so an earlier dismissed dialog keeps the wait
            // going.
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing() ? (AlertDialog) latest : null;
        });
        // The title is read from appcompat's alertTitle view, so this helper works only for
        // appcompat AlertDialogs.
        assertEquals(app.getString(titleId), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    /** Taps the dialog's button that shows this label. */
    void tap(AlertDialog dialog, int labelId) {
        tap(dialog, app.getString(labelId));
    }

    void tap(AlertDialog dialog, String label) {
        // Buttons are tried in the order positive, negative, neutral, and the first visible one
        // whose text equals the label is clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == android.view.View.VISIBLE && label.contentEquals(button.getText())) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no button " + label);
    }

    /**
     * The app restarts at LauncherActivity, which is opened here and must then move on to
     * MainActivity.
     */
    void launchToMainActivity() throws Exception {
        open(LauncherActivity.class, started(LauncherActivity.class));
        started(MainActivity.class);
    }

    @Test
    public void joinWithAnEmptyFieldSendsNothingAndWithAGoodKeyReachesTheMainScreen() throws Exception {
        server.addOrganization("acme", "Acme", true);
        open(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        openStarted(UnassignedActivity.class).findViewById(R.id.join_organization_button).performClick();
        AssignmentRequestActivity request = openStarted(AssignmentRequestActivity.class);

        ((EditText) request.findViewById(R.id.org_key)).setText("acme");
        request.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(((EditText) request.findViewById(R.id.operator)).getError());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(ApplicationState.NOT_ASSIGNED, FormsApplication.getState());

        ((EditText) request.findViewById(R.id.operator)).setText("Olga");
        // With the name filled in, submit goes through AssignmentPendingActivity and then a
        // relaunch to MainActivity.
        request.findViewById(R.id.submit).performClick();
        openStarted(AssignmentPendingActivity.class);
        launchToMainActivity();
        assertEquals(ApplicationState.ASSIGNED, FormsApplication.getState());
        // The server must have stored the operator name that was sent, and the organization name
        // must come back from the server.
        assertEquals("Olga", server.devices.get(FormsApplication.deviceId()).operator);
        assertEquals("Acme", FormsApplication.getOrgName());
    }

    @Test
    public void joiningAnOrganizationWithAThemePullsItAndARepeatQuestionOpensUnderIt() throws Exception {
        // The organization names its theme by identifier. The checks below read the first held
        // colour as background and the second as foreground.
        server.addOrganization("acme", "Acme", true).theme = "acme-green";
        server.themes.put("acme-green", new StandInServer.HeldTheme(Arrays.asList("#E8F5E9", "#1B5E20"), new byte[]{1}, null));
        // The state is set straight to REQUEST_ASSIGNMENT, so opening AssignmentPendingActivity
        // makes the request and pulls the theme.
        FormsApplication.legacyUpdateState(ApplicationState.REQUEST_ASSIGNMENT, "Olga", null, "acme", null, null, null);
        open(AssignmentPendingActivity.class, new Intent());
        SharedPreferences theme = app.getSharedPreferences("FormsTheme", 0);
        // The theme arrives asynchronously, so the foreground colour in the FormsTheme preferences
        // is polled until it matches.
        await(() -> theme.getInt("ForegroundColor", 0) == Color.parseColor("#1B5E20"));
        assertEquals(Color.parseColor("#E8F5E9"), theme.getInt("BackgroundColor", 0));

        // A repeat question opened afterwards must tint its add icon with the theme's foreground
        // colour.
        IconicsImageView add = RepeatQuestionControllerTest.open(RepeatQuestionControllerTest.visitsForm()).get().findViewById(R.id.repeating);
        assertEquals(Color.parseColor("#1B5E20"), add.getIcon().getColorList().getDefaultColor());
        assertEquals("cmd_plus", add.getIcon().getIcon().getName());
    }

    @Test
    public void anInvitationFillsInTheOrganizationKey() throws Exception {
        // The invite link carries org_key, which must reach the request form by way of
        // UnassignedActivity.
        open(LauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://invite?org_key=acme")));
        openStarted(UnassignedActivity.class);
        AssignmentRequestActivity request = openStarted(AssignmentRequestActivity.class);
        assertEquals("acme", ((EditText) request.findViewById(R.id.org_key)).getText().toString());
    }

    @Test
    public void aBadKeyShowsItsDialogAndGoesBackToTheForm() throws Exception {
        // The server has no organization for this key, so the pending screen gets a bad-key
        // answer.
        FormsApplication.legacyUpdateState(ApplicationState.REQUEST_ASSIGNMENT, "Olga", null, "nobody", null, null, null);
        AssignmentPendingActivity pending = open(AssignmentPendingActivity.class, new Intent());
        // Tapping the dialog's button must close the pending screen, reset the state and leave no
        // device registered.
        tap(shownDialog(R.string.bad_org_key_in_assignment_request_title), R.string.bad_org_key_in_assignment_request_button);
        await(pending::isFinishing);
        assertEquals(ApplicationState.NOT_ASSIGNED, FormsApplication.getState());
        assertTrue(server.devices.isEmpty());
    }

    @Test
    public void signUpWithAnEmailTheServerAlreadyHasShowsItsDialog() throws Exception {
        // The email is already held by an account, so the sign-up must end in the email-taken
        // dialog and the account count must stay at one.
        server.accountsByEmail.put("olga@example.org", "farm");
        SignUpRequestActivity request = open(SignUpRequestActivity.class, new Intent());
        ((EditText) request.findViewById(R.id.requester_name)).setText("Olga");
        ((EditText) request.findViewById(R.id.requester_email)).setText("olga@example.org");
        ((EditText) request.findViewById(R.id.requester_organisation)).setText("Olga's Farm");
        // Next is pressed until it hides, which walks the form to its last page where submit is
        // shown.
        while (request.findViewById(R.id.next_button).getVisibility() == android.view.View.VISIBLE) {
            request.findViewById(R.id.next_button).performClick();
        }
        // Submitting without the consent box ticked must flag the box and start no screen.
        request.findViewById(R.id.submit).performClick();
        assertNotNull(((TextView) request.findViewById(R.id.comms_consent_checkbox)).getError());
        assertNull(shadowOf(app).getNextStartedActivity());

        request.findViewById(R.id.comms_consent_checkbox).performClick();
        request.findViewById(R.id.submit).performClick();
        SigningUpActivity signingUp = openStarted(SigningUpActivity.class);
        tap(shownDialog(R.string.title_sign_up_failed_email_taken), R.string.button_sign_up_edit_email);
        await(signingUp::isFinishing);
        assertEquals(ApplicationState.NOT_ASSIGNED, FormsApplication.getState());
        assertEquals(1, server.accountsByEmail.size());
    }

    @Test
    public void leavingTheOrganizationFromSettingsEndsOnTheWelcomeScreen() throws Exception {
        StandIn.assign(server);
        // A theme is configured here so the test can check afterwards that leaving removes its
        // Identifier from FormsTheme.
        Theme.INSTANCE.configure(app, "org-theme", Color.WHITE, Color.BLUE, null);
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        // Leaving starts from the options menu and is confirmed in its prompt.
        shadowOf(settings).clickMenuItem(R.id.miLeaveOrganization);
        tap(shownDialog(R.string.leave_organization_prompt_title), R.string.leave_organization_positive_button_text);

        // The launcher is opened twice: once after the leave, and again after the state reaches
        // NOT_ASSIGNED, this time landing on UnassignedActivity.
        open(LauncherActivity.class, started(LauncherActivity.class));
        await(() -> FormsApplication.getState() == ApplicationState.NOT_ASSIGNED);
        assertTrue(server.devices.isEmpty());
        open(LauncherActivity.class, started(LauncherActivity.class));
        started(UnassignedActivity.class);
        assertNull(FormsApplication.getOrgName());
        assertNull(FormsApplication.legacyGetOrgKey());
        assertNull(FormsApplication.getOperatorName());
        assertFalse(app.getSharedPreferences("FormsTheme", 0).contains("Identifier"));
    }

    @Test
    public void theConflictDialogRetriesUntilTheServerAgrees() throws Exception {
        StandIn.assign(server);
        // The server still reports the conflict, so the launcher's check fails and the failed
        // dialog stays up in CONFLICT.
        server.putInConflict(FormsApplication.deviceId(), "device unknown");
        FormsApplication.legacyUpdateState(ApplicationState.CONFLICT);
        open(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        AlertDialog failed = shownDialog(R.string.conflict_failed_title);
        assertEquals(ApplicationState.CONFLICT, FormsApplication.getState());

        // Once the conflict is cleared, retrying from the dialog must reassign the device and
        // reach MainActivity.
        server.conflicts.clear();
        tap(failed, R.string.conflict_failed_button);
        started(MainActivity.class);
        assertEquals(ApplicationState.ASSIGNED, FormsApplication.getState());

        // The organization ends the assignment during a conflict: the device leaves it, its details, theme and forms.
        Theme.INSTANCE.configure(app, "org-theme", Color.WHITE, Color.BLUE, null);
        new CaptureForms();
        // The app is put back in conflict and the device removed from the server, so the
        // assignment check finds that the device is no longer assigned.
        FormsApplication.stateInConflictWithServer("device unknown");
        server.devices.clear();
        // One run of this worker must reset the state and clear the organization details and the
        // theme. The stored forms go asynchronously, hence the await at the end.
        StandIn.runWorker(CheckAssignmentWorker.class, Data.EMPTY, app);
        assertEquals(ApplicationState.NOT_ASSIGNED, FormsApplication.getState());
        assertNull(FormsApplication.getOrgName());
        assertNull(FormsApplication.legacyGetOrgKey());
        assertFalse(app.getSharedPreferences("FormsTheme", 0).contains("Identifier"));
        await(() -> AppMembers.formsRepository().findTemplateFormDeclarations().blockingFirst().isEmpty());
    }

    @Test
    public void aChangedServerUrlPromptsOnLeavingAndIsSavedOrDiscarded() throws Exception {
        String url = server.baseUrl();
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        EditText field = settings.findViewById(R.id.privateUrlEditText);
        // The settings field must show the URL the app is currently using, which is the server's
        // base URL.
        assertEquals(url, field.getText().toString());

        // A different URL is typed in and then discarded. Settings must close and keep the old
        // URL.
        field.setText("http://127.0.0.1:1/");
        settings.onBackPressed();
        tap(shownDialog(R.string.unsaved_changes_title), "Discard");
        assertTrue(settings.isFinishing());
        assertEquals(url, FormsApplication.legacyGetPrivateServerUrl());

        // Settings with no changes must close on back without showing a prompt.
        settings = open(SettingsActivity.class, new Intent());
        settings.onBackPressed();
        assertTrue("unchanged settings leave without a prompt", settings.isFinishing());

        settings = open(SettingsActivity.class, new Intent());
        ((EditText) settings.findViewById(R.id.privateUrlEditText)).setText("http://127.0.0.1:1/");
        ((EditText) settings.findViewById(R.id.submissionLimitEditText)).setText("30");
        // Three changes are made and saved through the prompt: the URL, a history limit of 30
        // days, and detailed logging switched on from off.
        settings.findViewById(R.id.detailedLoggingSwitch).performClick();
        settings.onBackPressed();
        tap(shownDialog(R.string.unsaved_changes_title), "Save");
        await(settings::isFinishing);
        assertEquals("http://127.0.0.1:1/", FormsApplication.legacyGetPrivateServerUrl());
        assertEquals(30, new SubmissionHistory(app).getSubmissionHistoryDaysLimit());
        assertTrue(FormsApplication.isDiagnosticsLoggingOn());
    }

    @Test
    public void aQrCodeInACameraFrameSignsTheWebClientIn() throws Exception {
        StandIn.assign(server);
        // The server knows this session with no device attached yet; a successful sign-in must
        // fill in this device's id.
        server.webClientSessions.put("WEB-SESSION-7", "");
        // Camera permission and the camera feature are granted so WebAuthActivity builds its
        // camera preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        WebAuthActivity webAuth = open(WebAuthActivity.class, new Intent());
        CameraFeedView feed = (CameraFeedView) ((FrameLayout) webAuth.findViewById(R.id.web_auth_preview)).getChildAt(0);
        // The surface holder does not call back by itself under Robolectric, so surface creation
        // and a 640 by 480 size are signalled by hand to start the feed.
        for (SurfaceHolder.Callback callback : shadowOf(feed).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(feed.getHolder());
            callback.surfaceChanged(feed.getHolder(), 0, 640, 480);
        }
        // An unknown session code must show the failure text and keep the screen open for another
        // try.
        showQrCode(feed, "WEB-SESSION-UNKNOWN");
        TextView status = webAuth.findViewById(R.id.web_auth_status);
        await(() -> app.getString(R.string.web_auth_failed).contentEquals(status.getText()));
        assertTrue(!webAuth.isFinishing());

        showQrCode(feed, "WEB-SESSION-7");
        await(webAuth::isFinishing);
        assertEquals(FormsApplication.deviceId(), server.webClientSessions.get("WEB-SESSION-7"));
    }

    @Test
    public void joinThroughTheOrganizationSignInPage() throws Exception {
        server.addOrganization("acme", "Acme", true);
        server.signInAccounts.put("olga", "secret");
        // A browser activity that handles http VIEW intents is registered so the app has something
        // to open the sign-in page with.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        open(UnassignedActivity.class, new Intent()).findViewById(R.id.sso_sign_in_button).performClick();
        AssignmentWithSsoRequestActivity request = openStarted(AssignmentWithSsoRequestActivity.class);
        ((EditText) request.findViewById(R.id.org_key)).setText("acme");
        request.findViewById(R.id.submit).performClick();
        // The sign-in page is opened by a VIEW intent whose data is the page URL.
        Intent page = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, page.getAction());

        // The browser: shows the page, then posts its form with the user's name and password.
        HttpURLConnection get = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        String html = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder form = new StringBuilder("user=olga&password=secret");
        // Each hidden input on the page is copied into the post after the user name and password,
        // with its value URL-encoded.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) {
            form.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), StandardCharsets.UTF_8));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "sso/sign_in").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read; Location is
        // the link the browser would open next.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        // With the browsable category added, the link must resolve to
        // AssignmentWithSsoResponseActivity, just as it would from a browser.
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AssignmentWithSsoResponseActivity.class.getName(),
                app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);

        open(AssignmentWithSsoResponseActivity.class, answer);
        openStarted(AssignmentPendingActivity.class);
        launchToMainActivity();
        // The operator name must be the user name of the signed-in account.
        assertEquals("olga", FormsApplication.getOperatorName());
        assertEquals("Acme", FormsApplication.getOrgName());
    }

    @Test
    public void theVideosListShowsTheServersVideos() throws Exception {
        server.howToVideos.add(new StandInServer.HowToVideo("Your first form", "Fill a form in and send it", "http://127.0.0.1/v/1"));
        server.howToVideos.add(new StandInServer.HowToVideo("Drafts", "Keep a form for later", "http://127.0.0.1/v/2"));
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.howToVideosLabelTextView).performClick();
        HowToVideosActivity videos = openStarted(HowToVideosActivity.class);

        RecyclerView list = videos.findViewById(R.id.how_to_videos_list);
        // The adapter is set asynchronously, so the test waits for it. The measure and layout
        // calls then give the RecyclerView children to read, laid out in 480 by 800 pixels.
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Your first form", ((TextView) list.getChildAt(0).findViewById(R.id.how_to_video_title)).getText().toString());
        assertEquals("Keep a form for later", ((TextView) list.getChildAt(1).findViewById(R.id.how_to_video_description)).getText().toString());
    }
}
