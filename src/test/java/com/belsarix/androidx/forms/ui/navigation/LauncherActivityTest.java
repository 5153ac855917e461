/*
 * Checks where LauncherActivity routes for each ApplicationState. Each case sets the state through
 * FormsApplication.legacyUpdateState, builds the activity under Robolectric and reads the intent
 * it started from the application's shadow. Unassigned states lead to UnassignedActivity, and
 * ASSIGNED leads to MainActivity with only the open-form options kept. Three states show a
 * progress dialog instead of starting anything, and an exit extra finishes the activity without
 * routing.
 */
package com.belsarix.androidx.forms.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.R;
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
    /**
     * The state must be set before buildActivity, since setup() runs onCreate, onStart and
     * onResume, and the routing these tests observe happens during that lifecycle.
     */
    private LauncherActivity launch(ApplicationState state, Intent intent) {
        FormsApplication.legacyUpdateState(state);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    private Intent startedFrom(ApplicationState state, Intent intent) {
        // Returns null when nothing was started; each call removes the intent it returns, so a
        // started intent can be read only once.
        return shadowOf(launch(state, intent).getApplication()).getNextStartedActivity();
    }

    @Test
    public void unassignedStatesOpenUnassignedActivity() {
        // Each state gets a fresh activity, and the state's name is the assertion message, so a
        // failure names the state that broke.
        for (ApplicationState state : new ApplicationState[]{ApplicationState.NOT_ASSIGNED, ApplicationState.REQUEST_ASSIGNMENT,
                ApplicationState.ASSIGNMENT_PENDING, ApplicationState.SIGNING_UP}) {
            Intent started = startedFrom(state, new Intent(Intent.ACTION_MAIN));
            assertEquals(state.name(), UnassignedActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void assignedOpensMainActivityWithOpenFormOptionsOnly() {
        // The link's formId query parameter must arrive as the formId launch option, read back
        // with LaunchArguments.getOption.
        Intent started = startedFrom(ApplicationState.ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://open-form?formId=12")));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", LaunchArguments.getOption(started, "formId"));

        // With the app assigned, a request-assignment link still opens MainActivity, but its
        // orgKey is not passed on.
        started = startedFrom(ApplicationState.ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://request-assignment?orgKey=k")));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertNull(LaunchArguments.getOption(started, "orgKey"));
    }

    @Test
    public void invitationWhileUnassignedIsForwarded() {
        // While unassigned, an invite link's orgKey reaches UnassignedActivity as an option.
        Intent started = startedFrom(ApplicationState.NOT_ASSIGNED, new Intent(Intent.ACTION_VIEW, Uri.parse("dmforms://invite?orgKey=acme")));
        assertEquals(UnassignedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("acme", LaunchArguments.getOption(started, "orgKey"));
    }

    @Test
    public void noStateConflictAndCancelAssignmentShowTheirDialogs() {
        // Each case pairs a state with the string resource its dialog must show.
        Object[][] cases = {{ApplicationState.NO_STATE, R.string.no_state_message}, {ApplicationState.CONFLICT, R.string.conflict_message},
                {ApplicationState.CANCEL_ASSIGNMENT, R.string.cancel_verification_progress_message}};
        for (Object[] stateAndMessage : cases) {
            ApplicationState state = (ApplicationState) stateAndMessage[0];
            // No intent is started for these states; the dialog takes the place of routing.
            assertNull(state.name(), startedFrom(state, new Intent(Intent.ACTION_MAIN)));
            // getLatestDialog returns the dialog shown most recently, so each round checks the
            // dialog of its own state.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(state.name(), dialog.isShowing());
            assertEquals(state.name(), RuntimeEnvironment.getApplication().getText((Integer) stateAndMessage[1]).toString(),
                    shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void exitAppExtraFinishesWithoutRouting() {
        Intent exit = new Intent(Intent.ACTION_MAIN).putExtra("com.belsarix.androidx.forms.ui.LauncherActivity.exitApp", true);
        // The state is ASSIGNED, so without the exit extra MainActivity would be started; the null
        // check below shows that the extra stopped it.
        FormsApplication.legacyUpdateState(ApplicationState.ASSIGNED);
        // Android skips onStart and onResume of an activity that finishes in onCreate.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, exit).create().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
