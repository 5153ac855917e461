package com.belsarix.androidx.forms.data.network

import com.belsarix.androidx.forms.FormsApplication

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the URLs of this device's server calls, `{baseServerUrl}api/v2/devices/{deviceId}/…`. The
 * base URL is read on every call, so a server URL changed in the settings applies at once.
 */
class HttpUrls(val application: FormsApplication, val deviceId: String) {

    val resources: String
        get() = deviceUrl("resources")

    fun getResourceContent(id: Long): String = deviceUrl("resources", id.toString(), "content")

    fun getResourceGeneratedContent(id: Long): String = deviceUrl("resources", id.toString(), "generated_content")

    fun authenticateWebClient(): String = deviceUrl("authenticate_web_client")

    fun deviceUrl(vararg pathSegments: String): String {
        return application.baseServerUrl.toHttpUrl().newBuilder()
            .addPathSegment("api")
            .addPathSegment("v2")
            .addPathSegment("devices")
            .addPathSegment(deviceId)
            .apply { pathSegments.forEach { addPathSegment(it) } }
            .build()
            .toString()
    }
}
