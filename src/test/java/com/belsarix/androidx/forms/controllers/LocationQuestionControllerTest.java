/*
 * Drives a one-question form holding a dm:gpsLocation question through FormCompletionActivity
 * under Robolectric, feeding GPS fixes through the shadow LocationManager. fix builds each
 * simulated location, and text reads a TextView's string. The single test covers capturing until
 * an accurate fix, opening the answer in the map viewer, accepting a coarse fix by tapping, and
 * clearing the answer. After each tap or fix the main looper is idled so that posted work runs
 * before the assertions.
 */
package com.belsarix.androidx.forms.controllers;

import static com.belsarix.androidx.forms.ui.forms.CaptureForms.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LocationQuestionControllerTest {

    /**
     * A GPS fix as the device reports it, taken at the given second: more than the requests' fastest interval apart,
     * and a later time than any fix before it, as CurrentLocationTracker keeps only newer fixes.
     */
    public static Location fix(double latitude, double longitude, float accuracy, int second) throws InterruptedException {
        // Date has millisecond resolution, so two fixes built within the same millisecond would
        // share a time. The sleep keeps their times strictly increasing.
        Thread.sleep(2);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(new Date().getTime());
        // Elapsed realtime comes from the given second, so fixes at 10, 20 and 30 are ten seconds
        // apart; second 10 gives 10,000,000,000 ns.
        location.setElapsedRealtimeNanos(second * 1_000_000_000L);
        return location;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void locationCapturedFromTheDeviceUntilAccurateOrAccepted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        CaptureForms forms = new CaptureForms();
        // A single top-level question with no parent and no extra attributes. Its answer is read
        // back below under the key "site".
        forms.question(null, "site", "/data/site", "dm:gpsLocation", null);
        FormCompletionActivity activity = Robolectric.buildActivity(FormCompletionActivity.class,
                Utils.getFormCompletionIntent(app, forms.formId)).setup().get();
        // The capture and details views are looked up once and reused, so the test first polls
        // until the capture layout exists.
        until(() -> activity.findViewById(R.id.location_question_capture_layout) != null);
        View capture = activity.findViewById(R.id.location_question_capture_layout);
        View details = activity.findViewById(R.id.location_details);
        assertEquals("Capture location", text(activity.getWindow().getDecorView(), R.id.capture_question_description));

        // Tapping starts the updates; a coarse fix is kept but fetching goes on until one within 20 m.
        capture.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fetching_location).getVisibility());
        // The 65 m fix is stored as the answer at once. It is over the 20 m mark, so fetching
        // stays on and the button offers to accept it.
        shadowOf(locationManager).simulateLocation(fix(52.5, 13.4, 65f, 10));
        ShadowLooper.idleMainLooper();
        LocationAnswer answer = (LocationAnswer) AppMembers.formsRepository().getActiveSubmission().getValue().orNull()
                .getMemberAnswers().get("site");
        assertEquals(52.5, answer.getLocationValue().orNull().getLatitude(), 1e-9);
        assertEquals("Accept this location", text(capture, R.id.capture_question_description));
        // The accuracy is shown without decimals, with an M suffix: 65f shows as 65M here and 8f
        // as 8M below.
        assertEquals("Accuracy: 65M", text(activity.getWindow().getDecorView(), R.id.location_question_fetching_status));
        assertEquals(View.GONE, details.getVisibility());

        // 8 m is within 20 m, so this fix ends fetching, shows the details and leaves no update
        // listener registered, as the assertions check.
        shadowOf(locationManager).simulateLocation(fix(52.52, 13.405, 8f, 20));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.fetching_location).getVisibility());
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("52.52", text(details, R.id.location_question_latitude));
        assertEquals("13.405", text(details, R.id.location_question_longitude));
        assertEquals("8M", text(details, R.id.location_question_accuracy));
        assertEquals("Capture again", text(capture, R.id.capture_question_description));
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

        // The map opens the answer in its viewer (once the answer's change has reached the question).
        View expand = activity.findViewById(R.id.location_question_expand_view);
        // Clicking before the listener is set would start nothing, and getNextStartedActivity
        // would then return null.
        until(expand::hasOnClickListeners);
        expand.performClick();
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleLocationViewActivity.class.getName(), viewerIntent.getComponent().getClassName());
        ActivityController<SingleLocationViewActivity> viewerScreen = Robolectric.buildActivity(SingleLocationViewActivity.class, viewerIntent).setup();
        SingleLocationViewActivity viewer = viewerScreen.get();
        // The viewer fills its texts after setup has returned, so both texts are polled. The
        // expected distance of 0.00 miles matches the answer to the last simulated fix.
        until(() -> text(viewer.getWindow().getDecorView(), R.id.locationPropertiesTextView).length() > 0);
        // Coordinates are shown with six decimals and accuracy in whole metres: 13.405 becomes
        // 13.405000 and 8f becomes 8 m.
        assertEquals("Longitude: 13.405000\nLatitude: 52.520000\nAccuracy: 8 m",
                text(viewer.getWindow().getDecorView(), R.id.locationPropertiesTextView));
        until(() -> text(viewer.getWindow().getDecorView(), R.id.locationDistanceTextView)
                .equals("0.00 miles from your current location"));
        // The viewer's lifecycle is ended before the form is tapped again.
        viewerScreen.pause().stop().destroy();

        // Capturing again, a coarse fix accepted by a tap ends the updates with that fix.
        capture.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(locationManager).simulateLocation(fix(48.85, 2.35, 120f, 30));
        ShadowLooper.idleMainLooper();
        // The 120 m fix at second 30 is over 20 m, so only this second tap ends fetching. The
        // details then show 48.85 and 120M.
        capture.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        assertEquals("48.85", text(details, R.id.location_question_latitude));
        assertEquals("120M", text(details, R.id.location_question_accuracy));

        // The close button clears the answer and brings back the capture button.
        activity.findViewById(R.id.location_question_close_button).performClick();
        ShadowLooper.idleMainLooper();
        // answer is the same LocationAnswer object fetched earlier, so the clear is seen on it in
        // place.
        assertTrue(answer.getLocationValue().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.location_question_map_layout).getVisibility());
        assertEquals("Capture location", text(capture, R.id.capture_question_description));
    }
}
