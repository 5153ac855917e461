/*
 * Fetches a theme's XML, parses its colours, downloads its logo and optionally its icon, and
 * applies the result through Theme.configure. pullTheme builds the PulledTheme from one XML
 * request and one or two image downloads. createWork checks the input, turns a refused theme into
 * a failure result, and routes other errors through the shared conflict and IO-error operators.
 */
package com.belsarix.androidx.forms.data.source.network

import android.content.Context
import android.graphics.Color

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.legacy.FormException
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.doOnConflictWithServer
import com.belsarix.androidx.forms.data.network.mapIoExceptionToRetryResult
import com.belsarix.androidx.forms.data.network.childText
import com.belsarix.androidx.forms.data.network.parseDocument
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.io.File

/**
 * Pulls the theme named by the input [THEME_IDENTIFIER] (its colours, logo and icon) and hands it to
 * [Theme.configure].
 */
class PullThemeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    val backendService: BelsaRixBackendWebService,
    val httpUrls: HttpUrls
) : RxWorker(context, parameters) {

    /**
     * A pulled theme: its colours, the logo file to keep and the icon file, if any.
     */
    class PulledTheme(val colors: List<Int?>, val logo: File, val icon: File?)

    override fun getBackgroundScheduler(): Scheduler = AppSchedulers.io()

    override fun createWork(): Single<Result> {
        /**
         * The identifier is trimmed first, so input made only of spaces counts as missing, the
         * same as an absent key.
         */
        val identifier = inputData.getString(THEME_IDENTIFIER)?.trim()
        if (identifier.isNullOrEmpty()) {
            return Single.just(createFailureResult("missing $THEME_IDENTIFIER"))
        }

        return pullTheme(identifier)
            .map { theme ->
                try {
                    // Only FormException is turned into a failure result here. Any other exception
                    // from configure escapes map and fails the Single.
                    Theme.configure(applicationContext, identifier, theme.colors, theme.logo, theme.icon)
                    Result.success()
                } catch (e: FormException) {
                    // FormException is an IOException; a theme the app refuses is not retried.
                    FormsLog.logError(TAG, "createWork", "Unable to configure theme $identifier", e)
                    createFailureResult(e.message ?: "invalid theme $identifier")
                }
            }
            .doOnConflictWithServer()
            .mapIoExceptionToRetryResult()
    }

    /**
     * defer builds the request and image Singles at subscription time on the IO scheduler, rather
     * than while createWork runs.
     */
    fun pullTheme(identifier: String): Single<PulledTheme> = Single.defer {
        // Each color element anywhere below the root gives one entry, in document order. Trimmed
        // text goes through Color.parseColor, while empty text stays null so positions are kept.
        // For example, "#FF0000" and "" give [Color.RED, null]. A colour that parseColor rejects
        // throws and fails the Single.
        backendService.getTheme(httpUrls.getTheme(identifier), BelsaRixBackendWebService.XML_HEADERS)
            .map { it.parseDocument().documentElement }
            .flatMap { theme ->
                val colors = theme.getElementsByTagName("color").let { nodes ->
                    (0 until nodes.length).map { i -> nodes.item(i).textContent.trim().takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) } }
                }
                // The logo is written to filesDir, while the icon goes to cacheDir, which the
                // system may clear. Both file names carry the identifier, so a new pull overwrites
                // them.
                val logo = downloadImage(httpUrls.getThemeLogo(identifier), File(applicationContext.filesDir, "theme-$identifier-logo"))
                // toBoolean is true only for "true" in any letter case, so text such as "1" or
                // "yes" means no icon is downloaded.
                if (theme.childText("has_icon").toBoolean()) {
                    // zipWith emits only when both downloads succeed. A failure of either one
                    // fails the whole theme.
                    logo.zipWith(downloadImage(httpUrls.getThemeIcon(identifier), File(applicationContext.cacheDir, "theme-$identifier-icon"))) { logoFile, iconFile ->
                        PulledTheme(colors, logoFile, iconFile)
                    }
                } else {
                    logo.map { PulledTheme(colors, it, null) }
                }
            }
    }

    /**
     * The whole body is read into memory and written over any existing file. use closes the body
     * even when writing throws.
     */
    fun downloadImage(url: String, file: File): Single<File> {
        return backendService.getThemeImage(url, BelsaRixBackendWebService.headersForMimeType(null))
            .map { body ->
                body.use { file.writeBytes(it.bytes()) }
                file
            }
    }

    companion object {

        private const val TAG = "PullThemeWorker"

        const val WORK_NAME = "com.belsarix.androidx.forms.data.source.network.PullThemeWorker"

        const val THEME_IDENTIFIER = "theme-identifier"

        fun createUniqueWorkName(identifier: String): String = "$WORK_NAME-$identifier"

        fun createFailureResult(message: String): Result {
            return Result.failure(Data.Builder().putString("failure_reason", message).build())
        }
    }
}
