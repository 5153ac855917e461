/*
 * Runs a task behind camera, external storage, or both permissions. Each entry point first checks
 * the current grant state and runs the task immediately when it is already held, so the task may
 * run before the method returns; otherwise it asks Dexter, runs the task from the grant callback,
 * and on denial logs a warning and shows the rationale message as a short toast. When Dexter asks
 * for a rationale, a dialog with a single positive button continues the request.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.util.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

public class PermissionsRequest {

    private static final String TAG = "PermissionsRequest";

    public static void withCameraAndExternalStorageAccess(Activity activity, String rationaleMessage, Runnable task) {
        // Both permissions must already be held to skip the request; if either is missing, both
        // are requested together.
        if (hasCameraPermission(activity) && hasExternalStoragePermission(activity)) {
            task.run();
        } else {
            // The listener, error listener and onSameThread are chained before check(), which
            // starts the request; onSameThread makes Dexter call the listener back on the thread
            // that called check.
            Dexter.withActivity(activity).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    AlertDialog.Builder builder = Utils.getAlertDialogBuilder(activity);
                    builder.setTitle("Camera and Files Access");
                    builder.setMessage(rationaleMessage);
                    // Only the positive button continues the request; the dialog sets no negative
                    // button.
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> token.continuePermissionRequest());
                    builder.show();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // A partial grant, such as camera without storage, takes the denial branch and
                    // the task does not run.
                    if (report.areAllPermissionsGranted()) {
                        FormsLog.logInfo(TAG, "WRITE_EXTERNAL_STORAGE permission granted by user");
                        task.run();
                    } else {
                        FormsLog.logWarning(TAG, "withCameraAndExternalStorageAccess", "WRITE_EXTERNAL_STORAGE and/or CAMERA permissions denied by user");
                        // The toast is wrapped in AppSchedulers.executeOnMainThreadCatching rather
                        // than shown directly from the callback.
                        AppSchedulers.executeOnMainThreadCatching( () -> Toast.makeText(activity, rationaleMessage, Toast.LENGTH_SHORT).show() );
                    }
                }
            }).withErrorListener(new PermissionRequestErrorListener() {
                @Override
                public void onError(DexterError error) {
                    // Errors are only logged; the task is not run and no toast appears.
                    FormsLog.logError(activity, TAG, "withCameraAndExternalStorageAccess", "Error requesting permissions: " + error.toString());
                }
            }).onSameThread().check();
        }
    }

    public static void withCameraAccess(Activity activity, String rationaleMessage, Runnable task) {
        // Same shape as the combined request, but the single-permission listener gets separate
        // granted and denied callbacks and no error listener is attached.
        if (hasCameraPermission(activity)) {
            task.run();
        } else {
            Dexter.withActivity(activity).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    FormsLog.logInfo(TAG, "CAMERA permission granted by user");
                    // The task runs here instead of the direct call above, so callers must not
                    // rely on it having run when withCameraAccess returns.
                    task.run();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    FormsLog.logWarning(TAG, "withCameraAccess", "CAMERA permission denied by user");
                    AppSchedulers.executeOnMainThreadCatching( () -> Toast.makeText(activity, rationaleMessage, Toast.LENGTH_SHORT).show() );
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // The rationale dialog reuses the caller's message under a fixed title.
                    AlertDialog.Builder builder = Utils.getAlertDialogBuilder(activity);
                    builder.setTitle("Camera Access");
                    builder.setMessage(rationaleMessage);
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> token.continuePermissionRequest());
                    builder.show();
                }
            }).onSameThread().check();
        }
    }

    public static void withExternalStorageAccess(Activity activity, String rationaleMessage, Runnable task) {
        // Only WRITE_EXTERNAL_STORAGE is checked and requested; the camera state is ignored.
        if (hasExternalStoragePermission(activity)) {
            task.run();
        } else {
            Dexter.withActivity(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    FormsLog.logInfo(TAG, "WRITE_EXTERNAL_STORAGE permission granted by user");
                    task.run();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    FormsLog.logWarning(TAG, "withExternalStorageAccess", "WRITE_EXTERNAL_STORAGE permission denied by user");
                    // Denial shows the same rationale text as a toast, so that message should read
                    // sensibly in both places.
                    AppSchedulers.executeOnMainThreadCatching( () -> Toast.makeText(activity, rationaleMessage, Toast.LENGTH_SHORT).show() );
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    AlertDialog.Builder builder = Utils.getAlertDialogBuilder(activity);
                    builder.setTitle("Files Access");
                    builder.setMessage(rationaleMessage);
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> token.continuePermissionRequest());
                    builder.show();
                }
            }).onSameThread().check();
        }
    }

    public static boolean hasCameraPermission(Activity activity) {
        // checkSelfPermission reports the current state without prompting; anything other than
        // PERMISSION_GRANTED counts as missing.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasExternalStoragePermission(Activity activity) {
        // Same check for WRITE_EXTERNAL_STORAGE, used by both storage entry points.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
