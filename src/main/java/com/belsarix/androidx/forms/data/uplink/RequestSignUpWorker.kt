/*
 * Posts a sign_up body built from the operator name, email, organization name and phone held by
 * FormsApplication. parseResultCode reduces the server's reply to an int code. createWork maps
 * that code to a work result and does not change the application state itself. Errors from the
 * call go through doOnConflictWithServer and mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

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

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Signs up the organization the user entered (state SIGNING_UP: name, email, organization, phone).
 * The work succeeds either way once the server has answered: with empty output when the sign-up is
 * accepted, else with the int output [RESULT] giving the reason.
 */
class RequestSignUpWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val application: FormsApplication,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        // Every parsed code, accepted or refused, reaches map, so only an error from the call or
        // the parsing leaves this path.
        return requestSignUp()
            .map { result ->
                if (result == RESULT_OK) {
                    Result.success()
                } else {
                    // A refusal is still Result.success, so whoever reads the output tells
                    // acceptance from refusal by whether RESULT is present. For example, code 7
                    // gives result=7, which matches RESULT_INVALID_EMAIL.
                    Result.success(Data.Builder().putInt(RESULT, result).build())
                }
            }
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * Sends the sign-up; emits [RESULT_OK] or the code of the server's refusal.
     */
    fun requestSignUp(): Single<Int> = Single.defer {
        // Single.defer makes these four values be read when the work subscribes, not when
        // createWork builds the chain.
        val body = xmlRequestBody(
            "sign_up",
            "name" to FormsApplication.getOperatorName(),
            "email" to FormsApplication.legacyGetEmailAddress(),
            "organization" to FormsApplication.getOrgName(),
            "phone" to FormsApplication.legacyGetPhoneNumber()
        )
        backendService.requestSignUp(httpUrls.signUp, BelsaRixBackendWebService.XML_HEADERS, body)
            .map { it.parseResultCode() }
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker"

        const val RESULT = "result"

        const val RESULT_OK = 0

        /**
         * Codes 5 to 8 name the refusals listed here. Any other non-zero code is still put into
         * RESULT unchanged.
         */
        const val RESULT_MISSING_ORGANIZATION = 5

        const val RESULT_MISSING_EMAIL = 6

        const val RESULT_INVALID_EMAIL = 7

        const val RESULT_EMAIL_TAKEN = 8

        fun createUniqueWorkName(): String = WORK_NAME
    }
}
