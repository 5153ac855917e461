/*
 * Holds a time of day as an optional LocalTime, where no value means unanswered. Writes go through
 * setTemporalValue, which trims the value to whole seconds and, only on a real change, updates
 * tracking and notifies the submission. The companion format turns the value into ISO text for
 * storage and back. The presentable text uses the short localized style of the first default
 * locale.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.core.os.LocaleListCompat
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.controllers.TimeQuestionController
import com.belsarix.androidx.forms.data.questions.TimeFormField
import java.util.Locale
import kotlin.jvm.Volatile
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.FormatStyle

/** implements [TimeAnswer], storing values in a [LocalTime]. */
class TimeUserInputAnswer(
	override val submission: Submittable,
	override val answeredQuestion: TimeFormField,
	override val answerToParentQuestion: VariableAnswer
) : ScalarUserInputAnswer<TimeAnswer, LocalTime>(submission, answeredQuestion, answerToParentQuestion), TimeAnswer {

	@Volatile
	private var temporalValue: Option<LocalTime> = Option.empty()

	/**
	 * Precision below one second is dropped, so a time calculated again within the same second is
	 * no change.
	 */
	override fun setTemporalValue(temporalValue: Option<LocalTime>) {
		val newValue = temporalValue.map { it.withNano(0) }
		if (this.temporalValue != newValue) {
			this.temporalValue = newValue
			this.updateChangeTrackingAttributes()
			this.notifyAnswerChanged()
		}
	}

	override fun getTemporalValue(): Option<LocalTime> = temporalValue

	/**
	 * ISO form, e.g. "10:15:00"; "" when unanswered.
	 */
	override fun evaluateSerializableStringValue(): String = getTemporalValue()
		.map(READ_WRITE_FORMAT::format)
		.getOrElse { "" }

	/**
	 * Unanswered gives null. The formatter is built on every call, with the locale taken from the
	 * first entry of the default locale list.
	 */
	override fun evaluatePresentableTextValue(): String? = getTemporalValue()
		.map(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(LocaleListCompat.getDefault()[0])::format)
		.orNull()

	/**
	 * An empty string keeps the current value.
	 */
	override fun restoreFromSerializedStringValue(serializedAnswer: String) {
		// The text is trimmed and parsed by readFromSerialized. A malformed string throws
		// DateTimeParseException out of this method and leaves the current value in place.
		serializedAnswer
			.takeIf { it.isNotEmpty() }
			?.let { serialized -> setTemporalValue(readFromSerialized(serialized).toOption()) }
	}

	override fun calculateAnswer(): Boolean {
		val priorValue = getTemporalValue()
		coordinateAnswerCalculation()
		return priorValue != getTemporalValue()
	}

	override fun performAnswerCalculation() {
		// The calculated Option is stored directly, so an empty result clears the answer just as
		// clearAnswer would.
		setTemporalValue(answeredQuestion.calculateAnswer(this))
	}

	override fun performInitialAnswerCalculation() {
		// An empty initial calculation falls back to the static initial answer instead of
		// clearing.
		when (val calculatedAnswer: Option<LocalTime> = answeredQuestion.calculatedInitialAnswer(this)) {
			is None -> calculateStaticInitialAnswer()
			is Some -> setTemporalValue(calculatedAnswer.t.toOption())
		}
	}

	override fun hasAnswer(): Boolean = getTemporalValue().isDefined()

	override fun clearAnswer() = setTemporalValue(Option.empty())

	override fun createController(): QuestionController = TimeQuestionController(this)

	override fun toString(): String = "TimeUserInputAnswer[path=$path, answer=${getTemporalValue()}]"

	/**
	 * ISO_LOCAL_TIME writes hours, minutes and seconds, and it prints no fraction once withNano(0)
	 * has run. When parsing it also accepts "10:15" without seconds.
	 */
	companion object {
		/** read/write format for [LocalTime] serialized values */
		@JvmField
		val READ_WRITE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME.withLocale(Locale.US)

		/** parse time answers that are serialized as strings back into [LocalTime] instances */
		@JvmStatic
		@Throws(DateTimeParseException::class)
		fun readFromSerialized(serialized: String): LocalTime = LocalTime.parse(serialized.trim(), READ_WRITE_FORMAT)
	}
}
