/*
 * Runs an assignment check as background work and shows a progress dialog until it finishes. The
 * static factories pick the texts for the no-state and conflict cases, and the constructor
 * immediately calls show, which starts the work and observes its WorkInfo through LiveData tied to
 * the lifecycle owner. On success the dialog closes and the listener is told. On failure the
 * dialog closes, the listener is told, and an alert offers a retry that calls show again or a trip
 * to settings.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.Utils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import kotlin.Unit;
import com.belsarix.androidx.forms.R;

public class ApplicationStateDialog {
    /**
     * Listener and context are held weakly so a pending check does not keep them alive; each use
     * checks for null.
     */
    public final WeakReference<ApplicationStateDialogListener> listenerRef;
    public final WeakReference<Context> scopeContextRef;
    public LifecycleOwner lifecycleOwner;
    public CheckAssignmentUseCase checkAssignmentUseCase;
    public Dialog dialog;
    public CharSequence message;
    public int failedTitleTextId;
    public int failedMessageTextId;
    public int failedButtonTextId;

    @SuppressLint("LambdaLast")
    public static ApplicationStateDialog showNoState(
        Context scopeContext,
        ApplicationStateDialogListener listener,
        LifecycleOwner lifecycleOwner,
        CheckAssignmentUseCase checkAssignmentUseCase
    ) {
        return new ApplicationStateDialog(scopeContext, listener, lifecycleOwner, checkAssignmentUseCase,
            R.string.no_state_message,
            R.string.no_state_failed_title,
            R.string.no_state_failed_message,
            R.string.no_state_failed_button);
    }

    @SuppressLint("LambdaLast")
    public static ApplicationStateDialog showConflict(
        Context scopeContext,
        ApplicationStateDialogListener listener,
        LifecycleOwner lifecycleOwner,
        CheckAssignmentUseCase checkAssignmentUseCase
    ) {
        return new ApplicationStateDialog(scopeContext, listener, lifecycleOwner, checkAssignmentUseCase,
            R.string.conflict_message,
            R.string.conflict_failed_title,
            R.string.conflict_failed_message,
            R.string.conflict_failed_button);
    }

    public ApplicationStateDialog(
        Context scopeContext,
        ApplicationStateDialogListener listener,
        LifecycleOwner lifecycleOwner,
        CheckAssignmentUseCase checkAssignmentUseCase,
        int messageId,
        int failedTitleTextId,
        int failedMessageTextId,
        int failedButtonTextId
    ) {
        scopeContextRef = new WeakReference<>(scopeContext);
        listenerRef = new WeakReference<>(listener);
        this.lifecycleOwner = lifecycleOwner;
        this.checkAssignmentUseCase = checkAssignmentUseCase;
        // The progress message is resolved once here and reused by every later show, including
        // retries.
        message = scopeContext.getResources().getText(messageId);
        this.failedTitleTextId = failedTitleTextId;
        this.failedMessageTextId = failedMessageTextId;
        this.failedButtonTextId = failedButtonTextId;
        show(scopeContext);
    }

    public final void show(Context scopeContext) {
        dialog = LauncherActivity.showProgressDialog(scopeContext, "", message, Boolean.TRUE);

        // Starts the check and returns the work id, which is used below to follow its state.
        UUID uuid = checkAssignmentUseCase.executeSynchronously(Unit.INSTANCE);

        WorkManager workManager = WorkManager.getInstance(scopeContext);
        LiveData<WorkInfo> liveData = workManager.getWorkInfoByIdLiveData(uuid);
        Observer<WorkInfo> observer = new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // Only SUCCEEDED and FAILED end the observation; any other state is ignored and
                // the observer stays attached.
                if (workInfo != null) {
                    ApplicationStateDialogListener listener = listenerRef.get();

                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            // The observer removes itself first so a repeated terminal state
                            // cannot dismiss or notify twice.
                            liveData.removeObserver(this);

                            LauncherActivity.dismissDialog(dialog, "ApplicationStateDialog", "onReceive");

                            if (listener != null) {
                                listener.stateChangeSucceeded();
                            }
                            break;
                        case FAILED:
                            liveData.removeObserver(this);

                            LauncherActivity.dismissDialog(dialog, "ApplicationStateDialog", "onReceive");

                            if (listener != null) {
                                listener.stateChangeFailed();
                            }

                            // The failure alert is shown only if the context still exists; the
                            // listener has already been told either way.
                            Context scopeContext = scopeContextRef.get();
                            if (scopeContext != null) {
                                showFailedTask(scopeContext);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        liveData.observe(lifecycleOwner, observer);
    }

    public void showFailedTask(Context scopeContext) {
        AlertDialog.Builder alertDialogBuilder = Utils.getAlertDialogBuilder(scopeContext);
        alertDialogBuilder.setTitle(failedTitleTextId);
        alertDialogBuilder.setMessage(failedMessageTextId);

        alertDialogBuilder.setPositiveButton(failedButtonTextId, (dialog1, which) -> {
            // A retry runs show again, which opens a new progress dialog, starts new work and
            // attaches a fresh observer.
            show(scopeContext);
        });

        alertDialogBuilder.setNeutralButton(R.string.application_state_settings, (dialog1, which) -> {
            Intent intent = new Intent(scopeContext, SettingsActivity.class);
            scopeContext.startActivity(intent);

            ApplicationStateDialogListener listener = listenerRef.get();
            if (listener != null) {
                // The listener is told after the settings screen has been started.
                listener.settingsActivityStarted();
            }
        });

        LauncherActivity.showDialog(alertDialogBuilder.create(), "ApplicationStateDialog", "showFailedTask");
    }
}
