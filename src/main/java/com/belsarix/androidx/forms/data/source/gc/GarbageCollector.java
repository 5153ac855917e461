/*
 * Schedules garbage-collection jobs with WorkManager: a unique periodic job for form submissions
 * and a unique one-time chain that covers forms, resources and files. Every request built here
 * uses the same constraints from buildConstraintsForGarbageCollectorWork and keeps its finished
 * result for at least five minutes.
 */
package com.belsarix.androidx.forms.data.source.gc;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class GarbageCollector {
    /**
     * Work waits until the device is charging and the battery is not low, so cleanup runs only
     * while the device is plugged in.
     */
    public static final Constraints buildConstraintsForGarbageCollectorWork() {
        return new Constraints.Builder()
            .setRequiresCharging(true)
            .setRequiresBatteryNotLow(true)
            .build();
    }

    /**
     * KEEP leaves an already-enqueued periodic job with the same name unchanged, so repeated calls
     * do not reset its schedule. The request repeats every hour with a 30-minute flex window, so
     * each run may start anywhere in the last 30 minutes of its hourly interval.
     */
    public static final void schedulePeriodicWork(final Context context) {
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork(
                CollectGarbageFormSubmissionsWorker.WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(CollectGarbageFormSubmissionsWorker.class, 1, TimeUnit.HOURS, 30, TimeUnit.MINUTES)
                    .setConstraints(buildConstraintsForGarbageCollectorWork())
                    .keepResultsForAtLeast(5, TimeUnit.MINUTES)
                    .build());
    }

    /**
     * The forms worker steps run first in sequence; the resource and file workers share the final
     * step and run in parallel, each starting only after the earlier steps succeed. KEEP makes the
     * call do nothing while a chain under this unique name is still pending or running.
     */
    public static final void scheduleRemainingGarbageCollectorWork(final Context context) {
        WorkManager
            .getInstance(context)
            .beginUniqueWork(
                CollectGarbageFormsWorker.WORK_NAME,
                ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(CollectGarbageFormsWorker.class)
                    .setConstraints(buildConstraintsForGarbageCollectorWork())
                    .keepResultsForAtLeast(5, TimeUnit.MINUTES)
                    .build())
            .then(new OneTimeWorkRequest.Builder(CollectGarbageFormsWorker.class)
                .setConstraints(buildConstraintsForGarbageCollectorWork())
                .keepResultsForAtLeast(5, TimeUnit.MINUTES)
                .build())
            .then(Arrays.asList(
                        new OneTimeWorkRequest.Builder(CollectGarbageResourcesWorker.class)
                            .setConstraints(buildConstraintsForGarbageCollectorWork())
                            .keepResultsForAtLeast(5, TimeUnit.MINUTES)
                            .build(),
                        new OneTimeWorkRequest.Builder(CollectGarbageFilesWorker.class)
                            .setConstraints(buildConstraintsForGarbageCollectorWork())
                            .keepResultsForAtLeast(5, TimeUnit.MINUTES)
                            .build()))
            .enqueue();
    }
}
