/*
 * Drives repeat questions through FormCompletionActivity under Robolectric, using helpers the
 * tests combine. open starts a submission and waits for its question container. follow and back
 * hand control to a screen the form started and then return, and addRow uses both to add one named
 * row through FormCompoundQuestionActivity. visitsForm builds a repeat of compound rows summed up
 * by their name. The tests cover adding rows and deleting one after confirming, with a draft round
 * trip, filtering rows by typed or scanned search text, and a location repeat whose map opens
 * MultipleLocationsViewActivity.
 */
package com.belsarix.androidx.forms.controllers;

import static com.belsarix.androidx.forms.ui.forms.CaptureForms.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.util.Utils;

import arrow.core.Some;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RepeatQuestionControllerTest {

    /** Opens a new submission of the form as the main screen does, and waits for its questions. */
    public static ActivityController<FormCompletionActivity> open(CaptureForms forms) throws InterruptedException {
        // The two-argument intent carries no draft id, so a new submission starts.
        return open(Utils.getFormCompletionIntent(RuntimeEnvironment.getApplication(), forms.formId));
    }

    private static ActivityController<FormCompletionActivity> open(Intent intent) throws InterruptedException {
        ActivityController<FormCompletionActivity> form = Robolectric.buildActivity(FormCompletionActivity.class, intent).setup();
        // Polling until question_container exists lets callers look up question views straight
        // after open returns.
        until(() -> form.get().findViewById(R.id.question_container) != null);
        return form;
    }

    public static FormSubmission active() {
        // orNull gives null when no submission is active, so callers that go on to read its
        // answers would throw NullPointerException.
        return AppMembers.formsRepository().getActiveSubmission().getValue().orNull();
    }

    /** The screen a tap started, opened while the form waits behind it. */
    public static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> from, Class<T> type)
            throws InterruptedException {
        // Takes the intent the activity started last and fails the test when it targets another
        // class. A null intent would throw NullPointerException here.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the caller mirrors it going behind the new screen without being
        // destroyed, so back can later restart and resume it.
        from.pause().stop();
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** Back on the form once the screen above it has finished. */
    public static void back(ActivityController<? extends Activity> to, ActivityController<? extends Activity> from)
            throws InterruptedException {
        // After the wait, the assert confirms that the upper screen is really finishing before it
        // is torn down.
        CaptureForms.awaitFinish(from.get());
        assertTrue(from.get().isFinishing());
        from.pause().stop().destroy();
        // Restart then resume undoes the pause and stop done in follow. Idling afterwards runs
        // work posted on the return before callers assert.
        to.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    public static void addRow(ActivityController<FormCompletionActivity> form, String name) throws InterruptedException {
        // The add button starts a new row screen. The name goes into that screen's input, and the
        // home menu item closes it.
        form.get().findViewById(R.id.addButton).performClick();
        ActivityController<FormCompoundQuestionActivity> row = follow(form, FormCompoundQuestionActivity.class);
        until(() -> row.get().findViewById(R.id.input) != null);
        ((EditText) row.get().findViewById(R.id.input)).setText(name);
        shadowOf(row.get()).clickMenuItem(android.R.id.home);
        back(form, row);
    }

    public static String rowText(RecyclerView rows, int position, int id) {
        // The position must already have a bound view holder. findViewHolderForAdapterPosition
        // gives null otherwise, and this line would then throw, so the tests poll for the holder
        // first.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A repeat of visits, each row a name that sums it up. */
    public static CaptureForms visitsForm() throws Exception {
        CaptureForms forms = new CaptureForms();
        // answersummary "{name}" makes each row's summary its name member's value; for example, a
        // row named North gate shows North gate.
        long visits = forms.question(null, "visits", "/data/visits", "repeat",
                Collections.singletonMap("answersummary", "{name}"));
        // The repeat and its compound row share the name visits and the path /data/visits. The row
        // hangs under the repeat's id, and name hangs under the row's id.
        long row = forms.question(visits, "visits", "/data/visits", "dm:compound", null);
        forms.question(row, "name", "/data/visits/name", "dm:string", null);
        return forms;
    }

    @Test
    public void twoRowsAddedAndOneDeletedAfterConfirming() throws Exception {
        CaptureForms forms = visitsForm();
        ActivityController<FormCompletionActivity> form = open(forms);
        // The repeat answer is fetched once and checked after the UI actions, so deletes are seen
        // on that same object.
        RepeatableAnswer repeat = (RepeatableAnswer) active().getMemberAnswers().get("visits");
        RecyclerView rows = form.get().findViewById(R.id.answersRecyclerView);
        // With no rows the search box is hidden; after two rows it is visible.
        assertEquals(View.GONE, form.get().findViewById(R.id.searchLayout).getVisibility());

        addRow(form, "North gate");
        addRow(form, "South gate");
        // Both conditions are needed: the count can reach 2 before row 1 is bound, and rowText
        // needs the holder.
        until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("North gate", rowText(rows, 0, R.id.repeat_answer_summary));
        // Row numbers count from 1, so position 1 shows 2.
        assertEquals("2", rowText(rows, 1, R.id.repeat_answer_number));
        assertEquals("South gate", rowText(rows, 1, R.id.repeat_answer_summary));
        assertEquals(View.VISIBLE, form.get().findViewById(R.id.searchLayout).getVisibility());

        // Cancel keeps the row; delete removes it.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.repeat_answer_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling the confirmation leaves both rows in the answer.
        ShadowLooper.idleMainLooper();
        assertEquals(2, repeat.getAnswers().size());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.repeat_answer_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes row 0, so South gate moves up to position 0.
        until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("South gate", rowText(rows, 0, R.id.repeat_answer_summary));

        assertEquals(1, repeat.getAnswers().size());
        CompoundAnswer left = repeat.getAnswers().get(0);
        assertEquals("South gate", ((TextUserInputAnswer) left.getMemberAnswers().get("name")).getTextValue());
        // The remaining row's path is renumbered to [0] under the repeat's path, although it was
        // added second.
        assertEquals(repeat.getPath() + "[0]", left.getPath());

        // Saved as a draft and opened again, the form has the one row left.
        form.get().onBackPressed();
        // Back opens a dialog, and this button closes the form while keeping the submission, which
        // the draft lookup below then finds.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_without_button).performClick();
        CaptureForms.awaitFinish(form.get());
        // Takes the first listed draft, so the test relies on this form's draft coming first.
        long draft = AppMembers.formsRepository().findFormSubmissionDrafts().blockingFirst().get(0).getLocalId();
        // The three-argument intent carries the draft's local id, so the form reopens that draft
        // instead of starting a new submission.
        ActivityController<FormCompletionActivity> again = open(Utils.getFormCompletionIntent(
                RuntimeEnvironment.getApplication(), forms.formId, draft));
        RecyclerView stored = again.get().findViewById(R.id.answersRecyclerView);
        until(() -> stored.getAdapter().getItemCount() == 1 && stored.findViewHolderForAdapterPosition(0) != null);
        assertEquals("South gate", rowText(stored, 0, R.id.repeat_answer_summary));
    }

    @Test
    public void searchTypedOrScannedKeepsMatchingRows() throws Exception {
        // Camera permission and the camera feature are set before the form opens, and the scan
        // action is then asserted visible.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        CaptureForms forms = visitsForm();
        ActivityController<FormCompletionActivity> form = open(forms);
        addRow(form, "North gate");
        addRow(form, "South gate");
        addRow(form, "Barn");
        RecyclerView rows = form.get().findViewById(R.id.answersRecyclerView);
        EditText search = form.get().findViewById(R.id.searchEditText);
        // Three rows, North gate, South gate and Barn, numbered 1 to 3.
        until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, form.get().findViewById(R.id.searchActionBarCode).getVisibility());

        // GATE matches North gate and South gate, so matching ignores case. The scan action turns
        // INVISIBLE, keeping its space, while the box holds text.
        search.setText("GATE");
        until(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("South gate", rowText(rows, 1, R.id.repeat_answer_summary));
        assertEquals(View.INVISIBLE, form.get().findViewById(R.id.searchActionBarCode).getVisibility());
        // Clearing the search brings back all three rows.
        form.get().findViewById(R.id.searchActionClear).performClick();
        until(() -> rows.getAdapter().getItemCount() == 3);

        // A code scanned (here typed on the scan screen) becomes the search text.
        form.get().findViewById(R.id.searchActionBarCode).performClick();
        // The scan screen is started for a result. The test builds that screen from the intent and
        // later hands its result back with receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(form.get()).getNextStartedActivityForResult();
        BaseBarcodeCaptureActivity scanner = Robolectric.buildActivity(BaseBarcodeCaptureActivity.class, scan.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Manual entry stands in for the camera: barn is typed and saved, which finishes the
        // scanner with a result.
        scanner.findViewById(R.id.barcodeCaptureManualInputButton).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) scanner.findViewById(R.id.barcodeEditText)).setText("barn");
        scanner.findViewById(R.id.save).performClick();
        assertTrue(scanner.isFinishing());
        shadowOf(form.get()).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // barn becomes the search text and matches only Barn. Its number stays 3, its place among
        // all rows rather than among the filtered ones.
        until(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("barn", search.getText().toString());
        assertEquals("Barn", rowText(rows, 0, R.id.repeat_answer_summary));
        assertEquals("3", rowText(rows, 0, R.id.repeat_answer_number));
    }

    @Test
    public void locationRepeatShowsItsRowsOnTheMapIndex() throws Exception {
        CaptureForms forms = new CaptureForms();
        Map<String, String> extra = new HashMap<>();
        extra.put("answersummary", "{name}");
        extra.put("primaryinput", "place");
        // primaryinput names the place member. While no row has a place answer, the map stays
        // GONE.
        long visits = forms.question(null, "visits", "/data/visits", "repeat", extra);
        long row = forms.question(visits, "visits", "/data/visits", "dm:compound", null);
        forms.question(row, "name", "/data/visits/name", "dm:string", null);
        forms.question(row, "place", "/data/visits/place", "dm:gpsLocation", null);
        ActivityController<FormCompletionActivity> form = open(forms);
        // The map view's parent is the view whose visibility is polled and which is clicked.
        View map = (View) form.get().findViewById(R.id.question_map_view).getParent();
        until(() -> map.getVisibility() == View.GONE);

        addRow(form, "North gate");
        RepeatableAnswer repeat = (RepeatableAnswer) active().getMemberAnswers().get("visits");
        Location location = new Location("gps");
        location.setLatitude(52.52);
        location.setLongitude(13.405);
        ((LocationAnswer) repeat.getAnswers().get(0).getMemberAnswers().get("place")).setLocationValue(new Some<>(location));
        // The location is set on the answer directly rather than through the UI, so the form is
        // cycled through pause, stop, restart and resume. The map then shows.
        form.pause().stop().restart().resume();
        until(() -> map.getVisibility() == View.VISIBLE);
        // Rows located on a map get no search box.
        assertEquals(View.GONE, form.get().findViewById(R.id.searchLayout).getVisibility());

        map.performClick();
        Intent index = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(MultipleLocationsViewActivity.class.getName(), index.getComponent().getClassName());
        // The index screen receives the repeat's path under ANSWER_PATH.
        assertEquals(repeat.getPath(), index.getStringExtra(MultipleLocationsViewActivity.ANSWER_PATH));
    }
}
