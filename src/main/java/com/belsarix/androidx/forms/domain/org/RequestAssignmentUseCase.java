/*
 * Queues a network job that requests an assignment and returns an id that callers can observe.
 * Before enqueuing, it looks up the work under the fixed unique name and reuses any unfinished
 * job's id instead. The finished result is kept for at least 10 seconds.
 */
package com.belsarix.androidx.forms.domain.org;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class RequestAssignmentUseCase extends UseCase<Unit, UUID> {

    public final FormsApplication application;

    public RequestAssignmentUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public UUID execute(Unit ignored) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RequestAssignmentWorker.class)
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).keepResultsForAtLeast(10, TimeUnit.SECONDS)
            .build();

        // One fixed unique name with KEEP: while a request is pending or running, further calls
        // are dropped and the id of the request already queued is returned.
        String uniqueWorkName = RequestAssignmentWorker.Companion.createUniqueWorkName();
        // getWorkInfosForUniqueWork(...).get() blocks the calling thread until WorkManager
        // answers.
        WorkManager workManager = WorkManager.getInstance(application);
        try {
            for (WorkInfo info : workManager.getWorkInfosForUniqueWork(uniqueWorkName).get()) {
                // isFinished is true for SUCCEEDED, FAILED and CANCELLED. For example, if the only
                // entry is ENQUEUED or RUNNING, its id is returned. If the only entry is
                // SUCCEEDED, the loop ends and a new request is enqueued, because KEEP replaces
                // finished work.
                if (!info.getState().isFinished()) {
                    return info.getId();
                }
            }
        } catch (ExecutionException e) {
            // Enqueue below as usual.
        } catch (InterruptedException e) {
            // The interrupt flag is restored so later code on this thread can see it, and
            // execution then falls through to enqueue as if no pending job had been found.
            Thread.currentThread().interrupt();
        }
        workManager.enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.KEEP,
            request
        );

        return request.getId();
    }
}
