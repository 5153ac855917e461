/*
 * Starts child activities for a result and sends each result back to the listener and answer that
 * asked for it. startAndTrackActivity stores a listener/answer pair in a static map under a random
 * request code, then launches the intent. onActivityResult removes the entry for the returning
 * code and calls the listener with the result and the stored answer. Every result, tracked or not,
 * is also checked for a barcode, which subclasses receive through onSimpleBarcodeRead.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.presentation.listeners.FormActivityListener;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.random.Random;

/**
 * A base for {@link android.app.Activity} that are producing a result and require that result to be consumed by {@link android.app.Activity} in parent-child relationship.
 *
 * Can start {@link android.app.Activity} and track the activity result by {@link FormActivityListener}.
 *
 * @see FormActivityListener
 */
@SuppressLint("Registered")
@Deprecated
public abstract class FormTrackingActivity extends BaseCompatActivity {

    /**
     * Holds the listener and the answer that a launched activity's result belongs to, until that
     * result arrives.
     */
    public static class TrackedActivity {
        public FormActivityListener listener;
        public VariableAnswer answer;

        public TrackedActivity(FormActivityListener listener, VariableAnswer answer) {
            this.listener = listener;
            this.answer = answer;
        }
    }

    public FormTrackingActivity() { }

    public FormTrackingActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Static, so the map is shared by all instances and outlives any single activity instance
     * within the process.
     */
    public static HashMap<Integer, TrackedActivity> tracker = new HashMap<>();

    public void startAndTrackActivity(Intent intent, FormActivityListener listener, VariableAnswer answer) {
        // Request codes fall in 0..65534 because the upper bound is exclusive, which fits the
        // 16-bit limit on codes. A repeated code replaces the earlier entry in the map.
        int newRequestCode = Random.Default.nextInt(0, 65535);
        tracker.put(newRequestCode, new TrackedActivity(listener, answer));
        try {
            FormsLog.logDebug(this.getClass().getName(), String.format(Locale.US, "Starting activity for answer %s, request code %d", answer, newRequestCode));
            // If no activity can handle the intent, the entry just added is removed, so the map
            // holds no entry for a result that will never come.
            startActivityForResult(intent, newRequestCode);
        } catch (ActivityNotFoundException error) {
            //remove the added tracker
            tracker.remove(newRequestCode);

            //log the exception
            FormsLog.logError(this, this.getClass().getName(), "startAndTrackActivity", error);
        }
    }

    // handle the result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TrackedActivity trackedActivity;

        FormsLog.logDebug(this.getClass().getName(), String.format(Locale.US, "Activity result came back, request code %d, result code %d, data %s", requestCode, resultCode, data));

        // Removing the entry, rather than reading it, means each result is delivered at most once.
        // Codes that were never tracked give null and skip the listener.
        trackedActivity = FormTrackingActivity.tracker.remove(requestCode);

        if (trackedActivity != null && trackedActivity.listener != null) {
            trackedActivity.listener.activityResult(resultCode, data, this, trackedActivity.answer);
        }
        // Runs for every result, so plain barcode scans work even when no listener was registered.
        checkAndHandleSimpleBarcodeResult(requestCode, resultCode, data);
    }

    public final void checkAndHandleSimpleBarcodeResult(int requestCode, int resultCode, Intent data) {
        final Pair<String, String> barcode = BaseBarcodeCaptureActivity.getBarcodeFromIntent(requestCode, resultCode, data);
        // The callback fires only when both the value and the format are non-empty.
        if (barcode != null && !TextUtils.isEmpty(barcode.getFirst()) && !TextUtils.isEmpty(barcode.getSecond())) {
            onSimpleBarcodeRead(barcode.getFirst(), barcode.getSecond());
        }
    }

    /**
     * Empty hook for subclasses; overriding methods must call super.
     */
    @CallSuper
    public void onSimpleBarcodeRead(String rawValue, String barcodeFormat) {
    }
}
