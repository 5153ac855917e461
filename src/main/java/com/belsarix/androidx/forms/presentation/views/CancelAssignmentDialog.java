/*
 * Runs the cancel-assignment work behind a progress dialog and reacts to its outcome, all from the
 * constructor. The constructor shows the dialog, starts the work through the use case, which
 * returns the work request id, and observes that work's WorkInfo through the given lifecycle
 * owner. On success it dismisses the dialog and, if requested, resets the activity stack. On
 * failure it dismisses the dialog and shows an alert whose retry button builds a new instance with
 * the same arguments, which runs the whole sequence again.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.Utils;

import java.util.UUID;

import kotlin.Unit;

public class CancelAssignmentDialog {

    public final Dialog cancelDialog;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final CancelAssignmentUseCase cancelAssignmentUseCase;
    public final boolean resetActivityStack;

    public CancelAssignmentDialog(final Context context,
                                  final LifecycleOwner lifecycleOwner,
                                  final CancelAssignmentUseCase cancelAssignmentUseCase,
                                  final boolean resetActivityStack) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.cancelAssignmentUseCase = cancelAssignmentUseCase;
        this.resetActivityStack = resetActivityStack;

        cancelDialog = LauncherActivity.showProgressDialog(context, "",
                context.getResources().getText(R.string.cancel_verification_progress_message),
                true);
        final UUID workRequestId = cancelAssignmentUseCase.executeSynchronously(Unit.INSTANCE);
        LiveData<WorkInfo> workerLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequestId);

        workerLiveData.observe(lifecycleOwner, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // States other than SUCCEEDED and FAILED, such as running or cancelled, are
                // ignored, and the progress dialog stays up.
                if (workInfo != null) {
                    switch (workInfo.getState()) {
                        case SUCCEEDED:
                            // The observer removes itself on either final state, so no later
                            // updates reach this instance.
                            workerLiveData.removeObserver(this);
                            LauncherActivity.dismissDialog(cancelDialog, "CancelAssignmentDialog", "onChanged");
                            if (resetActivityStack) {
                                FormsApplication.resetActivityStack();
                            }
                            break;
                        case FAILED:
                            workerLiveData.removeObserver(this);
                            LauncherActivity.dismissDialog(cancelDialog, "CancelAssignmentDialog", "onChanged");
                            cancelFailed();
                            break;
                    }
                }
            }
        });
    }

    public void cancelFailed() {
        // The alert is built from the progress dialog's context, which is still available after
        // that dialog has been dismissed.
        AlertDialog.Builder alertDialog = Utils.getAlertDialogBuilder(cancelDialog.getContext());

        alertDialog.setTitle(R.string.unable_to_cancel_verification_dialog_title);
        alertDialog.setMessage(R.string.unable_to_cancel_verification_dialog_message);
        alertDialog.setPositiveButton(R.string.retry,
                (dialog, which) -> new CancelAssignmentDialog(context, lifecycleOwner, cancelAssignmentUseCase, resetActivityStack));
        alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> FormsApplication.stateIsUnrecognized());
        alertDialog.show();
    }
}
