/*
 * Gathers the resource identifiers listed by all stored forms and snapshots the ResourceManager's
 * resources. It then deletes, through the manager, each resource no form lists and that is not
 * being pulled at that moment. The query is subscribed on the repository's transaction scheduler.
 */
package com.belsarix.androidx.forms.data.source.gc

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.data.resources.ResourceManager
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single

/**
 * Deletes the resources (rows, files and reference databases) that no stored form depends on.
 */
class CollectGarbageResourcesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val formsRepository: FormsRepository,
    private val resourceManager: ResourceManager
) : RxWorker(context, parameters) {

    /**
     * Identifiers are split on commas and compared exactly, without trimming. An empty column
     * yields "", which the filter drops. For example, "a,b" and "" give {a, b}.
     */
    override fun createWork(): Single<Result> =
        formsRepository.findAllFormDependentResources()
            .map { formDependentResources ->
                val neededIdentifiers = formDependentResources
                    .flatMap { it.dependentResourceIdentifiers.split(",") }
                    .filter { it.isNotEmpty() }
                    .toSet()
                val resources = mutableListOf<Resource?>()
                // The manager receives the empty list, and the code reads that list back
                // afterwards, so the snapshot lands there. Null entries are skipped.
                resourceManager.snapshotResources(resources)
                resources.filterNotNull()
                    .filter { it.getIdentifier() !in neededIdentifiers && !it.isBeingPulled.get() }
                    .forEach { resource ->
                        resourceManager.deleteResource(resource, applicationContext, formsRepository)
                    }
                FormsLog.logInfo(TAG, "Collected unneeded resources")
                Result.success()
            }
            .subscribeOn(formsRepository.transactionScheduler)

    companion object {
        private const val TAG = "CollectGarbageResourcesWorker"
    }
}
