/*
 * Checks that dispatched forms are only opened within their range, seen from the map screen. It
 * puts two forms on a StandInServer, one with a place and a 200 m range and one without, and syncs
 * them through MainActivity. It then opens MapOfDispatchFormsActivity and feeds it simulated
 * location fixes. With a far fix, tapping the row or the marker's open button shows the
 * out-of-range dialog and starts nothing. With a near fix, the row opens FormCompletionActivity
 * for the stored form. Each step waits on a condition through until before it asserts.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map;

import static com.belsarix.androidx.forms.ui.forms.CaptureForms.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.AppMembers;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.LocationQuestionControllerTest;
import com.belsarix.androidx.forms.data.network.StandIn;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivityTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MapOfDispatchFormsActivityTest {

    /**
     * The place at 52.52 / 13.405 and the 200 m radius are what every simulated fix below is
     * measured against.
     */
    static final String METER = "<form><model name=\"meter\" namespace=\"urn:meter\"/>"
            + "<location coordinates=\"52.52 13.405\" geofence_radius=\"200m\"/>"
            + "<question identifier=\"reading\" type=\"integer\" title=\"Reading\"/></form>";


    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Parses the first row's distance text by removing " m" and thousands commas, so "4,448 m"
     * gives 4448. It gives NaN when no row is bound or the text is empty. Every comparison with
     * NaN is false, so the until conditions keep waiting rather than failing on a parse error.
     */
    static float metres(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String distance = row == null ? "" : text(row.itemView, R.id.formDistanceTextView);
        return distance.isEmpty() ? Float.NaN : Float.parseFloat(distance.replace(" m", "").replace(",", ""));
    }

    @Test
    public void aDispatchedFormOutOfRangeSaysSoAndOpensWithinRange() throws Exception {
        FormsApplication app = AppMembers.application();
        StandInServer server = StandIn.start(app);
        // The server only has to live through the sync; finally stops it even when the sync or the
        // enqueued work throws.
        try {
            StandIn.assign(server);
            server.addForm(new StandInServer.HeldForm(31, "1", "Meter reading", "Read the meter", true, "", METER));
            // This form has no location element; the item count asserted below expects the list to
            // hold only the located form.
            server.addForm(new StandInServer.HeldForm(32, "1", "Survey", "", false, "",
                    "<form><model name=\"survey\"/><question identifier=\"note\" type=\"dm:string\" title=\"Note\"/></form>"));
            MainActivityTest.sync(Robolectric.buildActivity(MainActivity.class).setup().get());
            StandIn.runEnqueuedWork(app);
        } finally {
            server.stop();
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        MapOfDispatchFormsActivity activity = Robolectric.buildActivity(MapOfDispatchFormsActivity.class).setup().get();
        // The device is some 4.5 km south of the form's place, which has a 200 m range.
        shadowOf(locationManager).simulateLocation(LocationQuestionControllerTest.fix(52.48, 13.405, 5f, 10));
        until(() -> activity.findViewById(R.id.fragmentMapOfDispatchFormsIndexRootView) != null);
        RecyclerView list = activity.findViewById(R.id.fragmentMapOfDispatchFormsIndexRootView);
        // 52.52 − 52.48 = 0.04° of latitude, about 0.04 × 111.2 km ≈ 4448 m, hence the 4400–4500 m
        // window.
        until(() -> metres(list) > 4400 && metres(list) < 4500);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Meter reading", text(row, R.id.formTitleTextView));
        assertEquals("Range: 200 m", text(row, R.id.formRangeTextView));

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.DialogOutOfServiceRangeMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A tap out of range must start no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.dismiss();

        // Within 50 m of the place the form opens.
        shadowOf(locationManager).simulateLocation(LocationQuestionControllerTest.fix(52.5205, 13.405, 5f, 20));
        // 0.0005° of latitude is roughly 56 m, well inside the 200 m range, so waiting for under
        // 100 m means the list shows the new fix.
        until(() -> metres(list) < 100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormCompletionActivity.class.getName(), open.getComponent().getClassName());
        // The expected id is the one held in the local repository. The query is blocked on the io
        // scheduler, and the first entry of its result is taken.
        long formId = AppMembers.formsRepository().findDispatchedFormDeclarationsWithSubmissionId()
                .subscribeOn(Schedulers.io()).blockingFirst()
                .get(0).getForm().getPersistentEntityId();
        // 0L is the default when the extra is missing, so an intent without the key fails unless
        // the id is 0.
        assertEquals(formId, open.getLongExtra(FormCompletionActivity.FORM_SQL_KEY, 0L));

        // Out of range again, the marker's detail does not open it either.
        shadowOf(locationManager).simulateLocation(LocationQuestionControllerTest.fix(52.48, 13.405, 5f, 30));
        until(() -> metres(list) > 4400);
        // This one-element array lets the callback lambda hand the map back to the test.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(ready -> map[0] = ready);
        until(() -> map[0] != null);
        // Reflection reaches the fields named markers and onMarkerClickListener so the test can
        // fire the click listener on the first marker as a tap would. getDeclaredField throws
        // NoSuchFieldException if the class has no such field, which fails the test.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        Field markerClicks = GoogleMap.class.getDeclaredField("onMarkerClickListener");
        markers.setAccessible(true);
        markerClicks.setAccessible(true);
        ((GoogleMap.OnMarkerClickListener) markerClicks.get(map[0])).onMarkerClick(((List<Marker>) markers.get(map[0])).get(0));
        // The open button exists only after the marker's detail has been shown.
        until(() -> activity.findViewById(R.id.formOpenButton) != null);
        activity.findViewById(R.id.formOpenButton).performClick();
        Dialog outOfRange = ShadowDialog.getLatestDialog();
        assertTrue(outOfRange.isShowing());
        assertEquals(app.getString(R.string.DialogOutOfServiceRangeMessage),
                ((TextView) outOfRange.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
