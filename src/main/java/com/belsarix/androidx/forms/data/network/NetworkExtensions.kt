package com.belsarix.androidx.forms.data.network

import com.belsarix.androidx.forms.net.legacy.ServerResponse
import androidx.work.ListenableWorker.Result

import com.belsarix.androidx.forms.FormsApplication

import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.net.HttpURLConnection.HTTP_NOT_FOUND

import javax.xml.parsers.DocumentBuilderFactory

import com.belsarix.androidx.forms.util.filterElementNodes
import com.belsarix.androidx.forms.util.serializeToString

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.w3c.dom.Document
import org.w3c.dom.Element

import retrofit2.HttpException

/**
 * The header with which the server explains a 404 that puts this device in conflict with it.
 */
const val SERVER_ERROR_HEADER = ServerResponse.ERROR_HEADER

/**
 * An I/O failure (no connection, timeout, broken transfer) asks WorkManager to retry the work; any
 * other error still fails it.
 */
fun Single<Result>.mapIoExceptionToRetryResult(): Single<Result> {
    return onErrorResumeNext { error ->
        if (error is IOException) Single.just(Result.retry()) else Single.error(error)
    }
}

/**
 * Parses the whole body as an XML document and closes it.
 */
fun ResponseBody.parseDocument(): Document {
    return use { body ->
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body.byteStream())
    }
}

/**
 * The server's error text when this is a 404 carrying [SERVER_ERROR_HEADER], else null.
 */
fun Throwable.serverConflictError(): String? {
    if (this !is HttpException || HTTP_NOT_FOUND != code()) return null
    return response()?.headers()?.values(SERVER_ERROR_HEADER)?.firstOrNull()
}

/**
 * Puts the app in conflict with the server when the call fails with [serverConflictError]; the error
 * still reaches the subscriber.
 */
fun <T : Any> Single<T>.doOnConflictWithServer(): Single<T> {
    return doOnError { error ->
        error.serverConflictError()?.let { FormsApplication.stateInConflictWithServer(it) }
    }
}

/**
 * An XML request body `<rootName><name>value</name>…</rootName>`; a null value gives an empty element.
 */
fun xmlRequestBody(rootName: String, vararg children: Pair<String, String?>): RequestBody {
    val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
    val root = document.createElement(rootName)
    document.appendChild(root)
    children.forEach { (name, value) ->
        root.appendChild(document.createElement(name).apply { textContent = value.orEmpty() })
    }
    return document.serializeToString().toRequestBody(BelsaRixBackendWebService.XML_MEDIA_TYPE)
}

/**
 * The trimmed text of the first direct child element with this name, or null.
 */
fun Element.childText(name: String): String? {
    return childNodes.filterElementNodes().firstOrNull { it.nodeName.equals(name, ignoreCase = true) }?.textContent?.trim()
}

/**
 * The int that the answer's root element holds in its `result` child.
 */
fun ResponseBody.parseResultCode(): Int {
    return parseDocument().documentElement.childText("result")?.toIntOrNull() ?: error("server answer without a result code")
}
