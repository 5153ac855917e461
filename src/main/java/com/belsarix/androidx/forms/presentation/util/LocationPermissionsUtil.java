/*
 * Requests fine and coarse location permissions through Dexter and runs a callback once both are
 * granted. The activity is held only through a weak reference, so the pending request does not
 * keep it alive; once it is collected, the rationale step just continues the request and the
 * result step does nothing. A Once key gates the rationale dialog, and a denial gets an
 * informational dialog reusing the rationale message.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;
import arrow.core.Some;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.util.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.lang.ref.WeakReference;
import java.util.List;

import jonathanfinerty.once.Once;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationPermissionsUtil {
    /**
     * rationale is a string resource id, used as the message of both the rationale and the denial
     * dialogs.
     */
    public static final void runWithPermission(Activity activity, int rationale, Function0<Unit> onPermissionsGranted) {

        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        Dexter.withContext(activity).withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {

                // toOption turns a null referent into None, which happens once the activity has
                // been collected.
                Option option = OptionKt.toOption(activityRef.get());

                if (option instanceof None) {
                    // With no activity to show a dialog on, the request proceeds without a
                    // rationale.
                    token.continuePermissionRequest();
                } else {
                    if (!(option instanceof Some)) {
                        // Option has only None and Some, so this branch is only an exhaustiveness
                        // guard.
                        throw new NoWhenBranchMatchedException();
                    }

                    Activity it = (Activity)((Some)option).getT();

                    // The rationale dialog is only shown once
                    if (!Once.beenDone(0, "DEVICE_MAGIC_LOCATION_RATIONALE")) {

                        AlertDialog.Builder builder = Utils.getAlertDialogBuilder(it);

                        builder.setTitle(R.string.action_form_filter_current_location);

                        builder.setMessage(rationale);

                        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                token.continuePermissionRequest();
                            }
                        });

                        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                token.cancelPermissionRequest();
                            }
                        });

                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(DialogInterface dialog) {
                                token.continuePermissionRequest();
                            }
                        });

                        // Back press and outside touches cannot dismiss the dialog, so the user
                        // answers through a button.
                        builder.setCancelable(false);

                        builder.setIcon(android.R.drawable.ic_menu_mylocation);

                        builder.show();

                        // Marked right after show, so later rationale requests skip the dialog and
                        // continue straight away.
                        Once.markDone("DEVICE_MAGIC_LOCATION_RATIONALE");
                    } else {
                        token.continuePermissionRequest();
                    }
                }
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                Activity activity = activityRef.get();

                // If the activity is gone, neither the callback nor the denial dialog runs.
                if (activity != null) {

                    // Both permissions must be granted; granting only coarse location counts as a
                    // denial here.
                    if (report.areAllPermissionsGranted()) {
                        onPermissionsGranted.invoke();
                    } else if (!activity.isDestroyed() && !activity.isFinishing()) {
                        AlertDialog.Builder builder = Utils.getAlertDialogBuilder(activity);

                        builder.setTitle(R.string.action_form_filter_current_location);

                        builder.setMessage(rationale);

                        // A null listener means OK only closes the dialog.
                        builder.setPositiveButton(android.R.string.ok, null);

                        builder.setIcon(android.R.drawable.ic_menu_mylocation);

                        builder.show();

                    }
                }
            }
        }).check();
    }
}
