/*
 * Deletes a draft form submission after first cancelling any upload work queued for the same
 * submission key. The returned Completable runs the cancellation, waits for it, and only then
 * subscribes to the repository delete. The io scheduler is handed to the base use case for this
 * work.
 */
package com.belsarix.androidx.forms.domain.forms;

import androidx.work.WorkManager;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker;
import com.belsarix.androidx.forms.domain.RxCompletableUseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import io.reactivex.rxjava3.core.Completable;

public final class DeleteFormSubmissionUseCase extends RxCompletableUseCase<SubmissionKey> {

    public final FormsApplication application;
    public final FormsRepository formsRepository;

    public DeleteFormSubmissionUseCase(FormsApplication application, FormsRepository formsRepository) {
        super(AppSchedulers.io());
        this.application = application;
        this.formsRepository = formsRepository;
    }

    @Override
    public Completable createWork(final SubmissionKey submissionKey) {
        // fromAction defers the cancel until subscription, and andThen subscribes to the
        // repository delete only once the action completes. This keeps the cancel strictly before
        // the delete.
        return Completable.fromAction(() -> {
            // getResult().get() blocks until WorkManager has applied the cancel. The unique name
            // comes from the same submissionKey used when the upload was enqueued, so only that
            // submission's worker is cancelled.
            try {
                //cancel in progress work before deleting this submission
                WorkManager.getInstance(application).cancelUniqueWork(
                    UploadFormSubmissionWorker.Companion.createUniqueWorkName(submissionKey)
                ).getResult().get();
            } catch (Throwable e) {
                // Any failure, including an interrupted or failed wait, is only logged, so the
                // delete still runs.
                FormsLog.logError("DeleteFormSubmissionUseCase", "createWork", "Error cancelling submission upload worker", e);
            }
        }).andThen(formsRepository.deleteDraftFormSubmission(submissionKey));
    }
}
