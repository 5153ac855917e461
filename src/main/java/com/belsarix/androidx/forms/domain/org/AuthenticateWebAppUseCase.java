/*
 * Queues a network job that authenticates a web app from a scanned QR code string, and returns the
 * job's id. The code goes to the worker as the "qr-code" input. It also shapes the unique work
 * name, so scanning the same code again while its job is pending is dropped by KEEP, while
 * different codes each get their own job.
 */
package com.belsarix.androidx.forms.domain.org;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class AuthenticateWebAppUseCase extends UseCase<String, UUID> {

    public final FormsApplication application;

    public AuthenticateWebAppUseCase(FormsApplication application) {
        super(AppSchedulers.queueOnSameThread());
        this.application = application;
    }

    @Override
    public UUID execute(String qrCode) {
        // The finished result stays queryable for at least 10 seconds, which gives an observer of
        // the returned id time to read the outcome.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AuthenticateWebAppWorker.class)
            .setInputData(new Data.Builder().putString("qr-code", qrCode).build())
            .addTag("DmWorker")
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).keepResultsForAtLeast(10, TimeUnit.SECONDS)
            .build();

        WorkManager.getInstance(application).enqueueUniqueWork(
            AuthenticateWebAppWorker.Companion.createUniqueWorkName(qrCode),
            ExistingWorkPolicy.KEEP,
            request
        );

        // This is the id of the request built in this call.
        return request.getId();
    }
}
