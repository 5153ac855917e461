/*
 * Pulls the forms list and enqueues one PullFormWorker per returned id before reporting success.
 * Each pull is unique work kept if already pending, so running this again queues no duplicate pull
 * for an id. Errors pass through doOnConflictWithServer, then the assignment check, then
 * mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.source.network

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.network.serverConflictError
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import retrofit2.HttpException

/**
 * Pulls the list of forms for this device through the [FormsRepository], then enqueues a
 * [PullFormWorker] for every form whose definition must be pulled.
 *
 * A refused list (an HTTP error other than a conflict) can mean the device was unassigned, so the
 * assignment is checked again.
 */
class PullFormsListWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val checkAssignmentUseCase: CheckAssignmentUseCase,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        return formsRepository.pullFormsList()
            .map { formIds ->
                formIds.forEach { enqueueFormPull(it) }
                Result.success()
            }
            .doOnConflictWithServer()
            .doOnError {
                // HttpException covers any non-2xx response. The null conflict check leaves server
                // conflicts out. The assignment check runs synchronously on the worker's thread,
                // before the error moves further down the chain.
                if (it is HttpException && it.serverConflictError() == null) {
                    checkAssignmentUseCase.executeSynchronously(Unit)
                }
            }
            .mapIoExceptionToRetryResult()
    }

    fun enqueueFormPull(formId: Long) {
        // Each pull waits for a connected network and storage that is not low. It is tagged
        // "DmWorker", so it can be queried or cancelled by tag.
        val work = OneTimeWorkRequest.Builder(PullFormWorker::class.java)
            .addTag("DmWorker")
            .setInputData(Data.Builder().putLong(PullFormWorker.FORM_ID, formId).build())
            .setConstraints(
                Constraints.Builder()
                    .setRequiresStorageNotLow(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // With KEEP, this request is dropped when unfinished work under the same per-form name
        // already exists.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(PullFormWorker.createUniqueWorkName(formId), ExistingWorkPolicy.KEEP, work)
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.source.network.PullFormsListWorker"

        /**
         * Always the bare WORK_NAME, so only one list pull can be unique work at a time.
         */
        fun createUniqueWorkName(): String = WORK_NAME
    }
}
