/*
 * Decides which screen to open for the current application-wide state and the launch URI, opens
 * it, and finishes itself and the activities below it in the task. onCreate does per-launch work,
 * onResume performs the routing, and the closeOnResume flag makes a later resume close the
 * activity unless onNewIntent or settingsActivityStarted has cleared it. parseLaunchArguments
 * reads the newest intent, and startActivityFromState sends an invitation received while ASSIGNED
 * through a leave-organization dialog instead. Confirming that dialog writes CANCEL_ASSIGNMENT off
 * the main thread, then re-runs handleLaunchState on each state update until NOT_ASSIGNED. The
 * static dialog helpers log or swallow errors rather than throwing.
 */
package com.belsarix.androidx.forms.ui.navigation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.Diagnostics;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.LaunchArguments;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.events.ReportEventUseCase;
import com.belsarix.androidx.forms.domain.notifications.RegisterGcmUseCase;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;
import com.belsarix.androidx.forms.presentation.util.ActivityCompatUtil;
import com.belsarix.androidx.forms.presentation.views.ApplicationStateDialog;
import com.belsarix.androidx.forms.presentation.views.ApplicationStateDialogListener;
import com.belsarix.androidx.forms.presentation.views.CancelAssignmentDialog;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.util.LabelUtils;
import com.belsarix.androidx.forms.util.Utils;
import com.belsarix.androidx.forms.R;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import jonathanfinerty.once.Once;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Redirects to the right activity for the current application state.
 */
@SuppressWarnings("deprecation")
public class LauncherActivity extends DaggerAppCompatActivity implements ApplicationStateDialogListener {
    /**
     * Log tag passed to the FormsLog error and warning calls below.
     */
    private static final String TAG = "LauncherActivity";

    /**
     * Holds the subscription made in cancelAssignment so that onDestroy can dispose it and the
     * success callback cannot run on a destroyed activity.
     */
    public CompositeDisposable disposableContainer = new CompositeDisposable();

    /**
     * False until the first routing in onResume sets it; while true, the next onResume finishes
     * instead of routing again.
     */
    public boolean closeOnResume;
    /**
     * Intent stored by onNewIntent; parseLaunchArguments prefers it over getIntent.
     */
    public Intent launchIntent;

    /**
     * These fields are public so the members injector in this package can assign them;
     * DaggerAppCompatActivity injects in onCreate, so they are null before that.
     */
    @Inject public ReportEventUseCase reportEventUseCase;
    @Inject public RegisterGcmUseCase registerGcmUseCase;
    @Inject public CancelAssignmentUseCase cancelAssignmentUseCase;
    @Inject public CheckAssignmentUseCase checkAssignmentUseCase;
    @Inject public FormsRepository formsRepository;

