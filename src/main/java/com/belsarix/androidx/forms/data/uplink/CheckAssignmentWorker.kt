package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Asks the server whether this device is assigned to an organization and brings the application
 * state in line with the answer (assigned, still pending, or not assigned).
 */
class CheckAssignmentWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val application: FormsApplication,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        return checkAssignment()
            .toSingleDefault(Result.success())
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * Reads the assignment from the server and updates the application state with it.
     */
    fun checkAssignment(): Completable = Completable.defer {
        TODO("assignment check exchange with the server: designed with the server protocol")
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker"

        fun createUniqueWorkName(): String = WORK_NAME
    }
}
