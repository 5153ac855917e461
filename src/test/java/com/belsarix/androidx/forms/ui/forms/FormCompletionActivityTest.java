/*
 * Robolectric tests that drive FormCompletionActivity end to end: each builds a form with
 * CaptureForms, opens the activity with a form id and a submission id, fills answers through the
 * real views and checks what the screen, the repository or the upload server ends up holding. The
 * static helpers find a question by its title text, type into its field, submit through the menu
 * and the save button of the submit step, and pump the main looper while background threads
 * finish. Answer changes are buffered and stored off the main thread, so most steps idle or poll
 * before asserting.
 */
package com.belsarix.androidx.forms.ui.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.NumericAnswer;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/**
 * Robolectric supplies the Android framework and the application, so activities, dialogs and the
 * main looper are all driven by hand from the test thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FormCompletionActivityTest {

    /** Opens the form as the main screen does: a new submission (id 0) or a stored one. */
    static FormCompletionActivity open(long formId, long submissionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormCompletionActivity.class)
                .putExtra(FormCompletionActivity.FORM_SQL_KEY, formId)
                .putExtra(FormCompletionActivity.FORM_SUBMISSION_SQL_KEY, submissionId);
        // setup takes the activity through create, start and resume, but the questions view can
        // appear later than that, so the loop polls for up to about 3 s until it exists.
        FormCompletionActivity activity = Robolectric.buildActivity(FormCompletionActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && activity.findViewById(R.id.FormCompletionQuestionsView) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Gives the questions that were just shown time to bind their answers before callers look
        // them up.
        idle();
        return activity;
    }

    /** Lets buffered answer changes (250 ms) and io-thread work reach the screen. */
    static void idle() throws InterruptedException {
        // Four rounds of a real 100 ms sleep plus 300 ms of looper time give about 1.2 s of looper
        // clock in all. That covers the 250 ms buffer several times over and lets background
        // threads post their results.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    /** The question on screen whose title reads so (a required one ends in "*"). */
    static View question(FormCompletionActivity activity, String title) {
        // Only direct children of the questions view are returned, so the match is the whole
        // question row, however deep its title sits inside it.
        ViewGroup questions = activity.findViewById(R.id.FormCompletionQuestionsView);
        for (int i = 0; i < questions.getChildCount(); i++) {
            if (hasTitle(questions.getChildAt(i), title)) {
                return questions.getChildAt(i);
            }
        }
        throw new AssertionError("no question " + title);
    }

    private static boolean hasTitle(View view, String title) {
        int id = view.getId();
        // A title can sit in any of three TextView ids, depending on the question's layout. Stars
        // are stripped before comparing, so a required question shown as count* still matches
        // count; the search is depth-first and stops at the first match.
        if (view instanceof TextView && (id == R.id.hint || id == R.id.title || id == R.id.question_layout_hint)) {
            return ((TextView) view).getText().toString().replace("*", "").equals(title);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasTitle(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    static EditText input(FormCompletionActivity activity, String title) {
        // Text questions and the date and time fields in these tests all expose their field as
        // R.id.input; a layout without that id gives null.
        return question(activity, title).findViewById(R.id.input);
    }

    static void type(FormCompletionActivity activity, String title, String text) {
        // setText goes through the field's text watchers, so the answer takes the same buffered
        // path as typing, and callers idle before reading values derived from it.
        input(activity, title).setText(text);
    }

    static void submit(FormCompletionActivity activity) throws InterruptedException {
        // The submit menu item opens a step with its own save button; the looper drain lets that
        // button appear before it is clicked.
        shadowOf(activity).clickMenuItem(R.id.submitFormMenuItem);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.submit_progress_save_button).performClick();
        // When validation fails the activity never finishes, and awaitFinish simply gives up after
        // about 2 s, which the required-question tests rely on.
        CaptureForms.awaitFinish(activity);
    }

    /**
     * The picker's OK, as its button delivers it; the dialog goes before it is ever laid out (the
     * framework's calendar view does not lay out under Robolectric).
     */
    static void ok(DialogInterface.OnClickListener dialog) {
        // Passing BUTTON_POSITIVE makes the picker report its current date or time to its
        // listener, as pressing OK would.
        dialog.onClick((DialogInterface) dialog, DialogInterface.BUTTON_POSITIVE);
        ((Dialog) dialog).dismiss();
    }

    static Map<String, String> uploadedAnswers(StandInServer server) {
        Map<String, String> values = new HashMap<>();
        // Reads only the first upload received. Each answer's path attribute is cut back to its
        // last segment, so /data/name becomes name, and its text is the uploaded value.
        NodeList answers = server.submissions.get(0).answers.getDocumentElement().getElementsByTagName("answer");
        for (int i = 0; i < answers.getLength(); i++) {
            Element answer = (Element) answers.item(i);
            values.put(answer.getAttribute("path").replaceAll(".*/", ""), answer.getTextContent());
        }
        return values;
    }

    @Test
    public void everyScalarKindFilledInAndSubmittedReachesTheServer() throws Exception {
        FormsApplication app = AppMembers.application();
        // The server is made the app's server before anything is queued, and the finally block
        // stops it even when an assertion fails.
        StandInServer server = StandIn.start(app);
        try {
            StandIn.assign(server);
            // The organization's form 7 (the one CaptureForms stores), which the server takes submissions of.
            server.addForm(new StandInServer.HeldForm(7L, "1", "Capture", "", false, "", "<form/>"));
            // Camera permission and the camera feature are both granted so that the barcode
            // question can open the scanner.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            CaptureForms forms = new CaptureForms();
            // One top-level question of each scalar type, each at /data/ plus its identifier,
            // which is the last segment uploadedAnswers keys the values by.
            for (String[] q : new String[][]{{"name", "dm:string"}, {"count", "integer"}, {"price", "decimal"},
                    {"mail", "dm:email"}, {"phone", "dm:phoneNumber"}, {"secret", "dm:password"}, {"day", "date"},
                    {"hour", "time"}, {"moment", "datetime"}, {"ok", "boolean"}, {"code", "dm:barcode"}}) {
                forms.question(null, q[0], "/data/" + q[0], q[1], null);
            }
            long fruit = forms.question(null, "fruit", "/data/fruit", "dm:select", null);
            forms.option(fruit, "Apple", "apple");
            forms.option(fruit, "Pear", "pear");
            // Id 0 opens a new submission of the form just built.
            FormCompletionActivity activity = open(forms.formId, 0L);

            type(activity, "name", "Ada");
            type(activity, "count", "42");
            type(activity, "price", "3.5");
            type(activity, "mail", "ada@example.org");
            type(activity, "phone", "+44 20 7946 0000");
            type(activity, "secret", "s3cret");

            input(activity, "day").performClick();
            // The month index is zero-based, so index 2 is uploaded as month 03, as the assertion
            // below expects.
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(2026, 2, 14);
            ok(date);
            input(activity, "hour").performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(9, 30);
            ok(time);
            input(activity, "moment").performClick();
            // The datetime question first shows a date picker and, once that is confirmed, a time
            // picker, which getLatestDialog then returns; month index 11 is uploaded as month 12.
            DatePickerDialog momentDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
            momentDate.updateDate(2026, 11, 24);
            ok(momentDate);
            TimePickerDialog momentTime = (TimePickerDialog) ShadowDialog.getLatestDialog();
            momentTime.updateTime(18, 5);
            ok(momentTime);

            question(activity, "ok").findViewById(R.id.boolean_yes_layout).performClick();
            // Cleared and answered again, the yes/no question keeps the new answer.
            idle();
            // Each click is buffered like typed text, so idle separates the answer, the clear and
            // the new answer.
            question(activity, "ok").findViewById(R.id.clear_button).performClick();
            idle();
            question(activity, "ok").findViewById(R.id.boolean_yes_layout).performClick();
            RecyclerView options = question(activity, "fruit").findViewById(R.id.inline_select_list);
            // Nothing lays the inline list out in this test, and findViewHolderForAdapterPosition
            // returns null for rows that were never laid out, so it is measured and laid out by
            // hand at 480 by 800. Position 1 is the second option added, Pear.
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            options.layout(0, 0, 480, 800);
            options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.inline_select_row_layout).performClick();

            // The barcode icon opens the scanner for this question; the code typed there comes back into the field.
            question(activity, "code").findViewById(R.id.barcodeIconLayout).performClick();
            Intent scan = shadowOf(activity).getNextStartedActivity();
            assertEquals(AnswerBarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
            // The scanner is built from the very intent the form screen started, as the system
            // would do.
            AnswerBarcodeCaptureActivity scanner = Robolectric.buildActivity(AnswerBarcodeCaptureActivity.class, scan).setup().get();
            ShadowLooper.idleMainLooper();
            // Manual entry lets a code be typed instead of scanned, so no camera preview is
            // needed.
            scanner.findViewById(R.id.barcodeCaptureManualInputButton).performClick();
            ShadowLooper.idleMainLooper();
            ((EditText) scanner.findViewById(R.id.barcodeEditText)).setText("4006381333931");
            scanner.findViewById(R.id.save).performClick();
            assertTrue(scanner.isFinishing());
            // Saving finishes the scanner at once; idle then lets the answer reach the form
            // screen's field.
            idle();
            assertEquals("4006381333931", input(activity, "code").getText().toString());

            submit(activity);
            assertTrue(activity.isFinishing());
            // The upload is enqueued from an io thread once the submission is stored.
            for (int i = 0; i < 100 && server.submissions.isEmpty(); i++) {
                Thread.sleep(20);
                // Each pass runs the app's queued background work directly, for up to 100 passes
                // of 20 ms.
                StandIn.runEnqueuedWork(app);
            }
            // If the count is wrong, the message prints the completed submissions, which shows
            // whether the submission was stored but never sent.
            assertEquals(String.valueOf(AppMembers.formsRepository().findCompletedFormSubmissions().blockingFirst()), 1, server.submissions.size());
            Map<String, String> sent = uploadedAnswers(server);
            assertEquals("Ada", sent.get("name"));
            assertEquals("42", sent.get("count"));
            assertEquals("3.5", sent.get("price"));
            assertEquals("ada@example.org", sent.get("mail"));
            assertEquals("+44 20 7946 0000", sent.get("phone"));
            assertEquals("s3cret", sent.get("secret"));
            // Dates and times are checked only by prefix, so any seconds or zone suffix the app
            // appends does not matter.
            assertTrue(sent.get("day"), sent.get("day").startsWith("2026-03-14"));
            assertTrue(sent.get("hour"), sent.get("hour").startsWith("09:30"));
            assertTrue(sent.get("moment"), sent.get("moment").startsWith("2026-12-24T18:05"));
            assertEquals("true", sent.get("ok"));
            // A select answer is uploaded as a JSON-style array of the chosen values, not their
            // labels.
            assertEquals("[\"pear\"]", sent.get("fruit"));
            assertEquals("4006381333931", sent.get("code"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void requiredQuestionLeftEmptyBlocksSubmissionUntilAnswered() throws Exception {
        CaptureForms forms = new CaptureForms();
        // Eight plain questions above the required one push it down the screen, so the scroll
        // check after the failed submit can see a non-zero offset.
        for (int i = 1; i <= 8; i++) {
            forms.question("note" + i, "dm:string", null, null);
        }
        forms.question("count", "integer", "true", null);
        FormCompletionActivity activity = open(forms.formId, 0L);
        View count = question(activity, "count");
        // The star after the title is how the screen marks a question whose required formula is
        // "true".
        assertTrue(((TextView) count.findViewById(R.id.hint)).getText().toString().endsWith("*"));

        submit(activity);
        // The failed submit leaves the activity open, with its message on the empty required
        // question only.
        assertFalse(activity.isFinishing());
        TextView message = count.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.question_answer_required), message.getText().toString());
        // The unanswered note1 has no required rule, so its error view stays gone.
        assertEquals(View.GONE, question(activity, "note1").findViewById(R.id.errorText).getVisibility());
        // Two seconds of looper time let the scroll to the failing question finish before its
        // offset is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(((ScrollView) activity.findViewById(R.id.FormCompletionScrollView)).getScrollY() > 0);

        type(activity, "count", "7");
        // With a valid answer, the same submit path finishes the activity and the earlier message
        // is hidden.
        submit(activity);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void emptyRequiredSelectShownAsAListStopsSubmissionWithItsMessage() throws Exception {
        CaptureForms forms = new CaptureForms();
        long fruit = forms.question("fruit", "dm:select", "true", null);
        // A label this long puts the options in SelectionActivity instead of inline.
        forms.option(fruit, "An apple from the orchard", "apple");
        FormCompletionActivity activity = open(forms.formId, 0L);

        submit(activity);
        assertFalse(activity.isFinishing());
        // A select question shown as a list reports its error in R.id.errors rather than
        // errorText.
        TextView message = question(activity, "fruit").findViewById(R.id.errors);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(activity.getString(R.string.question_answer_required), message.getText().toString());
    }

    @Test
    public void relevanceRuleHidesAndShowsAnotherQuestionOnScreen() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question("damaged", "boolean", null, null);
        forms.relevantQuestion("note", "dm:string", "{../damaged} = true");
        FormCompletionActivity activity = open(forms.formId, 0L);
        View note = question(activity, "note");
        // The note starts hidden because damaged has no answer yet, so its relevance formula does
        // not hold.
        assertEquals(View.GONE, note.getVisibility());

        // Yes makes the formula true and No makes it false; each change is buffered, hence idle
        // before checking.
        question(activity, "damaged").findViewById(R.id.boolean_yes_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, note.getVisibility());
        question(activity, "damaged").findViewById(R.id.boolean_no_layout).performClick();
        idle();
        assertEquals(View.GONE, note.getVisibility());
    }

    @Test
    public void calculatedAnswerFollowsItsInputsAndAnswersAreAutoSaved() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question("price", "decimal", null, null);
        forms.question("quantity", "integer", null, null);
        forms.question("total", "decimal", null, "{../price} * {../quantity}");
        FormCompletionActivity activity = open(forms.formId, 0L);
        EditText total = input(activity, "total");
        // The calculated question is disabled for input and stays empty until both of its inputs
        // have values.
        assertFalse(total.isEnabled());
        assertEquals("", total.getText().toString());

        type(activity, "price", "2.5");
        type(activity, "quantity", "4");
        idle();
        // 2.5 times 4 gives 10, and after the change 2.5 times 6 gives 15; the text is parsed as a
        // double, so its exact decimal form is not checked.
        assertEquals(10, Double.parseDouble(total.getText().toString()), 0.0001);

        type(activity, "quantity", "6");
        idle();
        assertEquals(15, Double.parseDouble(total.getText().toString()), 0.0001);

        // Answers reach the stored draft on their own (at most every 5 s), as the app may be killed at any time.
        FormSubmission stored = null;
        // Polls the stored submission for up to about 10 s until quantity is defined, then checks
        // that it holds 6 and not the earlier 4.
        for (int i = 0; i < 100 && (stored == null || !((NumericAnswer) stored.getMemberAnswers().get("quantity")).getNumericValue().isDefined()); i++) {
            Thread.sleep(100);
            stored = AppMembers.formsRepository().restoreActiveFormSubmission().blockingGet().orNull();
        }
        assertEquals("6", ((NumericAnswer) stored.getMemberAnswers().get("quantity")).getNumericValue().orNull().toString());

        // Opened again from its row, the submission comes back with what was auto-saved.
        FormCompletionActivity reopened = open(forms.formId, stored.getKey().getSubmissionId());
        assertEquals("6", input(reopened, "quantity").getText().toString());

        // Those answers were never saved: Back asks, and Discard deletes the still new form.
        reopened.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.discard_button).performClick();
        CaptureForms.awaitFinish(reopened);
        // Discarding removes the submission, so no draft remains.
        assertTrue(AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().isEmpty());
    }

    @Test
    public void newFormLeftWithDiscardOrUntouchedLeavesNoDraft() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question("name", "dm:string", null, null);
        FormCompletionActivity untouched = open(forms.formId, 0L);
        // With no answers given, Back finishes the screen without the test handling any dialog.
        untouched.onBackPressed();
        CaptureForms.awaitFinish(untouched);

        FormCompletionActivity activity = open(forms.formId, 0L);
        type(activity, "name", "Ada");
        idle();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard_button).performClick();
        CaptureForms.awaitFinish(activity);
        assertTrue(untouched.isFinishing() && activity.isFinishing());
        // Neither the untouched exit nor the discarded one leaves a draft behind.
        assertEquals(0, AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().size());
    }

    @Test
    public void sentSubmissionIsReadOnlyAndItsCopyIsADraft() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question("name", "dm:string", null, null);
        FormCompletionActivity activity = open(forms.formId, 0L);
        type(activity, "name", "Ada");
        submit(activity);
        // get(0) relies on the single submit above having produced exactly one completed
        // submission.
        PersistentFormSubmission sent = AppMembers.formsRepository().findCompletedFormSubmissions().blockingFirst().get(0);

        FormCompletionActivity reopened = open(forms.formId, sent.getLocalId());
        assertEquals("Ada", input(reopened, "name").getText().toString());
        // A sent submission is shown with its fields disabled.
        assertFalse(input(reopened, "name").isEnabled());
        shadowOf(reopened).clickMenuItem(R.id.copyFormMenuItem);
        // The copy is made in the background, so the test polls until one draft exists; the sent
        // submission stays completed beside it.
        CaptureForms.until(() -> AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().size() == 1);
        assertEquals(1, AppMembers.formsRepository().findCompletedFormSubmissions().blockingFirst().size());
    }

    @Test
    public void draftSavedWithDescriptionReopenedAndDeleted() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question("name", "dm:string", null, null);
        FormCompletionActivity activity = open(forms.formId, 0L);
        type(activity, "name", "Ada");
        idle();

        // Leaving with unsaved changes asks how to save them.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The save choice is an AlertDialog that holds the activity open until one of its buttons
        // is pressed.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((EditText) dialog.findViewById(R.id.description_edit_text)).setText("Kitchen");
        // Saving with a description stores the draft under that text, which is checked below.
        dialog.findViewById(R.id.save_with_description_button).performClick();
        CaptureForms.awaitFinish(activity);
        assertTrue(activity.isFinishing());
        List<PersistentFormSubmission> drafts = AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst();
        assertEquals(1, drafts.size());
        assertEquals("Kitchen", drafts.get(0).getDescription());

        // Reopened unchanged, it is left without asking.
        FormCompletionActivity unchanged = open(forms.formId, drafts.get(0).getLocalId());
        assertEquals("Ada", input(unchanged, "name").getText().toString());
        unchanged.onBackPressed();
        // The latest dialog is still the earlier save dialog, so this Back showed no new one.
        assertTrue(unchanged.isFinishing() && ShadowDialog.getLatestDialog() == dialog);

        FormCompletionActivity reopened = open(forms.formId, drafts.get(0).getLocalId());

        shadowOf(reopened).clickMenuItem(R.id.deleteFormMenuItem);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first; its positive button removes the draft and finishes
        // the screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CaptureForms.awaitFinish(reopened);
        assertTrue(reopened.isFinishing());
        assertTrue(AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().isEmpty());
    }
}
