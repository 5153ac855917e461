/*
 * Runs as a WorkManager job on the app's I/O scheduler. The deferred cancel call goes to the
 * server first. Only once it completes are the theme cleared and the state set to NOT_ASSIGNED, on
 * the repository's transaction scheduler. Because andThen orders the two steps, a failed server
 * call leaves the local state and theme as they were. Completion becomes Result.success(), and
 * errors pass through doOnConflictWithServer and mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.ApplicationState
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Tells the server that this device leaves its organization (the app is in CANCEL_ASSIGNMENT), then
 * moves the app to NOT_ASSIGNED without the organization's details and theme.
 */
class CancelAssignmentWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    /**
     * RxWorker subscribes to createWork on this scheduler, so the server call starts on the app's
     * I/O threads.
     */
    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        return cancelAssignment()
            .andThen(
                Completable.fromAction {
                    Theme.update(applicationContext, null)
                    // The nulls go into the same detail slots that CheckAssignmentWorker fills
                    // with operator name, email, organization key, organization and phone.
                    FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED, null, null, null, null, null, null)
                }
                    .subscribeOn(formsRepository.transactionScheduler)
            )
            .toSingleDefault(Result.success())
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * Completable.defer makes the service call only when the chain is subscribed, not when
     * createWork builds it.
     */
    fun cancelAssignment(): Completable = Completable.defer {
        backendService.cancelAssignment(httpUrls.assignment, BelsaRixBackendWebService.XML_HEADERS)
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker"

        /**
         * Takes no key and returns the same constant, so every enqueue of this worker shares one
         * unique name.
         */
        fun createUniqueWorkName(): String = WORK_NAME
    }
}
