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
import com.belsarix.androidx.forms.data.network.childText
import com.belsarix.androidx.forms.data.network.parseDocument
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.presentation.Theme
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
        backendService.getAssignment(httpUrls.assignment, BelsaRixBackendWebService.XML_HEADERS)
            .map { it.parseDocument().documentElement }
            .flatMapCompletable { assignment ->
                Completable.fromAction { updateState(assignment.childText("status"), assignment.childText("organization"), assignment.childText("theme_identifier")) }
                    .subscribeOn(formsRepository.transactionScheduler)
            }
    }

    /**
     * "assigned" and "pending" set the matching state; "not_assigned" only ends an assignment the
     * device had or waited for (or a conflict or unknown state), so a sign-up or a request on its
     * way stays as it is, and goes as leaving does, without the organization's details and theme.
     * While assigned, the organization's theme goes to [Theme.update].
     */
    fun updateState(status: String?, organization: String?, theme: String?) {
        val current = FormsApplication.getState()
        when (status) {
            "assigned" -> if (current != ApplicationState.ASSIGNED || FormsApplication.getOrgName() != organization) {
                FormsApplication.legacyUpdateState(
                    ApplicationState.ASSIGNED,
                    FormsApplication.getOperatorName(),
                    FormsApplication.legacyGetEmailAddress(),
                    FormsApplication.legacyGetOrgKey(),
                    organization,
                    null,
                    FormsApplication.legacyGetPhoneNumber()
                )
            }
            "pending" -> if (current != ApplicationState.ASSIGNMENT_PENDING) {
                FormsApplication.legacyUpdateState(ApplicationState.ASSIGNMENT_PENDING)
            }
            "not_assigned" -> if (current == ApplicationState.ASSIGNED || current == ApplicationState.ASSIGNMENT_PENDING
                || current == ApplicationState.CONFLICT || current == ApplicationState.NO_STATE) {
                Theme.update(applicationContext, null)
                FormsApplication.legacyUpdateState(ApplicationState.NOT_ASSIGNED, null, null, null, null, null, null)
            }
            else -> error("unknown assignment status $status")
        }
        if (status == "assigned") {
            Theme.update(applicationContext, theme)
        }
    }

    companion object {

        const val WORK_NAME = "com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker"

        fun createUniqueWorkName(): String = WORK_NAME
    }
}
