/*
 * Posts an XML event named "launch" with the current time to the server's events URL as a
 * WorkManager job. The Completable's completion becomes Result.success(), and errors go through
 * doOnConflictWithServer and mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.network.xmlRequestBody
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import org.threeten.bp.Instant

/**
 * Reports the app's launch event to the server; I/O failures are retried with the backoff the
 * enqueuer sets.
 */
class ReportEventWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        return reportEvent()
            .toSingleDefault(Result.success())
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * Because of defer, Instant.now() is read at subscription, so each attempt reports its own
     * time rather than the time the chain was built.
     */
    fun reportEvent(): Completable = Completable.defer {
        // Instant.toString writes the time in ISO-8601 form in UTC.
        val body = xmlRequestBody("event", "name" to LAUNCH_EVENT, "time" to Instant.now().toString())
        backendService.reportEvent(httpUrls.events, BelsaRixBackendWebService.XML_HEADERS, body)
    }

    companion object {

        const val LAUNCH_EVENT = "launch"

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.ReportEventWorker"

        /**
         * Returns the same constant every time, so all launch reports share one unique work name.
         */
        fun createUniqueWorkName(): String = WORK_NAME
    }
}
