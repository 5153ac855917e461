package com.belsarix.androidx.forms.data.resources

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.legacy.sql.ReferenceDataSqlHelper
import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.network.PullResourceWorker
import com.belsarix.androidx.forms.data.source.network.vo.ServerResourceMetadata
import com.belsarix.androidx.forms.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit

/**
 * Keeps track of loaded [Resource]s for later retrieval (since a [Resource] may be used by
 * multiple question types, so they should only be loaded into memory once).
 * <br></br>
 * This is thread-safe.
 */
class ResourceManager {
    /**
     * Capacity 4, load factor 1.0 and concurrency level 2.
     */
    private val loadedResources: ConcurrentMap<String, Resource> = ConcurrentHashMap<String, Resource>(4, 1.0f, 2)

    fun loadResourcesFromDatabase(repository: FormsRepository) {
        val resources = repository.findAllResources()
        for (persistentResource in resources) {
            // Entries from the database replace any already held under the same identifier.
            loadedResources[persistentResource.identifier] = Resource(persistentResource)
        }
    }

    /**
     * Only new resources and those whose metadata changed are persisted.
     */
    fun updateResources(context: Context, repository: FormsRepository, resources: Collection<ServerResourceMetadata>) {
        val resourcesCopy = ArrayList<Resource>()
        for (metadata in resources) {
            val identifier = metadata.identifier
            val resource = loadedResources[identifier]
            if (resource != null) {
                // existing resource, update metadata
                val changed = resource.processMetadataUpdates(metadata)
                if (changed) {
                    resourcesCopy.add(resource)
                }
            } else {
                // resource is new
                val newResource = Resource(metadata)
                loadedResources[identifier] = newResource
                resourcesCopy.add(newResource)
            }
        }
        // Blocks the calling thread until the changes are stored, so the dependency query below
        // sees them.
        repository.addOrUpdateResources(resourcesCopy)
                .subscribeOn(repository.transactionScheduler)
                .blockingAwait()
        // perform initial pulls for form dependent resources if we have that information
        try {
            // Failures here are reported to Crashlytics rather than thrown, so the metadata update
            // still counts as done.
            val formDependentResources = repository.findCurrentlyNeededFormDependentResources().blockingGet()
            val dependentResourceIdentifiers: MutableList<String> = ArrayList()
            for (formDependentResource in formDependentResources) {
                // Identifiers are stored comma-separated; empty entries are dropped, e.g. "a,,b,"
                // gives a and b.
                dependentResourceIdentifiers.addAll(
                    formDependentResource.dependentResourceIdentifiers
                        .split(",".toRegex())
                        .filter { it.isNotEmpty() }
                )
            }
            // The set removes identifiers shared by several forms; true enqueues pulls even for
            // resources already being pulled.
            onFormDependentResourcesIdentified(context, dependentResourceIdentifiers.toSet(), true)
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Retrieve a loaded [Resource] by its [Resource.getIdentifier].
     *
     * @param identifier
     * The resource's [Resource.getIdentifier]
     * @return The requested resource or null if that resource is not currently loaded
     */
    fun getResource(identifier: String?): Resource? {
        return loadedResources[identifier]
    }

    /**
     * If the specified [Form] has no dependent resources, returns true. Otherwise,
     * returns a flag indicating whether this [ResourceManager] has loaded up all the [Resources][Resource] that
     * are dependencies of this [Form] and they are available. This can be used to check if a [Form] is ready to
     * be used (true) or if it needs to wait on initial resource pulls.
     *
     * @param form
     * The form to check.
     * @return True if all the [Form]'s dependent resources are available, false otherwise.
     */
    fun areDependentResourcesAvailable(form: Form, context: Context): Boolean {
        return areDependentResourcesAvailable(form.dependentResourceIdentifiers, context)
    }

    fun areDependentResourcesAvailable(identifiers: List<String?>, context: Context): Boolean {
        // True even when no resources are loaded.
        if (identifiers.isEmpty()) {
            // form has no dependent resources, so they're "loaded"
            return true
        } else if (loadedResources.isEmpty()) {
            // form has at least one dependent resource but we have not loaded any resources, so it is not loaded
            return false
        } else {
            var areAllDependentResourcesLoaded = true
            for (resourceIdentifier in identifiers) {
                val resource = loadedResources[resourceIdentifier]
                // An unknown identifier and a loaded but unavailable resource both make the form
                // not ready.
                if (resource == null || !resource.isAvailable(context)) {
                    areAllDependentResourcesLoaded = false
                    break
                }
            }
            return areAllDependentResourcesLoaded
        }
    }

    fun onFormDependentResourcesIdentified(context: Context, dependentResourceIdentifiers: Collection<String?>, resourcesToPullEvenWhenBeingPulled: Boolean = false) {
        for (resourceIdentifier in dependentResourceIdentifiers) {
            var resource = loadedResources[resourceIdentifier]
            // Identifiers with no loaded resource are never pulled.
            if (!resourcesToPullEvenWhenBeingPulled && resource != null) {
                if (resource.isBeingPulled.get()) {
                    // do not start a duplicate pull of a resource that is already being pulled
                    resource = null
                }
            }
            if (resource != null) {
                val dataBuilder = Data.Builder()
                resource.writeToWorkDataBuilder(dataBuilder)
                val workManager = WorkManager.getInstance(context)
                val uniqueWorkName = PullResourceWorker.createUniqueWorkName(resource)
                val resourcePullRequestBuilder: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(PullResourceWorker::class.java)
                        .setInputData(dataBuilder.build())
                        .addTag("DmWorker")
                        .addTag(PullResourceWorker.createResourceSpecificWorkerTag(resource))
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.MINUTES)

                val constraints = Constraints.Builder()
                constraints.setRequiresStorageNotLow(true)
                constraints.setRequiresBatteryNotLow(true)
                constraints.setRequiredNetworkType(NetworkType.CONNECTED)

                // APPEND_OR_REPLACE chains the request after unfinished work of the same unique
                // name, and replaces that work if it failed or was cancelled.
                workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.APPEND_OR_REPLACE, resourcePullRequestBuilder.setConstraints(constraints.build()).build())
            }
        }
    }

