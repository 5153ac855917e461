/*
 * Queues a one-time background job that runs CancelAssignmentWorker once the device has a network
 * connection, and returns the id of the request it built. Callers can watch that id through
 * WorkManager. The use case runs on the scheduler from AppSchedulers.queueOnSameThread.
 */
package com.belsarix.androidx.forms.domain.org;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class CancelAssignmentUseCase extends UseCase<Unit, UUID> {

    public final FormsApplication application;

    public CancelAssignmentUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public UUID execute(Unit ignored) {
        // After the job finishes, WorkManager keeps its result for at least 10 seconds, so an
        // observer of the returned id can still read the outcome.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CancelAssignmentWorker.class)
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).keepResultsForAtLeast(10, TimeUnit.SECONDS)
            .build();

        // With KEEP, any work already queued or running under this unique name stays in place and
        // this request is not added.
        WorkManager.getInstance(application).enqueueUniqueWork(
            CancelAssignmentWorker.Companion.createUniqueWorkName(),
            ExistingWorkPolicy.KEEP,
            request
        );

        return request.getId();
    }
}
