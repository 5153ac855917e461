/*
 * Enqueues a background upload of one form submission and returns the WorkRequest id, which
 * callers can use to observe the upload. The submission key travels to UploadFormSubmissionWorker
 * as two longs in the input Data. The unique work name is derived from that key, so different
 * submissions upload independently, and a repeat request for the same submission while one is
 * pending is dropped by KEEP.
 */
package com.belsarix.androidx.forms.domain.forms;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker;
import com.belsarix.androidx.forms.domain.UseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.util.UUID;

/**
 * Submits a form submission to the backend server.
 */
public final class UploadFormSubmissionUseCase extends UseCase<SubmissionKey, UUID> {

    public final FormsApplication application;

    public UploadFormSubmissionUseCase(FormsApplication application) {
        super(AppSchedulers.io());
        this.application = application;
    }

    @Override
    public UUID execute(SubmissionKey submissionKey) {
        // The input keys "submissionId" and "formId" must match what the worker reads. The only
        // constraint is a connected network, with no storage or retention settings.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadFormSubmissionWorker.class)
            .addTag("DmWorker")
            .setInputData(new Data.Builder()
                .putLong("submissionId", submissionKey.getSubmissionId())
                .putLong("formId", submissionKey.getFormId())
                .build()
            ).setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            ).build();

        // Per-submission uniqueness is also what DeleteFormSubmissionUseCase relies on when it
        // cancels by the same name.
        WorkManager.getInstance(application).enqueueUniqueWork(
            UploadFormSubmissionWorker.Companion.createUniqueWorkName(submissionKey),
            ExistingWorkPolicy.KEEP,
            request
        );

        return request.getId();
    }
}
