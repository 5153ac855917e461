package com.belsarix.androidx.forms.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher routes by the application state, through the real FormsApplication and its DI graph. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private LauncherActivity launch(ApplicationState state, Intent intent) {
        FormsApplication.legacyUpdateState(state);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private Intent startedFrom(ApplicationState state, Intent intent) {
        return shadowOf(launch(state, intent).getApplication()).getNextStartedActivity();
    }

    @Test
    public void unassignedStatesOpenUnassignedActivity() {
        for (ApplicationState state : new ApplicationState[]{ApplicationState.NOT_ASSIGNED, ApplicationState.REQUEST_ASSIGNMENT,
                ApplicationState.ASSIGNMENT_PENDING, ApplicationState.SIGNING_UP}) {
            Intent started = startedFrom(state, new Intent(Intent.ACTION_MAIN));
            assertEquals(state.name(), UnassignedActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void freshInstallIsNotAssigned() {
        assertEquals(ApplicationState.NOT_ASSIGNED, FormsApplication.getState());
    }

    @Test
    public void assignedOpensMainActivityWithOpenFormOptionsOnly() {
        Intent started = startedFrom(ApplicationState.ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://open-form?formId=12")));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", LaunchArguments.getOption(started, "formId"));

        started = startedFrom(ApplicationState.ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://request-assignment?orgKey=k")));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNull(LaunchArguments.getOption(started, "orgKey"));
    }

    @Test
    public void invitationWhileUnassignedIsForwarded() {
        Intent started = startedFrom(ApplicationState.NOT_ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://invite?orgKey=acme")));
        assertEquals(UnassignedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("acme", LaunchArguments.getOption(started, "orgKey"));
    }

    @Test
    public void noStateAndConflictShowTheStateDialog() {
        for (ApplicationState state : new ApplicationState[]{ApplicationState.NO_STATE, ApplicationState.CONFLICT}) {
            Intent started = startedFrom(state, new Intent(Intent.ACTION_MAIN));
            assertNull(state.name(), started);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(state.name(), dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void cancelAssignmentShowsTheCancelDialog() {
        Intent started = startedFrom(ApplicationState.CANCEL_ASSIGNMENT, new Intent(Intent.ACTION_MAIN));
        assertNull(started);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void exitAppExtraFinishesWithoutRouting() {
        Intent exit = new Intent(Intent.ACTION_MAIN).putExtra("com.belsarix.androidx.forms.ui.LauncherActivity.exitApp", true);
        FormsApplication.legacyUpdateState(ApplicationState.ASSIGNED);
        // Android skips onStart and onResume of an activity that finishes in onCreate.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, exit).create().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
