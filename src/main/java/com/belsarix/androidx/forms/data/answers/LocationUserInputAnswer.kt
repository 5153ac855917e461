/*
 * Holds an optional android Location and writes it in two text forms. The serializable value is
 * the JSON of a SerializedLocation, made by a shared Moshi adapter. The other form is a
 * space-separated upload text, which restoring also accepts when the value is not JSON. Location
 * has no value equality, so the setter, calculateAnswer and toString all work on the serialized
 * form. Only a location whose serialized form differs updates change tracking and notifies
 * listeners. When there is no calculated value the answer is cleared, and when there is no
 * calculated initial value the static one is used.
 */
package com.belsarix.androidx.forms.data.answers

import android.location.Location

import arrow.core.Option
import arrow.core.none
import arrow.core.toOption

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.controllers.LocationQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.LocationFormField
import com.belsarix.androidx.forms.di.AppModule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

import java.io.IOException
import java.util.Locale

class LocationUserInputAnswer(override val submission: Submittable,
                              override val answeredQuestion: LocationFormField,
                              override val answerToParentQuestion: VariableAnswer)
    : ScalarUserInputAnswer<LocationAnswer, Location>(submission, answeredQuestion, answerToParentQuestion),
        LocationAnswer {

    override var locationValue: Option<Location> = none()
        set(value) {
            if (!isSameLocation(field, value)) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    /**
     * Location has no value equality, so two locations are the same when their serialized forms are.
     */
    private fun isSameLocation(oldValue: Option<Location>, newValue: Option<Location>): Boolean =
        oldValue.map { it.toSerialized() } == newValue.map { it.toSerialized() }

    /**
     * JSON of the location; "" when unanswered.
     */
    override fun evaluateSerializableStringValue(): String =
        locationValue.fold({ "" }, { marshallingAdapter.toJson(it.toSerialized()) })

    /**
     * Six decimals in a US locale, so the separator is always a dot. For example, latitude 52.5
     * and longitude 13.4 show as "52.500000, 13.400000".
     */
    override fun evaluatePresentableTextValue(): String? =
        locationValue.map { String.format(Locale.US, "%.6f, %.6f", it.latitude, it.longitude) }.orNull()

    /**
     * Reads the JSON form; a value that is not JSON is read in the uploadable form. An empty
     * value clears the answer.
     */
    override fun restoreFromSerializedStringValue(serializedValue: String) {
        // A JSON null gives none. A JSON syntax or shape error falls back to the upload form, so
        // "52.5 13.4" restores as a location.
        locationValue = if (serializedValue.isEmpty()) none() else try {
            marshallingAdapter.fromJson(serializedValue)?.toLocation().toOption()
        } catch (e: IOException) {
            deserializeUploadableSerializedStringLocation(serializedValue)
        } catch (e: JsonDataException) {
            deserializeUploadableSerializedStringLocation(serializedValue)
        }
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = locationValue
        coordinateAnswerCalculation()
        // Reports a change only when the serialized forms differ.
        return !isSameLocation(oldValue, locationValue)
    }

    override fun performAnswerCalculation() {
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { locationValue = it.toOption() }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { locationValue = it.toOption() }
        )
    }

    override fun hasAnswer(): Boolean = locationValue.isDefined()

    override fun clearAnswer() {
        locationValue = none()
    }

    override fun createController(): QuestionController = LocationQuestionController(this)

    override fun toString(): String = "${javaClass.simpleName}[path=$path, answer=${locationValue.map { it.toSerialized() }}]"

    companion object {
        /**
         * Built once, on first use, from the shared Moshi instance; the synchronized lazy makes
         * concurrent first calls share one adapter.
         */
        @JvmStatic
        val marshallingAdapter: JsonAdapter<SerializedLocation> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppModule.moshi.adapter(SerializedLocation::class.java)
        }

        /**
         * The upload form of a location: "latitude longitude altitude accuracy", separated by spaces.
         */
        @JvmStatic
        fun serializeUploadableLocation(location: Location): String =
            String.format(Locale.US, "%s %s %s %s", location.latitude, location.longitude, location.altitude, location.accuracy)

        /**
         * Reads the upload form; latitude and longitude are required, altitude and accuracy are
         * optional. Anything else gives None.
         */
        @JvmStatic
        fun deserializeUploadableSerializedStringLocation(serialized: String?): Option<Location> {
            // Null input gives no parts at all, while "" or blank input splits into one empty
            // part; either way the size check fails.
            val parts = serialized?.trim()?.split(Regex("\\s+")).orEmpty()
            val numbers = parts.mapNotNull { it.toDoubleOrNull() }
            // Needs two to four parts, all numeric. "52.5 13.4 35 5" gives altitude 35 and
            // accuracy 5. "52.5 north" has two parts but only one number, so it gives none.
            if (parts.size !in 2..4 || numbers.size != parts.size) {
                // Null or blank input returns none without logging a warning.
                if (!serialized.isNullOrBlank()) {
                    FormsLog.logWarning("LocationUserInputAnswer", "deserializeUploadableSerializedStringLocation", "Not a location: $serialized")
                }
                return none()
            }
            return Location(UPLOADABLE_LOCATION_PROVIDER).apply {
                latitude = numbers[0]
                longitude = numbers[1]
                // Altitude and accuracy stay unset when absent; accuracy is narrowed to Float, the
                // type Location stores.
                numbers.getOrNull(2)?.let { altitude = it }
                numbers.getOrNull(3)?.let { accuracy = it.toFloat() }
            }.toOption()
        }

        /**
         * Provider name given to every location read from the upload form.
         */
        private const val UPLOADABLE_LOCATION_PROVIDER = "serialized"
    }
}

/**
 * Converts through SerializedLocation, the form used for JSON, for equality and for toString.
 */
fun Location.toSerialized(): SerializedLocation = SerializedLocation.fromLocation(this)
