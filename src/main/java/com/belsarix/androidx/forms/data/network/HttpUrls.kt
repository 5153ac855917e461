/*
 * Builds the absolute URLs passed to BelsaRixBackendWebService. Each property or function hands
 * its path segments to deviceUrl, which appends them under api/v2/devices/{deviceId} of the
 * application's base URL. The properties are computed getters, not stored strings.
 */
package com.belsarix.androidx.forms.data.network

import com.belsarix.androidx.forms.FormsApplication

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds the URLs of this device's server calls, `{baseServerUrl}api/v2/devices/{deviceId}/…`. The
 * base URL is read on every call, so a server URL changed in the settings applies at once.
 */
class HttpUrls(val application: FormsApplication, val deviceId: String) {

    /**
     * Recomputed on every read, like the other properties here.
     */
    val resources: String
        get() = deviceUrl("resources")

    fun getResourceContent(id: Long): String = deviceUrl("resources", id.toString(), "content")

    fun getResourceGeneratedContent(id: Long): String = deviceUrl("resources", id.toString(), "generated_content")

    fun authenticateWebClient(): String = deviceUrl("authenticate_web_client")

    val forms: String
        get() = deviceUrl("forms")

    fun getFormDefinition(remoteFormId: Long): String = deviceUrl("forms", remoteFormId.toString())

    fun uploadFormSubmission(remoteFormId: Long): String = deviceUrl("forms", remoteFormId.toString(), "submissions")

    fun binary(binaryId: String): String = deviceUrl("binaries", binaryId)

    val assignment: String
        get() = deviceUrl("assignment")

    val signUp: String
        get() = deviceUrl("sign_up")

    val events: String
        get() = deviceUrl("events")

    fun getTheme(identifier: String): String = deviceUrl("themes", identifier)

    fun getThemeLogo(identifier: String): String = deviceUrl("themes", identifier, "logo")

    fun getThemeIcon(identifier: String): String = deviceUrl("themes", identifier, "icon")

    /**
     * addPathSegment percent-encodes each segment, so an id containing "/" stays one segment. A
     * base path ending in "/" loses its empty last segment, so /x/ with device d and segment forms
     * gives /x/api/v2/devices/d/forms. toHttpUrl throws IllegalArgumentException when the base URL
     * cannot be parsed.
     */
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