    /**
     * showProgressDialog
     *
     * @param context The parent context
     * @param title   The title of the dialog box
     * @param message The message to be displayed in the dialog box
     * @return the shown ProgressDialog, or null if it could not be shown
     */
    @Deprecated
    public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message, final Boolean indeterminate) {
        // indeterminate is unboxed inside the try when passed to ProgressDialog.show, so a null
        // Boolean also ends with a null return instead of a NullPointerException.
        ProgressDialog progressDialog = null;
        try {
            progressDialog = ProgressDialog.show(context, title, message, indeterminate);
        } catch (Exception e) {
            // failure is reported by returning null
        }

        return progressDialog;
    }

    /**
     * Same as the overload above, with allowCancel passed as the dialog's cancelable flag; a null
     * allowCancel also yields null.
     */
    @Deprecated
    public static ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message, final Boolean indeterminate, final Boolean allowCancel) {
        ProgressDialog progressDialog = null;
        try {
            progressDialog = ProgressDialog.show(context, title, message, indeterminate, allowCancel);
        } catch (Exception e) {
            // failure is reported by returning null
        }

        return progressDialog;
    }

    /**
     * showDialog - Shows a dialog, logging locally if it cannot be shown.
     *
     * @param dialogBox The dialog to be displayed
     */
    @Deprecated
    public static void showDialog(Dialog dialogBox, String className, String methodName) {
        // A null dialog is ignored without logging.
        if (dialogBox == null) {
            return;
        }

        // Failures are logged under the caller-supplied class and method names, not this class.
        try {
            dialogBox.show();
        } catch (Exception e) {
            FormsLog.logErrorLocally(className, methodName, e);
        }
    }

    /**
     * dismissDialog - Dismisses a showing dialog, logging locally if it cannot be dismissed.
     *
     * @param dialogBox The dialog
     * @param methodName The method name
     */
    @Deprecated
    public static void dismissDialog(Dialog dialogBox, String className, String methodName) {
        // Null or already hidden dialogs are a no-op, so calling this twice is harmless.
        if (dialogBox == null || !dialogBox.isShowing()) {
            return;
        }

        try {
            dialogBox.dismiss();
        } catch (Exception e) {
            FormsLog.logErrorLocally(className, methodName, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it performs injection, and the use cases below need
        // the injected fields.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An exit request finishes at once, before any use case runs or any routing state is set.
        if (mustExit(intent)) {
            ActivityCompatUtil.reportFullyDrawn(this);
            finish();
            return; // bounce back immediately, do not set up anything
        }
        setTitle(R.string.app_name);
        ActivityCompatUtil.reportFullyDrawn(this);
        // do any general work that we need for every launch of the app
        reportEventUseCase.invoke(Unit.INSTANCE);
        registerGcmUseCase.invoke(Unit.INSTANCE);
        FormsApplication.setUserInformationInFabric();
    }

    @Override
    public void onDestroy() {
        // Dispose before super so a pending cancelAssignment callback never reaches the activity
        // during teardown.
        disposableContainer.dispose();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent as well, so later parsing sees the new URI
        // either way.
        setIntent(intent);
        if (mustExit(intent)) {
            finish();
            return;
        }

        // Clearing the flag makes the next onResume route with the new intent instead of
        // finishing.
        closeOnResume = false;
        launchIntent = intent;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check the flag for closeOnResume, and if it is true, close the activity
        if (closeOnResume) {
            finish();
            return;
        }

        // Set before routing, so a dialog callback that clears the flag, such as
        // settingsActivityStarted, wins over it.
        closeOnResume = true;
        startActivityFromState();

        // Diagnostics are submitted only on resumes that route, never on the finishing path.
        Diagnostics.submitToServer(this);
    }

    // keeps the activity open when returning from the settings activity
    @Override
    public void settingsActivityStarted() {
        // Clearing the flag means the resume after returning from settings routes again instead of
        // finishing.
        closeOnResume = false;
    }

    /**
     * Returns false for a null intent or when the exit extra is absent.
     */
    public final boolean mustExit(Intent intent) {
        return intent != null &&
                intent.getBooleanExtra("com.belsarix.androidx.forms.ui.LauncherActivity.exitApp", false);
    }

    /**
     * An invitation received while assigned first asks whether to leave the current organization.
     */
    public final void startActivityFromState() {
        final LaunchArguments launchArguments = parseLaunchArguments();
        boolean isInvitation = launchArguments != null && launchArguments.getCommand() == LaunchArguments.Command.INVITE;
        final ApplicationState state = FormsApplication.getState();
        // The leave prompt appears only when both conditions hold; an invitation in any other
        // state is routed directly with its arguments.
        if (isInvitation && state == ApplicationState.ASSIGNED) {
            leaveOrganization(launchArguments);
        } else {
            handleLaunchState(launchArguments);
        }
    }

    public final void leaveOrganization(final LaunchArguments launchArguments) {
        // The positive button starts cancelAssignment; the negative button routes with the current
        // ASSIGNED state, so the INVITE arguments are not copied into the forms-list intent.
        AlertDialog.Builder dlgAlert = Utils.getAlertDialogBuilder(this);
        dlgAlert.setTitle(R.string.cancel_org_dialog_title);
        dlgAlert.setMessage(R.string.cancel_org_dialog_msg);

        dlgAlert.setPositiveButton(R.string.cancel_org_dialog_pos_button_label,
                (dialog, id) -> cancelAssignment(launchArguments));

        dlgAlert.setNegativeButton(R.string.cancel_org_dialog_neg_button_label,
                (dialog, id) -> handleLaunchState(launchArguments));
        dlgAlert.show();
    }

    /**
     * This is the central method which should be used to launch an Intent to the necessary activity
     * based on the current application state.
     */
    public final void handleLaunchState(final LaunchArguments launchArguments) {
        final ApplicationState state = FormsApplication.getState();
        switch (state) {
            case CANCEL_ASSIGNMENT:
                // The dialog object is not kept; its final flag is false only when the launch
                // command is INVITE.
                new CancelAssignmentDialog(this, this, cancelAssignmentUseCase, launchArguments == null ||
                        !(launchArguments.getCommand() == LaunchArguments.Command.INVITE));
                // Clean-up runs as soon as the dialog is constructed, not after the cancellation
                // finishes.
                performCancellationCleanUpTasks();
                break;

            case NO_STATE:
                ApplicationStateDialog.showNoState(this, this, this, checkAssignmentUseCase);
                break;

            case CONFLICT:
                ApplicationStateDialog.showConflict(this, this, this, checkAssignmentUseCase);
                break;

            // All four pre-assignment states share the unassigned flow.
            case NOT_ASSIGNED:
            case REQUEST_ASSIGNMENT:
            case ASSIGNMENT_PENDING:
            case SIGNING_UP:
                startUnassignedActivity(launchArguments);
                break;

            case ASSIGNED:
                startFormsListActivity(launchArguments);
                break;

            // Any state not listed above is logged and reported, and no activity is started, so
            // this activity stays open.
            default:
                FormsLog.logError(this, TAG, "startActivityFromState", "unrecognized application state: " + state.name());
                FormsApplication.stateIsUnrecognized();
                break;
        }
    }

    public final void performCancellationCleanUpTasks() {
        // Clear all the once.java settings on cancellation
        Once.clearAll();
    }

    public final void startUnassignedActivity(final LaunchArguments launchArguments) {
        // Each label callback starts its activity and calls finishAffinity; the white-label branch
        // drops the launch arguments entirely.
        LabelUtils.runOnlyWithWhiteLabel(() -> {
            startActivity(new Intent(this, AssignmentRequestActivity.class));
            finishAffinity();
        });
        LabelUtils.runOnlyWithOriginalLabel(() -> {
            Intent intent = new Intent(LauncherActivity.this, UnassignedActivity.class);

            //add arguments to intent
            if (launchArguments != null) {
                // Only REQUEST_ASSIGNMENT and INVITE options are copied; an OPEN_FORM command in
                // this state is dropped.
                if (launchArguments.getCommand() == LaunchArguments.Command.REQUEST_ASSIGNMENT
                        || launchArguments.getCommand() == LaunchArguments.Command.INVITE) {
                    launchArguments.addOptionsToIntent(intent);
                }
            }

            startActivity(intent);
            finishAffinity();
        });
    }

    public final void startFormsListActivity(final LaunchArguments launchArguments) {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);

        //add arguments to intent
        if (launchArguments != null) {
            // Only OPEN_FORM options are forwarded; other commands open the plain list.
            if (launchArguments.getCommand() == LaunchArguments.Command.OPEN_FORM) {
                launchArguments.addOptionsToIntent(intent);
            }
        }

        startActivity(intent);
        finishAffinity();
    }

    public final void cancelAssignment(final LaunchArguments launchArguments) {
        // The state write runs on the repository's transaction scheduler and completes on the main
        // thread, where state observation begins; on error it is only logged, and the activity
        // stays open without routing.
        Disposable disposable = Completable.fromAction(()-> FormsApplication.legacyUpdateState(ApplicationState.CANCEL_ASSIGNMENT) )
        .subscribeOn(formsRepository.getTransactionScheduler())
        .observeOn(AppSchedulers.mainThread())
        .subscribe(()-> observeAssignmentCancellation(launchArguments), e->FormsLog.logError(TAG, "cancelAssignment", "Error cancelling assignment", e));

        disposableContainer.add(disposable);
    }

    public final void observeAssignmentCancellation(final LaunchArguments launchArguments) {
        // stops observing once the state reaches NOT_ASSIGNED
        FormsApplication.getAppContext().getApplicationStateUpdatesLiveData()
          .observe(LauncherActivity.this, new Observer<Pair<ApplicationState, ApplicationState>>() {
                @Override
                public void onChanged(Pair<ApplicationState, ApplicationState> applicationStateApplicationStatePair) {
                    // Only the pair's second element is checked; e.g. an update whose second is
                    // CANCEL_ASSIGNMENT routes to the cancel dialog and keeps observing, and a
                    // later NOT_ASSIGNED removes the observer and then routes to the unassigned
                    // flow.
                    if (applicationStateApplicationStatePair.getSecond() == ApplicationState.NOT_ASSIGNED) {
                        // Removal comes before routing, so no further update can route again after
                        // this one.
                        FormsApplication.getAppContext().getApplicationStateUpdatesLiveData().removeObserver(this);
                    }
                    handleLaunchState(launchArguments);
                }
          });
    }

    @Override
    public void stateChangeFailed() {
    }

    @Override
    public void stateChangeSucceeded() {
        // Arguments are re-parsed so the latest intent's URI still applies after the state change.
        handleLaunchState(parseLaunchArguments());
    }

    public final LaunchArguments parseLaunchArguments() {
        // Uses the intent stored by onNewIntent when there is one, otherwise the intent the
        // activity was started with.
        Intent intent = launchIntent != null ? launchIntent : getIntent();
        if (intent == null) {
            return null;
        }

        final String scheme = intent.getScheme();
        // A null or empty scheme means a plain launch, so routing proceeds with no arguments.
        if (TextUtils.isEmpty(scheme)) {
            return null; // not set, treat like no arguments
        }

        // The scheme match is case-insensitive; any other scheme is logged and ignored.
        if (!"dmforms".equalsIgnoreCase(scheme)) {
            FormsLog.logWarning(TAG, "parseLaunchArguments", "unrecognized launch URL scheme '" + scheme + "'");
            return null;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            FormsLog.logWarning(TAG, "parseLaunchArguments", "null 'dmforms://' launch URI");
            return null;
        }

        // A valid-scheme URI is handed to LaunchArguments.parse; callers still null-check what
        // they get back.
        return LaunchArguments.parse(uri);
    }
}
