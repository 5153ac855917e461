/*
 * Schedules a one-off background report of events through WorkManager and returns the enqueue
 * Operation, so callers can wait for the scheduling itself rather than for the report. The request
 * waits five seconds and needs a network connection. It is enqueued under one fixed unique name
 * with KEEP, so calls that arrive while a report is still pending merge into the one already
 * queued.
 */
package com.belsarix.androidx.forms.domain.events;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.ReportEventWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class ReportEventUseCase extends UseCase<Unit, Operation> {

    public final FormsApplication application;

    public ReportEventUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public Operation execute(Unit ignored) {
        // With KEEP and a 5 second initial delay, calls at t=0s and t=3s produce one worker run at
        // about 5s. If the worker asks to retry, exponential backoff waits 1, then 2, then 4
        // minutes.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReportEventWorker.class)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .addTag("DmWorker")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).build();

        return WorkManager.getInstance(application).enqueueUniqueWork(
            ReportEventWorker.Companion.createUniqueWorkName(),
            ExistingWorkPolicy.KEEP,
            request
        );
    }
}
