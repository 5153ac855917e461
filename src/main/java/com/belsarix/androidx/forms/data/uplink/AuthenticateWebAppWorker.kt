/*
 * Runs a background job that reads a QR code value from its input data, wraps it in a small XML
 * document and posts it to the backend's web client authentication endpoint. The payload is built
 * inside the callable, so a missing input fails the Single instead of throwing from createWork. A
 * completed request maps to success. An HTTP error response is logged and maps to failure. Any
 * other error is rethrown and left to mapIoExceptionToRetryResult.
 */
package com.belsarix.androidx.forms.data.uplink

import android.content.Context

import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.serializeToString
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import javax.xml.parsers.DocumentBuilderFactory

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

class AuthenticateWebAppWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val backendService: BelsaRixBackendWebService,
    private val httpUrls: HttpUrls
) : RxWorker(context, parameters) {
	
	override fun createWork(): Single<Result> {
		return Single
			.fromCallable {
				// A null input raises IllegalArgumentException before any request is made; since
				// that is not an HttpException, it is not turned into Result.failure below.
				val qrCode = requireNotNull(inputData.getString(QR_CODE)) {
					"AuthenticateWebAppWorker.createWork missing QR code input ($QR_CODE)"
				}
				buildPayload(qrCode)
			}
			.flatMap { payload ->
				backendService
					.authenticateWebClient(httpUrls.authenticateWebClient(), BelsaRixBackendWebService.XML_HEADERS, payload)
					.toSingleDefault(Result.success())
			}
			.onErrorReturn { throwable ->
				if (throwable !is HttpException) throw throwable
				// Only HTTP error responses reach here; response() may be null, so the logged
				// message can read "null".
				FormsLog.logWarning(
					this::class.java.name, "onErrorReturn",
					"Unexpected web client authentication response: ${throwable.response()?.message()}"
				)
				// A rejected response ends the work as failed instead of leaving it to the retry
				// mapping that follows.
				Result.failure()
			}
			.mapIoExceptionToRetryResult()
	}
	
	/**
	 * Runs the Rx chain on the app's io scheduler instead of RxWorker's default background
	 * executor.
	 */
	override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()
	
	/**
	 * Builds a document whose root element authenticate_web_client holds a single barcodeValue
	 * element containing the value as text, then serializes it as an XML request body.
	 */
	fun buildPayload(value: String): RequestBody {
		val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
		val root = document.createElement("authenticate_web_client")
		document.appendChild(root)
		
		val barcodeElement = document.createElement("barcodeValue")
		barcodeElement.appendChild(document.createTextNode(value))
		root.appendChild(barcodeElement)
		return document.serializeToString().toRequestBody(BelsaRixBackendWebService.XML_MEDIA_TYPE)
	}
	
	companion object {
		
		private const val QR_CODE = "qr-code"
		
		/**
		 * Prefixes the class name so that names differ from other workers' unique work; for
		 * example "abc" becomes the fully qualified class name followed by "-abc".
		 */
		fun createUniqueWorkName(workName: String) = AuthenticateWebAppWorker::class.java.name + "-" + workName
	}
}
