/*
 * Queues a one-off, network-bound check of the assignment and returns the WorkRequest id. All
 * calls share one fixed unique name with KEEP, so repeated checks made while one is pending or
 * running do not add a second job. No result retention time is set, so WorkManager's default
 * pruning applies.
 */
package com.belsarix.androidx.forms.domain.org;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;

import kotlin.Unit;

public final class CheckAssignmentUseCase extends UseCase<Unit, UUID> {

    public final FormsApplication application;

    public CheckAssignmentUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public UUID execute(Unit ignored) {
        // Only a connected network is required, and there is no delay or backoff configuration.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CheckAssignmentWorker.class)
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).build();

        WorkManager.getInstance(application).enqueueUniqueWork(
            CheckAssignmentWorker.Companion.createUniqueWorkName(),
            ExistingWorkPolicy.KEEP,
            request
        );

        return request.getId();
    }
}
