/*
 * Drives MultipleLocationsViewActivity over a three-row repeat of named locations and checks the
 * index list, the bottom sheet's step-by-step navigation, the distance to simulated device fixes,
 * the open and clear actions and the map markers. The test declares the form with CaptureForms,
 * fills rows through addRow and starts the activity with the repeat under ANSWER_PATH. It then
 * alternates clicks with until conditions, because the fragments and texts change after the click
 * returns. The text and markers helpers read state from views and from the map object, and nothing
 * is drawn.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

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

import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.controllers.LocationQuestionControllerTest;
import com.belsarix.androidx.forms.data.answers.CompoundAnswer;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.TextUserInputAnswer;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import arrow.core.Some;

@RunWith(RobolectricTestRunner.class)
public class MultipleLocationsViewActivityTest {

    /**
     * Finds the view under root and reads its text; a missing id gives a NullPointerException and
     * a view that is not a TextView gives a ClassCastException, and either fails the test at that
     * call.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Appends one row and fills its members by identifier: "name" must be a TextUserInputAnswer
     * and "place" a LocationAnswer, matching the questions the test declares.
     */
    static void addRow(RepeatableAnswer repeat, String name, double latitude, double longitude) {
        CompoundAnswer row = repeat.createNewAnswer();
        ((TextUserInputAnswer) row.getMemberAnswers().get("name")).setTextValue(name);
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Every row gets 5 m accuracy, which the sheet later prints as "Accuracy: 5 m".
        location.setAccuracy(5f);
        ((LocationAnswer) row.getMemberAnswers().get("place")).setLocationValue(new Some<>(location));
    }

    /** The markers on the activity's map (the maps stand-in keeps them, drawing none). */
    static List<?> markers(MultipleLocationsViewActivity activity) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals and
        // must still hand the map back.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        // Running the main looper delivers the getMapAsync callback; without it map[0] stays null
        // and the reflective read below fails.
        ShadowLooper.idleMainLooper();
        // The marker list is a private field, read by reflection; Field.get hands back the list
        // object itself, so read its size or text right after the call.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        return (List<?>) markers.get(map[0]);
    }

    @Test
    public void stepsThroughTheLocationsOfARepeat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the activity starts, so the viewer can
        // receive the device fixes simulated later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        CaptureForms forms = new CaptureForms();
        // The answersummary "{name}" makes each row's preview show its name, and the asserts
        // expect it numbered from 1, as in "1. North gate".
        long visits = forms.question(null, "visits", "/data/visits", "repeat", Collections.singletonMap("answersummary", "{name}"));
        // The compound row is declared under the repeat's id, and the name and place questions
        // under the row's id, so the returned ids build the tree.
        long row = forms.question(visits, "visits", "/data/visits", "dm:compound", null);
        forms.question(row, "name", "/data/visits/name", "dm:string", null);
        forms.question(row, "place", "/data/visits/place", "dm:gpsLocation", null);
        // start() gives the root answer, and its "visits" member is the repeat that the rows go
        // into.
        RepeatableAnswer repeat = (RepeatableAnswer) forms.start().getMemberAnswers().get("visits");
        addRow(repeat, "North gate", 52.52, 13.405);
        addRow(repeat, "South gate", 52.50, 13.40);
        addRow(repeat, "Depot", 52.48, 13.39);

        MultipleLocationsViewActivity activity = Robolectric.buildActivity(MultipleLocationsViewActivity.class,
                CaptureForms.intent(MultipleLocationsViewActivity.class, MultipleLocationsViewActivity.ANSWER_PATH, repeat))
                .setup().get();
        // Later sheet lookups search this container, so they find whichever row view it holds at
        // that moment.
        View sheet = activity.findViewById(R.id.multipleLocationsViewBottomSheetFragmentContainer);
        until(() -> activity.findViewById(R.id.fragmentMultipleLocationsIndexRootView) != null);
        RecyclerView index = activity.findViewById(R.id.fragmentMultipleLocationsIndexRootView);
        // Waiting for position 2 means all three rows are bound before any preview is read.
        until(() -> index.findViewHolderForAdapterPosition(2) != null);
        assertEquals("1. North gate", text(index.findViewHolderForAdapterPosition(0).itemView, R.id.preview));
        assertEquals("3. Depot", text(index.findViewHolderForAdapterPosition(2).itemView, R.id.preview));

        // Opening the second row shows it with both arrows; next goes to the last, which has no next.
        index.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        // Both parts matter: the arrow must exist and the preview must have moved to the second
        // row, or a view left from before could pass.
        until(() -> sheet.findViewById(R.id.locationNavigationNext) != null && text(sheet, R.id.preview).equals("2. South gate"));
        // Coordinates print with six decimals, longitude first, so 13.40 becomes 13.400000.
        assertEquals("Longitude: 13.400000\nLatitude: 52.500000\nAccuracy: 5 m", text(sheet, R.id.locationProperties));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.locationNavigationPrevious).getVisibility());
        sheet.findViewById(R.id.locationNavigationNext).performClick();
        until(() -> text(sheet, R.id.preview).equals("3. Depot"));
        // The third row is the last of three, so next is GONE; stepping back twice reaches the
        // first row, where previous is GONE.
        assertEquals(View.GONE, sheet.findViewById(R.id.locationNavigationNext).getVisibility());
        sheet.findViewById(R.id.locationNavigationPrevious).performClick();
        until(() -> text(sheet, R.id.preview).equals("2. South gate"));
        sheet.findViewById(R.id.locationNavigationPrevious).performClick();
        until(() -> text(sheet, R.id.preview).equals("1. North gate"));
        assertEquals(View.GONE, sheet.findViewById(R.id.locationNavigationPrevious).getVisibility());

        // The distance follows the device's fixes while the viewer is on screen.
        shadowOf(locationManager).simulateLocation(LocationQuestionControllerTest.fix(52.52, 13.405, 5f, 100));
        until(() -> text(sheet, R.id.locationDistanceText).equals("0.00 miles from your current location"));
        // The fix moves 0.018 degrees of latitude south with longitude unchanged, which is about
        // 2.0 km, or 1.24 miles.
        shadowOf(locationManager).simulateLocation(LocationQuestionControllerTest.fix(52.502, 13.405, 5f, 110));
        until(() -> text(sheet, R.id.locationDistanceText).equals("1.24 miles from your current location"));

        // A row with a location offers directions; open edits the row.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.locationDirectionsButton).getVisibility());
        // The sheet is back on row 0 after the steps above, so open must carry that row's path.
        sheet.findViewById(R.id.locationOpenButton).performClick();
        // Robolectric records the intent instead of launching it; getNextStartedActivity returns
        // that recorded intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormCompoundQuestionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(repeat.getAnswers().get(0).getPath(), open.getStringExtra(FormCompoundQuestionActivity.ANSWER_PATH));

        // Clear empties the row, takes its marker off the map and goes back to the index.
        assertEquals(3, markers(activity).size());
        sheet.findViewById(R.id.clear).performClick();
        until(() -> activity.findViewById(R.id.fragmentMultipleLocationsIndexRootView) != null);
        // Clear empties only the location, so the row remains and the repeat still holds three
        // answers.
        assertTrue(((LocationAnswer) repeat.getAnswers().get(0).getMemberAnswers().get("place")).getLocationValue().isEmpty());
        assertEquals(3, repeat.getAnswers().size());
        // Only the first row's marker is gone; the other two keep their numbers and positions.
        assertEquals("[Marker 2 at lat/lng: (52.5,13.4), Marker 3 at lat/lng: (52.48,13.39)]", markers(activity).toString());
    }
}