    /**
     * Copies the values present at call time; later changes to the map do not affect the
     * destination.
     */
    fun snapshotResources(resourceCopyDestination: MutableCollection<Resource?>) {
        resourceCopyDestination.addAll(loadedResources.values)
    }

    fun deleteResource(resource: Resource, appContext: Context, repository: FormsRepository) {
        // Files and the reference database go first, then the map entry and stored record, and
        // in-memory data is cleared last.
        deleteResourceFiles(resource, appContext)
        deleteResourceDatabase(resource, appContext)
        loadedResources.remove(resource.getIdentifier())
        repository.deleteResource(resource.getIdentifier())
        resource.clearInMemoryData()
        FormsLog.logInfo(LOG_TAG, "Deleted " + resource.resourceLoggingIdentification)
    }

    fun deleteResourceFiles(resource: Resource, appContext: Context) {
        for (resourceFile in resource.getAllFiles(appContext)) {
            deleteResourceFile(resource, resourceFile, appContext)
        }
    }

    fun deleteResourceFile(resource: Resource, toDelete: File, appContext: Context) {
        if (!toDelete.exists()) return

        val resourceFilePath = toDelete.absolutePath
        try {
            // Context.deleteFile uses only the name, so this removes the file of that name in the
            // app's private files directory, whatever the parent of toDelete.
            val success = appContext.deleteFile(toDelete.name)
            if (!success) FormsLog.logInfo(LOG_TAG, "Failed to remove file $resourceFilePath")

            // The public copy in external storage is removed too when present.
            val publicFile = File(Utils.getBelsaRixExternalStorageDirectory(), resource.getContentFilename(false))
            if (publicFile.exists()) {
                val deleted = publicFile.delete()
                if (!deleted) FormsLog.logInfo(LOG_TAG, "Failed to remove public file " + publicFile.absolutePath)
            }
        } catch (e: Exception) {
            FormsLog.logError(LOG_TAG,
                    "deleteResource",
                    "Error deleting file $resourceFilePath of ${resource.resourceLoggingIdentification}",
                    e)
        }
    }

    fun deleteResourceDatabase(resource: Resource, context: Context) {
        if (ReferenceDataSqlHelper.databaseExists(resource, context)) {
            ReferenceDataSqlHelper.deleteDatabase(resource, context)
        }
    }

    fun deleteAllResources(context: Context) {
        Resource.deleteAllResourceFiles(context)
        ReferenceDataSqlHelper.deleteAllReferenceDatabases(context)
        loadedResources.clear()
    }

    companion object {
        private const val LOG_TAG = "ResourceManager"
    }
}
