/*
 * Declares the Retrofit calls this device makes to the BelsaRix server. Each call takes a full URL
 * and a header map and gets back either the raw ResponseBody (Single) or only success or failure
 * (Completable). The companion builds the header maps callers pass in: XML_HEADERS asks for XML
 * answers, and headersForMimeType gives the same pair of headers for any other type.
 * XML_MEDIA_TYPE labels the XML bodies callers send.
 */
package com.belsarix.androidx.forms.data.network

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The BelsaRix server as seen by this device. Every call takes its whole URL from [HttpUrls]; bodies
 * stay raw (XML is built and parsed by hand), so no converter is installed.
 */
interface BelsaRixBackendWebService {

    @GET
    fun getResourcesForThisDevice(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    @GET
    fun getResourceForThisDevice(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    /**
     * Completable drops whatever body the server answers with, so only the status decides success.
     */
    @POST
    fun authenticateWebClient(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Completable

    @GET
    fun getFormsForThisDevice(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    @GET
    fun getFormDefinition(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    /**
     * PUT sends the binary body as given; callers pick its media type when they build the
     * RequestBody.
     */
    @PUT
    fun uploadBinary(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Completable

    @GET
    fun confirmBinary(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    @POST
    fun uploadFormSubmission(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Single<ResponseBody>

    @POST
    fun requestAssignment(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Single<ResponseBody>

    @GET
    fun getAssignment(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    /**
     * DELETE needs no body; the assignment is chosen by the URL alone.
     */
    @DELETE
    fun cancelAssignment(@Url url: String, @HeaderMap headers: Map<String, String>): Completable

    @POST
    fun requestSignUp(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Single<ResponseBody>

    /**
     * Fire-and-report: Completable, so the caller never sees the server's reply body.
     */
    @POST
    fun reportEvent(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: RequestBody): Completable

    @GET
    fun getTheme(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    @GET
    fun getThemeImage(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    @GET
    fun getHowToVideos(@Url url: String, @HeaderMap headers: Map<String, String>): Single<ResponseBody>

    companion object {

        const val XML_MIME_TYPE = "text/xml"

        const val ANY_MIME_TYPE = "*/*"

        // The charset is part of the media type, so OkHttp's String.toRequestBody encodes with
        // UTF-8 and the Content-Type header says so.
        val XML_MEDIA_TYPE: MediaType = "$XML_MIME_TYPE; charset=utf-8".toMediaType()

        val XML_HEADERS: Map<String, String> = headersForMimeType(XML_MIME_TYPE)

        /**
         * The headers of a request whose answer has the given MIME type; an absent or blank type
         * accepts any content.
         */
        fun headersForMimeType(mimeType: String?): Map<String, String> {
            val accept = if (mimeType.isNullOrBlank()) ANY_MIME_TYPE else mimeType
            return mapOf("Accept" to accept, "Pragma" to "no-cache")
        }
    }
}
