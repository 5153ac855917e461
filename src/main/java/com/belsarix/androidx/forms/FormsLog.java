/*
 * Sends each message to the Android log and to Diagnostics, and also sends errors to Firebase
 * Crashlytics when Firebase is set up. The logError variants without a Context use the application
 * instance, so before the application exists nothing reaches the crash reporter. The
 * logErrorLocally variants stop at the Android log and Diagnostics. Messages become log lines in
 * the crash reporter, while throwables are recorded as non-fatal exceptions.
 */
package com.belsarix.androidx.forms;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs to the Android log and, while diagnostics logging is on, to the diagnostics log. Errors not
 * logged "locally" are also recorded by the crash reporter when it is set up.
 */
public final class FormsLog {

    private FormsLog() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
        Diagnostics.debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
        Diagnostics.info(tag, message);
    }

    public static void logWarning(String tag, String method, String message) {
        Log.w(tag, method + " : " + message);
        Diagnostics.warning(tag, method, message);
    }

    public static void logError(String tag, String method, String message) {
        logErrorLocally(tag, method, message);
        recordMessage(FormsApplication.getAppContext(), tag, method, message);
    }

    public static void logError(String tag, String method, String message, Throwable throwable) {
        // The Android log gets the message and the stack trace in one entry, while Diagnostics
        // gets the message and, only if diagnostics logging is on, the trace as a separate entry.
        Log.e(tag, method + " : " + message, throwable);
        Diagnostics.error(tag, method, message);
        logThrowableToDiagnostics(tag, method, throwable);
        recordThrowable(FormsApplication.getAppContext(), throwable);
    }

    public static void logError(Context context, String tag, String method, String message) {
        logErrorLocally(tag, method, message);
        recordMessage(context, tag, method, message);
    }

    public static void logError(Context context, String tag, String method, Throwable throwable) {
        logErrorLocally(tag, method, throwable);
        recordThrowable(context, throwable);
    }

    public static void logErrorLocally(String tag, String method, String message) {
        Log.e(tag, method + " : " + message);
        Diagnostics.error(tag, method, message);
    }

    public static void logErrorLocally(String tag, String method, Throwable throwable) {
        // The throwable's toString(), its class name and message, takes the place of a separate
        // message.
        Log.e(tag, method + " : " + throwable, throwable);
        logThrowableToDiagnostics(tag, method, throwable);
    }

    private static void logThrowableToDiagnostics(String tag, String method, Throwable throwable) {
        // Only builds the stack-trace list when diagnostics logging is on. A null throwable writes
        // nothing.
        if (throwable == null || !FormsApplication.isDiagnosticsLoggingOn()) {
            return;
        }
        List<String> stackTrace = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            stackTrace.add(element.toString());
        }
        // Each trace element becomes one string, in the throwable's own order with the innermost
        // frame first.
        Diagnostics.throwable(tag, method, throwable.getClass().getName(), throwable.getMessage(), stackTrace);
    }

    private static void recordMessage(Context context, String tag, String method, String message) {
        FirebaseCrashlytics crashlytics = crashReporter(context);
        if (crashlytics != null) {
            // Example: tag "Sync", method "run" and message "timeout" give the line "E/Sync.run :
            // timeout".
            crashlytics.log("E/" + tag + "." + method + " : " + message);
        }
    }

    private static void recordThrowable(Context context, Throwable throwable) {
        FirebaseCrashlytics crashlytics = crashReporter(context);
        if (crashlytics != null && throwable != null) {
            crashlytics.recordException(throwable);
        }
    }

    /**
     * The crash reporter, or null when the app has no Firebase set up (no configuration, or the
     * application is not created yet).
     */
    static FirebaseCrashlytics crashReporter(Context context) {
        // getApps is empty when no Firebase app has been initialized, and in that state
        // FirebaseCrashlytics.getInstance() would fail, so null is returned first.
        if (context == null || FirebaseApp.getApps(context).isEmpty()) {
            return null;
        }
        return FirebaseCrashlytics.getInstance();
    }
}
