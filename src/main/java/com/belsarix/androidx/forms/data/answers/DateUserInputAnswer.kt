/*
 * Holds a date-only answer as an optional LocalDate and updates change tracking and notifies
 * listeners only when the new value is not exactly equal to the stored one. The same ISO local
 * date formatter writes and reads values, so a saved answer round-trips as year-month-day. Display
 * text uses the short localized style of the first default locale. DateTimeUserInputAnswer also
 * uses READ_WRITE_FORMAT to parse the date half of a split initial value.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.core.os.LocaleListCompat
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.belsarix.androidx.forms.controllers.DateQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.DateFormField
import java.util.Locale
import kotlin.jvm.Volatile
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/** implements [DateAnswer], storing values in a [LocalDate]. */
class DateUserInputAnswer(
	override val submission: Submittable,
	override val answeredQuestion: DateFormField,
	override val answerToParentQuestion: VariableAnswer
) : ScalarUserInputAnswer<DateAnswer, LocalDate>(submission, answeredQuestion, answerToParentQuestion), DateAnswer {
	
	@Volatile
	private var temporalValue: Option<LocalDate> = Option.empty()

	override fun setTemporalValue(temporalValue: Option<LocalDate>) {
		// Exact comparison with no tolerance, unlike the 10-second window for date-time answers.
		if (this.temporalValue != temporalValue) {
			this.temporalValue = temporalValue
			this.updateChangeTrackingAttributes()
			this.notifyAnswerChanged()
		}
	}

	override fun getTemporalValue(): Option<LocalDate> = temporalValue.flatMap { it.toOption() }

	override fun evaluateSerializableStringValue(): String = getTemporalValue().
		map(READ_WRITE_FORMAT::format)
		.getOrElse { "" }

	override fun evaluatePresentableTextValue(): String? = getTemporalValue()
		.map(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(LocaleListCompat.getDefault()[0])::format)
		.orNull()

	/**
	 * An empty string leaves the value untouched. A DateTimeParseException from parsing is not
	 * caught here and reaches the caller.
	 */
	override fun restoreFromSerializedStringValue(serializedAnswer: String) {
		serializedAnswer
			.takeIf { it.isNotEmpty() }
			?.let { serialized: String ->
				val temporal = READ_WRITE_FORMAT.parse(serialized)
				setTemporalValue(
					LocalDate.from(temporal).toOption()
				)
			}
	}

	/**
	 * Plain inequality between the value before and after recalculation.
	 */
	override fun calculateAnswer(): Boolean {
		val priorValue = getTemporalValue()
		coordinateAnswerCalculation()
		return priorValue != getTemporalValue()
	}

	override fun performAnswerCalculation() {
		// The calculated Option is stored directly, so None clears the answer through the same
		// notify path.
		setTemporalValue(answeredQuestion.calculateAnswer(this))
	}

	override fun performInitialAnswerCalculation() {
		// When the question supplies no calculated initial value, the static initial answer is
		// used instead.
		when (val calculatedAnswer: Option<LocalDate> = answeredQuestion.calculatedInitialAnswer(this)) {
			is None -> calculateStaticInitialAnswer()
			is Some -> setTemporalValue(calculatedAnswer.t.toOption())
		}
	}
	
	override fun hasAnswer(): Boolean = getTemporalValue().isDefined()

	/**
	 * Notifies only if a value was present before clearing.
	 */
	override fun clearAnswer() = setTemporalValue(Option.empty())
	
	override fun createController(): QuestionController = DateQuestionController(this)

	override fun toString(): String = "DateUserInputAnswer[path=$path, answer=${getTemporalValue()}]"
	
	companion object {
		/** read/write format for [LocalDate] serialized values */
		@JvmField
		val READ_WRITE_FORMAT: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE.withLocale(Locale.US)
	}
}
