/*
 * Downloads the device's resource list as XML, turns each resource element into a
 * ServerResourceMetadata, and passes the whole list to ResourceManager.updateResources together
 * with the repository. Parsing is strict: a wrong root, an unknown child element, or a duplicate
 * or missing required field throws, so no list reaches the ResourceManager. A 404 that carries a
 * Device-Magic-Error header is reported to FormsApplication before the error continues to
 * mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.source.network

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.network.parseDocument
import com.belsarix.androidx.forms.data.resources.ResourceManager
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.network.vo.ServerResourceMetadata
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.Utils
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.filterElementNodes
import com.belsarix.androidx.forms.util.get
import com.belsarix.androidx.forms.util.indices
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.net.HttpURLConnection.HTTP_NOT_FOUND

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

import retrofit2.HttpException

/**
 * Pulls the list of resources for this device and hands it to the [ResourceManager].
 *
 */
class PullResourcesListWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls,
    val formsRepository: FormsRepository,
    val resourceManager: ResourceManager
) : RxWorker(context, parameters) {

	/**
	 * The network call and the XML parsing run on the app's IO scheduler instead of RxWorker's
	 * default one.
	 */
	override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

	override fun createWork(): Single<Result> {
		return backendService
			.getResourcesForThisDevice(httpUrls.resources, BelsaRixBackendWebService.XML_HEADERS)
			.map { body ->
				val resources = body.parseDocument().parseList()

				resourceManager.updateResources(applicationContext, formsRepository, resources)

				Result.success()
			}
         .doOnError {
				// doOnError only observes: the first header value is passed to
				// stateInConflictWithServer, and the same error keeps flowing downstream.
				if (it is HttpException && HTTP_NOT_FOUND == it.code()) {
					val serverError = it.response()?.headers()?.values("Device-Magic-Error")?.firstOrNull()
					if (serverError != null) {
						FormsApplication.stateInConflictWithServer(serverError)
					}
				}
			}
			.mapIoExceptionToRetryResult()
	}

	/**
	 * The root must be named resource_list in any letter case. Only element children are examined,
	 * and each one must be a resource element.
	 */
	fun Document.parseList(): List<ServerResourceMetadata> {
		val documentRoot = documentElement

		require(documentRoot != null) { "PullResourcesListWorker.parseList - missing resource list root element" }
		check(documentRoot.nodeName.equals("resource_list", ignoreCase = true)) { "PullResourcesListWorker.parseList - invalid resource list root element" }

		val resources = ArrayList<ServerResourceMetadata>()

		for (resourceNode in documentRoot.childNodes.filterElementNodes()) {
			if ("resource".equals(resourceNode.nodeName, ignoreCase = true)) {
				resources.add(resourceNode.parseResource())
			}
			else {
				error("PullResourcesListWorker.parseList Unrecognized resource element '${resourceNode.nodeName}'")
			}
		}

		return resources
	}

	/**
	 * Required fields are id (Long), identifier, version (Int), content_md5 and mime_type;
	 * generated_content_md5, generated_mime_type and description fall back through default. For
	 * example, <id> 42 </id> comes back trimmed as "42" and parses to 42L. A value of "4x" raises
	 * NumberFormatException, which is rethrown as IllegalStateException, and a missing id gives
	 * null and reaches error().
	 */
	fun Node.parseResource(): ServerResourceMetadata {
		Utils.assertTrue(nodeName.equals("resource", ignoreCase = true))
		Utils.assertTrue(nodeType == Node.ELEMENT_NODE)

		val resourceElement = this as Element
		val id: Long = try { parseFormChild(resourceElement, "id")?.toLong() } catch (e: NumberFormatException) { throw IllegalStateException("PullResourcesListWorker.parseResource unable to parse 'id'", e) } ?: error("PullResourcesListWorker.parseResource missing 'id'")
		val identifier: String = parseFormChild(resourceElement, "identifier")?.trim() ?: ""
		check(identifier.isNotEmpty()) { "PullResourcesListWorker.parseResource missing 'identifier'" }
		val version: Int = try { parseFormChild(resourceElement, "version")?.toInt() } catch (e: NumberFormatException) { throw IllegalStateException("PullResourcesListWorker.parseResource unable to parse version", e) } ?: error("PullResourcesListWorker.parseResource missing 'version'")
		val contentMD5: String = parseFormChild(resourceElement, "content_md5")?.trim() ?: ""
		check(contentMD5.isNotEmpty()) { "PullResourcesListWorker.parseResource missing content MD5" }
		val mimeType: String = parseFormChild(resourceElement, "mime_type")?.trim() ?: ""
		// Throws a plain RuntimeException, unlike the check calls above, which throw
		// IllegalStateException.
		if (mimeType.isEmpty()) throw RuntimeException("PullResourcesListWorker.parseResource missing mime type")

		val generatedContentMD5: String = parseFormChild(resourceElement, "generated_content_md5").default("")
		val generatedMimeType: String = parseFormChild(resourceElement, "generated_mime_type").default("")
		val description: String = parseFormChild(resourceElement, "description").default("")

		return ServerResourceMetadata(id,
                                    identifier,
                                    version,
                                    contentMD5,
                                    mimeType,
                                    generatedContentMD5,
                                    generatedMimeType,
                                    description)
	}

	/**
	 * Looks only at direct children of the resource element and matches the name in any letter
	 * case. A second match throws, and no match returns null. textContent includes the text of any
	 * nested elements, and the result is trimmed.
	 */
	fun parseFormChild(resourceElement: Element, elementName: String): String? {
		val resourceNodes = resourceElement.childNodes

		var first = true
		var result: String? = null
		for (i in resourceNodes.indices) {
			val node = resourceNodes[i]
			if (node.nodeType == Node.ELEMENT_NODE && elementName.equals(node.nodeName, ignoreCase = true)) {
				if (!first) throw RuntimeException("PullResourcesListWorker.parseFormChild resource element has multiple '$elementName' children")
				first = false
				result = node.textContent
			}
		}
		return result?.trim()
	}

}
