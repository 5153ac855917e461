/*
 * Runs one background job that brings a single stored resource up to date. It looks the resource
 * up by the "identifier" input, fetches its original and generated content from the backend when
 * the resource reports they are needed, processes the content, and saves the result. All steps run
 * as one RxJava chain on the resources queue. An AtomicBoolean created for each run is passed to
 * every download and processing step, so the final stage knows whether anything changed and must
 * be persisted. While there is work, the resource's isBeingPulled flag is raised and the job shows
 * a foreground notification with a cancel action.
 */
package com.belsarix.androidx.forms.data.source.network

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource.PersistentState.SAVED
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource.PersistentState.UPDATING
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.ResourceDownloadedEvent
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.ignore
import com.belsarix.androidx.forms.util.isNone
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.measureTime

import org.threeten.bp.Duration

/**
 * A worker that pulls a resource's original content and generated content (when needed), then
 * processes the content when needed.
 *
 */
class PullResourceWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository
) : RxWorker(context, parameters) {

	override fun createWork(): Single<Result> {
		val identifier = inputData.getString("identifier")
		// An identifier rejected by isNone fails the work at once, with the message stored by
		// createFailureResult; the same happens below when the repository has no such resource.
		if (isNone(identifier))
         return Single.just(createFailureResult("missing identifier"))

		val input = formsRepository.getResource(identifier)
		if (input.isNone()) return Single.just(createFailureResult("missing resource with identifier $identifier"))

      val madeChanges = AtomicBoolean(false)
      // Computed once, before subscription, and used only for the foreground decision and
      // prepareResourceState; each later stage asks the resource again at its own point in the
      // chain.
      val hasWorkToDo = input.needsToDownloadContent(applicationContext) ||
                        input.needsToDownloadGeneratedContent(applicationContext) ||
                        input.needsToProcessContent(applicationContext)

		return Single.just(input)
         .doOnSubscribe {
            if (hasWorkToDo) {
               // Raises the flag only if it is currently false; it is lowered again at the end of
               // the last map stage.
               input.isBeingPulled.compareAndSet(false, true)

               // The future returned by setForegroundAsync is not waited for, so the chain
               // continues while the notification is being shown.
               this.setForegroundAsync(this.createForegroundInfo(input))
            }
         }
         .observeOn(AppSchedulers.resourcesQueue())
         .map {
            // Runs on the resources queue and writes the UPDATING or SAVED state before any
            // download starts.
            prepareResourceState(it, hasWorkToDo)
            it
         }
         .flatMap {
            // Tests input rather than it; both are the same Resource object, since the previous
            // map returns its argument unchanged.
            if (input.needsToDownloadContent(applicationContext)) {
               downloadResourceOriginalContent(it, madeChanges)
            } else {
               Single.just(it)
            }
         }
         .flatMap {
            if (it.needsToDownloadGeneratedContent(applicationContext)) {
               downloadResourceGeneratedContent(it, madeChanges)
            } else {
               Single.just(it)
            }
         }
         .map {
            // Processing runs only after both optional downloads have finished, and it occupies
            // the resources queue for its whole duration.
            if (input.needsToProcessContent(applicationContext)) {
               processResourceContent(it, madeChanges)
            }
            it
         }
         .map {
            // Persists only when a step ran: the resource is marked SAVED, localVersion catches up
            // to remoteVersion, and the write is made synchronously through blockingAwait on the
            // repository's transaction scheduler before the resource is reloaded. If nothing
            // changed, the state left by prepareResourceState stands.
            if (madeChanges.get()) {
               it.persistentState = SAVED
               it.localVersion = it.remoteVersion
               formsRepository.addOrUpdateResources(listOf(it))
                  .subscribeOn(formsRepository.transactionScheduler)
                  .blockingAwait()
                  .ignore()
               formsRepository.reloadLocalResources(it)
            }

            // The event is posted on every successful run, whether or not content changed.
            AppEventsBus.post(ResourceDownloadedEvent(it))
            it.isBeingPulled.compareAndSet(true, false)

            Result.success()
         }
         .mapIoExceptionToRetryResult()
   }

   /**
    * measureTime yields a Kotlin duration, whose whole milliseconds are rewrapped as a threeten
    * Duration only for the log line. Setting madeChanges unconditionally is what makes createWork
    * save the resource afterwards.
    */
   fun processResourceContent(resource: Resource, madeChanges: AtomicBoolean) {
      val processTime = Duration.ofMillis(measureTime { resource.processContent(applicationContext) }
                                             .inWholeMilliseconds)

      FormsLog.logInfo("Resource", "Processing content of ${resource.resourceLoggingIdentification} took $processTime")

      madeChanges.set(true)
   }

   /**
    * Writes the resource only when its state actually changes. For example, with work to do and
    * the state already UPDATING, shouldSave becomes false and nothing is written. With no work and
    * the state UPDATING, it becomes SAVED, localVersion takes remoteVersion, and the row is saved.
    */
   fun prepareResourceState(resource: Resource, hasWorkToDo: Boolean) {
      var shouldSave = 1 == 1
      if (hasWorkToDo) {
         if (resource.persistentState != UPDATING) {
            resource.persistentState = UPDATING
         }
         else {
            shouldSave = false
         }
      }
      else {
         if (SAVED != resource.persistentState) {
            resource.persistentState = SAVED
            resource.localVersion = resource.remoteVersion
         }
         else {
            shouldSave = false
         }
      }

      if (shouldSave) {
         formsRepository.addOrUpdateResources(listOf(resource))
            .subscribeOn(formsRepository.transactionScheduler)
            .blockingAwait()
            .ignore()
      }
   }

   /**
    * The response body is streamed straight into storeContent inside map, and madeChanges is set
    * only after storing returns. A failed request or a store error ends the chain with that error.
    */
   fun downloadResourceOriginalContent(resource: Resource, madeChanges: AtomicBoolean): Single<Resource> {
		return backendService.getResourceForThisDevice(
			httpUrls.getResourceContent(resource.serverId),
			BelsaRixBackendWebService.headersForMimeType(resource.mimeType)
		)
			.map {
            val loadTime = Duration.ofMillis(measureTime { resource.storeContent(applicationContext, it.byteStream()) }
                                                .inWholeMilliseconds)

            FormsLog.logInfo("Resource", "Loading original content of ${resource.resourceLoggingIdentification} took $loadTime")

				madeChanges.set(true)

				resource
			}
	}

	/**
	 * Works like downloadResourceOriginalContent, but uses the generated-content URL, headers for
	 * generatedMimeType, and storeGeneratedContent.
	 */
	fun downloadResourceGeneratedContent(resource: Resource, madeChanges: AtomicBoolean): Single<Resource> {
		return backendService.getResourceForThisDevice(
			httpUrls.getResourceGeneratedContent(resource.serverId),
			BelsaRixBackendWebService.headersForMimeType(resource.generatedMimeType)
		)
         .map {
            val loadTime = Duration.ofMillis(measureTime { resource.storeGeneratedContent(applicationContext, it.byteStream()) }
                                                .inWholeMilliseconds)

            FormsLog.logInfo("Resource", "Loading generated content of ${resource.resourceLoggingIdentification} took $loadTime")

            madeChanges.set(true)

            resource
         }
   }

   fun createForegroundInfo(resource: Resource): ForegroundInfo {
      val (channelId, channelName, cancel) = Triple(applicationContext.getString(R.string.dm_resource_foreground_channel_id),
                                                    applicationContext.getString(R.string.dm_resource_foreground_channel_name),
                                                    applicationContext.getString(R.string.cancel))

      // Notification channels exist only from Android O; on older versions NotificationCompat
      // ignores the channel id.
      if (SDK_INT >= Build.VERSION_CODES.O) {
         createForegroundChannel(channelId, channelName)
      }

      // The Cancel action on the notification cancels this worker by its id through WorkManager.
      val intent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
      val notification = NotificationCompat.Builder(applicationContext, channelId)
                           .setSmallIcon(R.drawable.dm_ic_stat_icon)
                           .setContentTitle(applicationContext.getString(R.string.dm_resource_foreground_channel_name))
                           .setTicker(applicationContext.getString(R.string.dm_resource_foreground_channel_name))
                           .setContentText(resource.description)
                           .setOngoing(true)
                           .setPriority(NotificationCompat.PRIORITY_MIN)
                           .addAction(android.R.drawable.ic_delete, cancel, intent)
                           .build()

      // The ForegroundInfo constructor that takes a service type is used only on Q and later. The
      // worker's hashCode serves as the notification id.
      return if (SDK_INT >= Build.VERSION_CODES.Q) {
         ForegroundInfo(hashCode(), notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
      }
      else {
         ForegroundInfo(hashCode(), notification)
      }
   }

   /**
    * Uses minimum importance, which matches the PRIORITY_MIN the notification sets for versions
    * without channels.
    */
   fun createForegroundChannel(channelId: String, channelName: String) {
      val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(NotificationChannel(channelId,
                                                                        channelName,
                                                                        NotificationManager.IMPORTANCE_MIN))
   }

   companion object {

      const val WORK_NAME = "com.belsarix.androidx.forms.data.source.network.PullResourceWorker"

      fun createUniqueWorkName(resource: Resource): String {
         // For example, a resource with serverId 7 and identifier "abc" gives WORK_NAME followed
         // by "-7-abc".
         return "$WORK_NAME-${resource.serverId}-${resource.identifier}"
      }

      fun createFailureResult(message: String): Result {
         // The message travels in the failure output data under the "failure_reason" key.
         val data = Data.Builder().apply {
            putString("failure_reason", message)
         }
         return Result.failure(data.build())
      }

      fun createResourceSpecificWorkerTag(resource: Resource): String {
         return "${WORK_NAME}-${resource.resourceIdentification}"
      }
   }
}
