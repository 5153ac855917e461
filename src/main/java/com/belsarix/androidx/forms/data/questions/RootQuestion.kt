package com.belsarix.androidx.forms.data.questions

import android.location.Location
import androidx.core.os.LocaleListCompat
import arrow.core.Option
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraftView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView
import java.util.Locale
import org.threeten.bp.Instant

/**
 * The root [Question] of a form. It is its own `rootQuestion` and `parentQuestion`.
 */
interface RootQuestion : CompoundQuestion {

    /**
     * The name of the form model.
     */
    val modelName: String?

    /**
     * The namespace of the form model.
     */
    val modelNamespace: String?

    /**
     * The version string of the model
     */
    val version: String

    /**
     * The custom form submission URL of the model
     */
    val customSubmissionUrl: String

    /**
     * The [FormsRepository] that this [RootQuestion] came from
     */
    val parentRepository: Option<FormsRepository>

    /**
     * The id of the form on the server.
     */
    val remoteFormId: Long

    /**
     * The [InitialAnswersProxy] of this [RootQuestion].
     */
    val initialAnswers: InitialAnswersProxy?

    /**
     * Whether this is a one-shot form.
     */
    val isOneshot: Boolean

    val staticDescription: String

    val lastUpdatedAt: Instant

    val persistentState: PersistentState

    val geolocation: Option<Geolocation>

    val lastErrorMessage: String

    /**
     * The identifiers of the resources the form needs.
     */
    val dependentResourceIdentifiers: List<String>

    /**
     * Keeps the message of a presentable error, or clears it.
     */
    fun setLastError(e: Throwable?)

    fun createAnswer(): FormSubmission

    fun restoreAnswer(view: PersistentFormSubmissionView): FormSubmission

    fun restoreAnswerDraft(view: PersistentFormSubmissionDraftView): FormSubmission

    fun restoreDefinition(view: PersistentFormDefinitionView)

    fun moveToState(newState: PersistentState)

    @Throws(FormDefinitionIncorrectException::class)
    fun verifyFormDefinition()

    override fun createAnswer(submittable: Submittable, parentAnswer: VariableAnswer?): CompoundAnswer = createAnswer()

    override fun dynamicDescription(answer: CompoundAnswer): String = staticDescription

    /**
     * Defines the raw value of a geolocation response/location-based geofence definition.
     */
    sealed class Geolocation {

        /**
         * The raw [Location] instance captured to produce the response and/or geofence definition.
         */
        abstract val location: Location?

        /**
         * A [Geolocation] that carries an address.
         */
        interface WithAddress {
            val address: String?
        }

        /**
         * A [Geolocation] that carries a geofence range and unit.
         */
        interface WithGeofence {
            val range: Float
            val unit: RangeUnit

            /**
             * Returns a formatted String of [range] with the appropriate [unit], using the
             * first default locale.
             *
             * For example, a [range] of `123.45F` with the [unit] of [RangeUnit.METRES] in the
             * locale `en-US` produces "123 m".
             */
            fun presentable(): String {
                // %,.0f rounds to a whole number and adds grouping separators for the locale, e.g.
                // 1234.5F in METRES gives "1,235 m" in en-US.
                return "%,.0f %s".format(LocaleListCompat.getDefault()[0], range, unit.unitName)
            }

            /**
             * Serializes the [range] and [unit] into a String in the format "<number>[m|ft]"
             * such as "123.450000m" or "75.000000ft".
             */
            fun serialize(): String {
                // Locale.US keeps the decimal separator a '.', whatever the device locale, so the
                // serialized text reads the same everywhere; %f always writes six decimals, e.g.
                // 75F gives "75.000000ft".
                return "%f%s".format(Locale.US, range, unit.unitName)
            }
        }

        /**
         * Has NO [WithGeofence] or [WithAddress] functionality.
         */
        data class GeolocationData(override val location: Location?) : Geolocation()

        /**
         * A variation of [GeolocationData] with the [WithGeofence] interface.
         */
        data class GeolocationDataWithGeofence(
            override val location: Location?,
            override val range: Float,
            override val unit: RangeUnit
        ) : Geolocation(), WithGeofence

        /**
         * A variation of [GeolocationData] with the [WithAddress] interface.
         */
        data class GeolocationDataWithAddress(
            override val location: Location?,
            override val address: String?
        ) : Geolocation(),
            WithAddress

        /**
         * A variation of [GeolocationData] with the [WithAddress] & [WithGeofence] interfaces.
         */
        data class GeolocationDataWithAddressAndGeofence(
            override val location: Location?,
            override val address: String?,
            override val range: Float,
            override val unit: RangeUnit
        ) : Geolocation(), WithAddress, WithGeofence
    }

    /**
     * The unit of distance of a geofence range.
     */
    enum class RangeUnit(val unitName: String) {
        /**
         * unitName appears in both the serialized and the displayed form, so changing it changes
         * stored values.
         */
        METRES("m"), FEET("ft")
    }

    /**
     * The persistence state of a form, in order of progress.
     */
    enum class PersistentState {
        /**
         * Keep these in order of progress, because isAtLeast relies on declaration order.
         */
        REMOTE, DOWNLOADING_DEFINITION, SAVING_DEFINITION, SAVED, SAVED_WITH_ERROR;

        /**
         * Checks if this state is at least the provided [state].
         */
        fun isAtLeast(state: PersistentState): Boolean {
            // Compares by declaration order, so reordering the constants changes every result;
            // SAVED_WITH_ERROR counts as at least SAVED.
            return this >= state
        }
    }

    /**
     * A walk up parentQuestion ends at a fixed point here, not at null.
     */
    override val parentQuestion: RootQuestion
        get() = this

    override val rootQuestion: RootQuestion
        get() = this

    override fun findQuestion(name: String): Question<*>? {
        return super.findQuestion(name)
    }

    override fun isGeolocationNeededToAnswer(): Boolean {
        return super.isGeolocationNeededToAnswer()
    }

    /**
     * Empty so that extension functions can be declared on RootQuestion.Companion.
     */
    companion object
}
