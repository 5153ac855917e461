/*
 * Runs the waiting screen for a device assignment request and drives the server jobs that send,
 * check and cancel that request. onCreate binds the views, wires the buttons, starts one job
 * chosen by the global application state, then schedules a check every 20 s. While the activity is
 * resumed, push events from the app event bus can start the same check. Each job is a WorkManager
 * item whose UUID comes from a use case, and the activity observes its WorkInfo until it succeeds
 * or fails. The cancel button's enabled flag is shared state: jobs clear it while they run, and
 * the polling, push and back paths read it as "no job running".
 */
package com.belsarix.androidx.forms.presentation.activities;

import static com.belsarix.androidx.forms.rx.AppSchedulers.mainThread;
import static com.belsarix.androidx.forms.util.LabelUtils.runOnlyWithOriginalLabel;
import static com.belsarix.androidx.forms.util.LabelUtils.runOnlyWithWhiteLabel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.ApplicationState;
import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestAssignmentUseCase;
import com.belsarix.androidx.forms.events.AppEventsBus;
import com.belsarix.androidx.forms.events.PushNotificationReceivedEvent;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.SerialDisposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public class AssignmentPendingActivity extends BaseCompatActivity {
    /**
     * Used both for the delay before the first poll and for every repeat: 20 s is 20000 ms.
     */
    private final static long POLLING_TIME_MS = TimeUnit.SECONDS.toMillis(20);

    /**
     * Injected use cases; executeSynchronously returns the UUID of the WorkManager job that the
     * calling method then observes.
     */
    @Inject RequestAssignmentUseCase requestAssignmentUseCase;
    @Inject CheckAssignmentUseCase checkAssignmentUseCase;
    @Inject CancelAssignmentUseCase cancelAssignmentUseCase;
    /**
     * Supplies only the scheduler on which the dialogs write the NOT_ASSIGNED state.
     */
    @Inject FormsRepository formsRepository;

    /**
     * set() disposes whatever it held before, so pausing drops push handling and each resume
     * replaces the subscription instead of stacking a new one.
     */
    private SerialDisposable pushNotificationSubscription = new SerialDisposable();
    /**
     * Both kept as fields so onDestroy can remove the self-reposting poll runnable.
     */
    private Handler pollingHandler;
    private Runnable pollingRunnable;

    /**
     * Filled by ButterKnife.bind in onCreate; any code that reads these views must run after that
     * call.
     */
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.quick_tip_info_text) TextView quickTipInfoText;

    /**
     * Its enabled flag doubles as the idle marker: disableButtons clears it when a job starts and
     * enableButtons sets it when the job ends.
     */
    @BindView(R.id.cancel) Button cancelButton;
    @BindView(R.id.admin_sign_in) Button adminSignInButton;

    /**
     * Holds the subscriptions that the dialog buttons create, so onDestroy can dispose any that
     * are still running.
     */
    CompositeDisposable disposableContainer = new CompositeDisposable();

    public AssignmentPendingActivity() {
        super(R.layout.activity_assignment_pending);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.assignment_pending_activity_title);

        // Must precede configureButtons and the first job, because both touch the bound buttons
        // and the tip text.
        ButterKnife.bind(this);

        configureButtons();
        runInitialServerTask();
        // Started after the first job, so the first poll comes 20 s later instead of overlapping
        // the initial request or check.
        checkAssignmentPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Push events that arrive while paused are dropped, but the handler poll keeps running
        // until onDestroy.
        pushNotificationSubscription.set(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push subscription is made only inside runOnlyWithOriginalLabel; where that block
        // does not run, the poll is the only repeating trigger.
        runOnlyWithOriginalLabel(() -> {
            Disposable subscription = AppEventsBus.getObservableEvents()
                                                  .observeOn(mainThread())
                                                  .subscribe(event -> {
                                                      if (event instanceof PushNotificationReceivedEvent) {
                                                          pushNotificationReceived();
                                                      }
                                                  }, KotlinUtils::ignoreError);
            pushNotificationSubscription.set(subscription);
        });
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole application only when no job is running; while a job runs, the key
        // does nothing, and this screen is never simply popped.
        if (cancelButton.isEnabled()) {
            FormsApplication.shutdown();
        }
    }

    /**
     * Called from the push subscription on the main thread.
     */
    protected void pushNotificationReceived() {
        // Pushes in any other state, or while a job is running, are ignored.
        if (FormsApplication.getState() == ApplicationState.ASSIGNMENT_PENDING && cancelButton.isEnabled()) {
            updatePendingAssignment();
        }
    }

    /**
     * A Handler created here uses the looper of the calling thread, which is the main thread
     * because onCreate calls this.
     */
    private void checkAssignmentPolling() {
        pollingHandler = new Handler();
        pollingHandler.postDelayed(pollingRunnable = new Runnable() {
            @Override
            public void run() {
                // Ticks that find a job running are skipped rather than queued: if the request
                // started at 0 s is still running at 20 s, the next try comes at 40 s.
                if (cancelButton.isEnabled()) {
                    updatePendingAssignment();
                }
                // The runnable posts itself again, so a check starts about every 20 s unless a job
                // is already running.
                pollingHandler.postDelayed(this, POLLING_TIME_MS);
            }
        }, POLLING_TIME_MS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposableContainer.dispose();
        pushNotificationSubscription.dispose();
        // The null checks cover a destroy that happens before checkAssignmentPolling has run;
        // removing the callback stops the runnable from reposting and touching views after
        // destroy.
        if (pollingHandler != null && pollingRunnable != null) {
            pollingHandler.removeCallbacks(pollingRunnable);
        }
    }

    /**
     * Opens the admin sign-in web page in a browser.
     */
    private void openSignInBrowserWindow() {
        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.formsvendor.example/users/login"));
        // Without a matching app, startActivity would throw ActivityNotFoundException, so nothing
        // happens in that case.
        if (openLinkIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(openLinkIntent);
        }
    }

    /**
     * Under white label the sign-in button is hidden; under the original label it opens the
     * sign-in page; the cancel button is wired in every case.
     */
    private void configureButtons() {
        runOnlyWithWhiteLabel(() -> {
            adminSignInButton.setVisibility(View.GONE);
        });
        runOnlyWithOriginalLabel(() -> {
            adminSignInButton.setOnClickListener((View v) -> openSignInBrowserWindow());
        });
        cancelButton.setOnClickListener((View v) -> cancelPendingAssignment());
    }

    /**
     * Picks the first job from the global state. REQUEST_ASSIGNMENT sends the request and
     * ASSIGNMENT_PENDING checks it. Any other state only logs a warning and starts no job,
     * although the poll still begins.
     */
    private void runInitialServerTask() {
        switch (FormsApplication.getState()) {
            case REQUEST_ASSIGNMENT:
                sendAssignmentRequest();
                break;
            case ASSIGNMENT_PENDING:
                updatePendingAssignment();
                break;
            default:
                FormsLog.logWarning("AssignmentPendingActivity",
                        "runInitialServerTask",
                        "Unexpected app state: " + FormsApplication.getState().toString());
                break;
        }
    }

    /**
     * Sends the assignment request and reacts to its final result. A success immediately starts a
     * pending check, and a failure shows one of two dialogs, chosen by the job's result code.
     */
    private void sendAssignmentRequest() {
        disableButtons();
        setInfoText(R.string.dialog_text_assignment_request);

        UUID workerUuid = requestAssignmentUseCase.executeSynchronously(Unit.INSTANCE);
        WorkManager workManager = WorkManager.getInstance(this);
        LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(workerUuid);
        // The observer is bound to this activity's lifecycle, so it stops receiving updates on
        // destroy; a job that ends after that gets no handling here.
        liveData.observe(this, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            // Removing the observer on a final state stops later LiveData
                            // emissions from repeating the result handling.
                            liveData.removeObserver(this);
                            updatePendingAssignment();
                            enableButtons();
                            resetInfoText();
                            break;

                        case FAILED:
                            liveData.removeObserver(this);
                            // The code 5 leads to the bad-org-key dialog; any other value,
                            // including the -1 default when the output has no "result" key, leads
                            // to the retry dialog.
                            int statusCode = workInfo.getOutputData().getInt("result", -1);
                            if (statusCode == 5) {
                                badOrgKeyInAssignmentRequest();
                            } else {
                                sendingAssignmentRequestFailed();
                            }
                            enableButtons();
                            resetInfoText();
                            break;
                        // Non-final states such as ENQUEUED and RUNNING are ignored while the
                        // observer waits.
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shows a dialog whose button writes NOT_ASSIGNED on the repository's transaction scheduler
     * and then finishes on the main thread. The activity finishes even when the write fails, after
     * logging the error.
     */
    protected void badOrgKeyInAssignmentRequest() {
        AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.bad_org_key_in_assignment_request_title);
        alertDialogBuilder.setMessage(R.string.bad_org_key_in_assignment_request);
        alertDialogBuilder.setPositiveButton(R.string.bad_org_key_in_assignment_request_button, (dialog, which) -> {
            Disposable disposable =
                    Completable.fromAction(() -> FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED))
                            .subscribeOn(formsRepository.getTransactionScheduler())
                            .observeOn(mainThread())
                            .subscribe(this::finish,
                                    error -> {
                                        FormsLog.logError("AssignmentPendingActivity",
                                                "badOrgKeyInAssignmentRequest",
                                                "Error setting app state to NOT_ASSIGNED",
                                                error);
                                        finish();
                                    });
            disposableContainer.add(disposable);
        });
        LauncherActivity.showDialog(alertDialogBuilder.create(),
                "AssignmentPendingActivity",
                "sendAssignmentRequest");
    }

    /**
     * Shows the retry dialog. "Try again" starts a fresh request job with a new UUID. "Cancel"
     * writes NOT_ASSIGNED and finishes, as in badOrgKeyInAssignmentRequest.
     */
    protected void sendingAssignmentRequestFailed() {
        AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(this);
        alertDialogBuilder.setTitle(R.string.assignment_request_failed_title);
        alertDialogBuilder.setMessage(R.string.assignment_request_failed_message);
        alertDialogBuilder.setPositiveButton(R.string.assignment_request_failed_try_again_button, (dialog, which) -> {
            sendAssignmentRequest();
        });
        alertDialogBuilder.setNegativeButton(R.string.assignment_request_failed_cancel_button, (dialog, which) -> {
            Disposable disposable =
                    Completable.fromAction(() -> FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED))
                            .subscribeOn(formsRepository.getTransactionScheduler())
                            .observeOn(mainThread())
                            .subscribe(this::finish,
                                    error -> {
                                        FormsLog.logError("AssignmentPendingActivity",
                                                "sendingAssignmentRequestFailed",
                                                "Error setting app state to NOT_ASSIGNED",
                                                error);
                                        finish();
                                    });
            disposableContainer.add(disposable);
        });
        LauncherActivity.showDialog(alertDialogBuilder.create(),
                AssignmentPendingActivity.class.getName(),
                "sendingAssignmentRequestFailed");
    }

    /**
     * Runs a check job for the outstanding request; the poll, pushes, the initial task and a
     * successful request all end up here.
     */
    protected void updatePendingAssignment() {
        disableButtons();
        setInfoText(R.string.dialog_text_update_pending_assignment);

        UUID workerUuid = checkAssignmentUseCase.executeSynchronously(Unit.INSTANCE);
        WorkManager workManager = WorkManager.getInstance(this);
        LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(workerUuid);
        liveData.observe(this, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            liveData.removeObserver(this);
                            enableButtons();
                            resetInfoText();
                            // An assigned device starts over from the launcher, which opens the
                            // main screen.
                            if (FormsApplication.getState() == ApplicationState.ASSIGNED) {
                                // The state is read after the job has succeeded, so whatever the
                                // job wrote to the global state decides this branch; any other
                                // state leaves the user waiting here.
                                FormsApplication.resetActivityStack();
                            }
                            break;

                        case FAILED:
                            liveData.removeObserver(this);
                            // A failed check only shows a toast; the next poll or push tries
                            // again.
                            updatingPendingAssignmentFailed();
                            enableButtons();
                            resetInfoText();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    protected void updatingPendingAssignmentFailed() {
        Toast.makeText(this, R.string.updating_pending_assignment_failed, Toast.LENGTH_SHORT)
             .show();
    }

    /**
     * Runs the cancel job: success finishes this activity, and failure shows a toast and leaves
     * the request pending.
     */
    private void cancelPendingAssignment() {
        disableButtons();
        setInfoText(R.string.dialog_text_cancel_assignment_request);

        UUID workerUuid = cancelAssignmentUseCase.executeSynchronously(Unit.INSTANCE);
        WorkManager workManager = WorkManager.getInstance(this);
        LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(workerUuid);
        liveData.observe(this, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            liveData.removeObserver(this);
                            pendingAssignmentCancelled();
                            enableButtons();
                            resetInfoText();
                            break;

                        case FAILED:
                            liveData.removeObserver(this);
                            cancelingPendingAssignmentFailed();
                            enableButtons();
                            resetInfoText();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    protected void pendingAssignmentCancelled() {
        finish();
    }

    protected void cancelingPendingAssignmentFailed() {
        Toast.makeText(this, R.string.canceling_pending_assignment_failed, Toast.LENGTH_SHORT)
             .show();
    }

    /**
     * The sign-in button is toggled only under the original label, where it is visible; the cancel
     * button is always toggled because it is the idle marker.
     */
    private void disableButtons() {
        runOnlyWithOriginalLabel(() -> {
            adminSignInButton.setEnabled(false);
        });
        cancelButton.setEnabled(false);
    }

    protected void enableButtons() {
        runOnlyWithOriginalLabel(() -> {
            adminSignInButton.setEnabled(true);
        });
        cancelButton.setEnabled(true);
    }

    /**
     * Passes 0, which setInfoText maps to the default tip text.
     */
    protected void resetInfoText() {
        setInfoText(0);
    }

    /**
     * 0 is never a valid Android resource id, so it serves as the "default" value: setInfoText(0)
     * shows assignment_pending_info_text, and any other id is shown as given.
     */
    protected void setInfoText(@StringRes int stringId) {
        quickTipInfoText.setText(getString((stringId == 0)
                ? R.string.assignment_pending_info_text
                : stringId));
    }
}
