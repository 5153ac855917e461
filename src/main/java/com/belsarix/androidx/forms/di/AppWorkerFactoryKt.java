/*
 * Holds the table that maps worker class names in the data.source.network package to the
 * data.uplink package. AppWorkerFactory reads it when a name no longer loads.
 */
package com.belsarix.androidx.forms.di;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Maps worker class names from their old package to their current one.
 */
public final class AppWorkerFactoryKt {
    /**
     * Each of the eight entries differs only in package; a name that is missing here stays
     * unresolved.
     */
    public static final Map<String, String> MOVED_WORKERS = MapsKt.mapOf(
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.AuthenticateWebAppWorker", "com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.CancelAssignmentWorker", "com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.CheckAssignmentWorker", "com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.EnqueuePendingSubmissionUploadsWorker", "com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.ReportEventWorker", "com.belsarix.androidx.forms.data.uplink.ReportEventWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.RequestAssignmentWorker", "com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.RequestSignUpWorker", "com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker"),
            TuplesKt.to("com.belsarix.androidx.forms.data.source.network.UploadFormSubmissionWorker", "com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker")
    );

    /**
     * Returns the same map instance on every call; AppWorkerFactory reads the table through this
     * accessor.
     */
    public static final Map<String, String> getMOVED_WORKERS() {
        return MOVED_WORKERS;
    }
}
