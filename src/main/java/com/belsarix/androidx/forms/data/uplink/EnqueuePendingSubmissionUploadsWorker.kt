/*
 * Takes the first list of completed submissions from the repository. For each submission in a
 * listed state, it schedules a one-time UploadFormSubmissionWorker keyed by the submission and
 * form ids and requiring a connected network. Scheduling uses unique work with KEEP, so a
 * submission whose upload work is still unfinished is not queued twice. Before each submission the
 * loop checks for interruption or a stop request, and any thrown error fails the whole run,
 * leaving later submissions unscheduled.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.util.isSome
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Single

/**
 * Re-enqueues the upload of every completed form submission whose state calls for uploading it again.
 */
class EnqueuePendingSubmissionUploadsWorker @AssistedInject constructor(
	@Assisted context: Context,
	@Assisted parameters: WorkerParameters,
	private val formsRepository: FormsRepository
) : RxWorker(context, parameters) {
	
	/**
	 * firstOrError takes a single emission, so the work can finish even if the repository stream
	 * keeps emitting; an empty stream fails with NoSuchElementException.
	 */
	override fun createWork(): Single<Result> {
		return formsRepository
			.findCompletedFormSubmissions()
			.firstOrError()
			.map { submissions ->
				submissions.forEach { submission ->
					checkInterrupt()
					if (submission.state in STATES_TO_UPLOAD_AGAIN) {
						enqueueSubmissionUpload(submission)
					}
				}
				Result.success()
			}
	}
	
	/**
	 * Thread.interrupted also clears the interrupt flag; the thrown InterruptedException fails the
	 * Single, so a cancelled worker stops between submissions.
	 */
	fun checkInterrupt() {
		if (Thread.interrupted() || isStopped) {
			throw InterruptedException()
		}
	}
	
	fun enqueueSubmissionUpload(submission: PersistentFormSubmission) {
		val workManager = WorkManager.getInstance(applicationContext)
		
		// The !! below relies on this check; a missing form id throws IllegalStateException and
		// aborts the remaining submissions as well.
		check(submission.formLocalId.isSome()) {
			"Submission $submission can not be identified by key, form id is missing"
		}
		val submissionKey = SubmissionKey(submission.localId, submission.formLocalId!!)
		
		val uploadWork = OneTimeWorkRequest.Builder(UploadFormSubmissionWorker::class.java)
			.addTag("DmWorker")
			.setInputData(
				Data.Builder()
					.putLong("submissionId", submissionKey.submissionId)
					.putLong("formId", submissionKey.formId)
					.build()
			)
			.setConstraints(
				Constraints.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.build()
			)
			.build()
		
		// KEEP leaves existing unfinished work with the same name in place, so running this worker
		// again does not duplicate pending uploads.
		workManager.enqueueUniqueWork(
			UploadFormSubmissionWorker.createUniqueWorkName(submissionKey),
			ExistingWorkPolicy.KEEP,
			uploadWork
		)
	}
	
	companion object {
		
		/**
		 * Only submissions whose state is in this set get an upload enqueued; every other state is
		 * skipped.
		 */
		val STATES_TO_UPLOAD_AGAIN = setOf(
			Submittable.PersistentState.ENQUEUED_FOR_UPLOAD,
			Submittable.PersistentState.UPLOADING_BINARY_FILES,
			Submittable.PersistentState.READY_FOR_UPLOAD,
			Submittable.PersistentState.UPLOADING,
			Submittable.PersistentState.SAVED_AND_UPLOADED,
			Submittable.PersistentState.UPLOAD_FAILED
		)
	}
}
