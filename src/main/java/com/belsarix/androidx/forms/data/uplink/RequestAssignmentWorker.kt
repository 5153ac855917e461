/*
 * Runs as a WorkManager job. requestAssignment posts an assignment_request carrying the stored
 * organization key and operator name, and parseResultCode reduces the server's reply to an int
 * code. createWork then chooses the outcome from that code. Only RESULT_OK sets ASSIGNMENT_PENDING
 * and succeeds; any other code ends the work as failed, with the code in its output. Errors from
 * the call or from the state update pass through doOnConflictWithServer and
 * mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.ApplicationState
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.network.parseResultCode
import com.belsarix.androidx.forms.data.network.xmlRequestBody
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Asks the server to assign this device to the organization whose key and operator name the app
 * holds (state REQUEST_ASSIGNMENT). An accepted request moves the app to ASSIGNMENT_PENDING; a
 * refused one fails with the int output [RESULT] (see [RESULT_BAD_ORG_KEY]).
 */
class RequestAssignmentWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val application: FormsApplication,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        // flatMap lets the accepted branch run a state update before the result is emitted, while
        // the refused branch emits at once.
        return requestAssignment()
            .flatMap { result ->
                if (result == RESULT_OK) {
                    // Runs on the repository's transaction scheduler, and only after the reply
                    // parsed to RESULT_OK.
                    Completable.fromAction { FormsApplication.legacyUpdateState(ApplicationState.ASSIGNMENT_PENDING) }
                        .subscribeOn(formsRepository.transactionScheduler)
                        .toSingleDefault(Result.success())
                } else {
                    // Unlike the sign-up worker, a refusal here is a failed work result. For
                    // example, a reply parsed to 5 gives output result=5, which matches
                    // RESULT_BAD_ORG_KEY.
                    Single.just(Result.failure(Data.Builder().putInt(RESULT, result).build()))
                }
            }
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * Sends the request; emits [RESULT_OK] or the code of the server's refusal.
     */
    fun requestAssignment(): Single<Int> = Single.defer {
        // Single.defer makes the key and operator name be read at subscription, so the request
        // carries what the app holds at that moment.
        val body = xmlRequestBody(
            "assignment_request",
            "organization_key" to FormsApplication.legacyGetOrgKey(),
            "operator" to FormsApplication.getOperatorName()
        )
        backendService.requestAssignment(httpUrls.assignment, BelsaRixBackendWebService.XML_HEADERS, body)
            .map { it.parseResultCode() }
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker"

        const val RESULT = "result"

        const val RESULT_OK = 0

        /**
         * This has the same value, 5, as RequestSignUpWorker.RESULT_MISSING_ORGANIZATION, so a
         * code must be read against the worker that produced it.
         */
        const val RESULT_BAD_ORG_KEY = 5

        fun createUniqueWorkName(): String = WORK_NAME
    }
}
