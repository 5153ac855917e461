/*
 * Starts a server sync as a chain of WorkManager jobs and returns the id of the chain's first job.
 * PullFormsListWorker runs first. Once it succeeds, PullResourcesListWorker and
 * EnqueuePendingSubmissionUploadsWorker are both released and may run in parallel. The whole chain
 * lives under the forms-list unique name with KEEP, so a sync started while another is pending
 * does not stack a second chain. Every job needs a connection, and the two pull jobs also need
 * storage that is not low.
 */
package com.belsarix.androidx.forms.domain.forms;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker;
import com.belsarix.androidx.forms.data.source.network.PullResourcesListWorker;
import com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Starts the process to sync with the server. This will happen in the background asynchronously
 * and can be observed by using the {@link UUID} returned from this function.
 */
public final class StartSyncWithServerUseCase extends UseCase<Unit, UUID> {

    public final FormsApplication application;

    public StartSyncWithServerUseCase(FormsApplication application) {
        super(AppSchedulers.computation());
        this.application = application;
    }

    @Override
    public UUID execute(Unit ignored) {
        // One WorkManager instance builds and enqueues the whole continuation.
        WorkManager instance = WorkManager.getInstance(application);

        // keepResultsForAtLeast(15 s) keeps the finished WorkInfo queryable by the returned id for
        // at least 15 seconds after it ends.
        OneTimeWorkRequest request1 = new OneTimeWorkRequest.Builder(PullFormsListWorker.class)
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).keepResultsForAtLeast(15, TimeUnit.SECONDS)
            .build();

        // then(listOf(a, b)) makes both follow-up jobs depend on request1. In WorkManager, if
        // request1 fails or is cancelled, its dependents do not run. Nothing is scheduled until
        // enqueue() is called at the end.
        instance.beginUniqueWork(
            PullFormsListWorker.Companion.createUniqueWorkName(),
            ExistingWorkPolicy.KEEP,
            request1
        ).then(CollectionsKt.listOf(
            new OneTimeWorkRequest.Builder(PullResourcesListWorker.class)
                .addTag("DmWorker")
                .setConstraints(new Constraints.Builder()
                    .setRequiresStorageNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                ).keepResultsForAtLeast(15, TimeUnit.SECONDS)
                .build(),
            new OneTimeWorkRequest.Builder(EnqueuePendingSubmissionUploadsWorker.class)
                .addTag("DmWorker")
                .setConstraints(new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                ).build()
        )).enqueue();

        // Only the first job's id is returned. Progress of the two follow-up jobs cannot be looked
        // up through it.
        return request1.getId();
    }
}
