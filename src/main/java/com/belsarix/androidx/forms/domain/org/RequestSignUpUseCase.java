/*
 * Queues a network job that requests a sign-up and returns the job's id. All calls share one fixed
 * unique name with KEEP, so a second request made while one is pending or running does not add
 * another job. The finished result is kept for at least five minutes, much longer than the other
 * jobs here, so the outcome can still be read by id well after the job ends.
 */
package com.belsarix.androidx.forms.domain.org;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class RequestSignUpUseCase extends UseCase<Unit, UUID> {

    public final FormsApplication application;

    public RequestSignUpUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public UUID execute(Unit ignored) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RequestSignUpWorker.class)
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).keepResultsForAtLeast(5, TimeUnit.MINUTES)
            .build();

        WorkManager.getInstance(application).enqueueUniqueWork(
            RequestSignUpWorker.Companion.createUniqueWorkName(),
            ExistingWorkPolicy.KEEP,
            request
        );

        return request.getId();
    }
}
