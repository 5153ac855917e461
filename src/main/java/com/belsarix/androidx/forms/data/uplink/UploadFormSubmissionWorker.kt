/*
 * Reads the two ids from the work's input and fails at once, with a failure_reason output, if
 * either is missing. Otherwise it hands a SubmissionKey to FormsRepository.uploadFormSubmission on
 * the app's I/O scheduler. Completion becomes Result.success(), and errors pass through
 * doOnConflictWithServer and mapIoExceptionToRetryResult. The unique work name carries both ids,
 * so uploads of different submissions get different names.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Uploads the submission given by the long inputs [SUBMISSION_ID] and [FORM_ID] through the
 * [FormsRepository] (binary files first, then the answers), which moves it through its upload states.
 */
class UploadFormSubmissionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        // getLong returns NO_ID when the key is absent, and that is how a missing input is
        // detected.
        val submissionId = inputData.getLong(SUBMISSION_ID, NO_ID)
        val formId = inputData.getLong(FORM_ID, NO_ID)
        // This returns a failed result without calling the repository, so the work has to be
        // enqueued again with both ids.
        if (submissionId == NO_ID || formId == NO_ID) {
            return Single.just(
                Result.failure(Data.Builder().putString("failure_reason", "missing $SUBMISSION_ID or $FORM_ID").build())
            )
        }

        return formsRepository.uploadFormSubmission(SubmissionKey(submissionId, formId))
            .toSingleDefault(Result.success())
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker"

        const val SUBMISSION_ID = "submissionId"

        const val FORM_ID = "formId"

        /**
         * The default getLong returns for an absent id.
         */
        private const val NO_ID = -1L

        /**
         * Example: submission 12 of form 3 gives "<WORK_NAME>-3-12".
         */
        fun createUniqueWorkName(submissionKey: SubmissionKey): String {
            return "$WORK_NAME-${submissionKey.formId}-${submissionKey.submissionId}"
        }
    }
}
