/*
 * Holds one date-and-time answer as an optional LocalDateTime truncated to whole seconds, and
 * updates change tracking and notifies listeners only when a new value is at least 10 seconds away
 * from the stored one. Values are written with an ISO format that always carries an offset taken
 * from the system zone, and read back with a format where the offset is optional. Display text
 * uses the short localized style of the first default locale. Initial values that fail to parse
 * are retried as a date and a time separated by one space, using DateUserInputAnswer and
 * TimeUserInputAnswer parsers. Calculated answers also pass through setTemporalValue, so the same
 * comparison rule applies to them.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.core.os.LocaleListCompat
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.extensions.fx
import arrow.core.getOrElse
import arrow.core.toOption
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.controllers.DateTimeQuestionController
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.DateTimeFormField
import java.util.Locale
import kotlin.jvm.Volatile
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.chrono.IsoChronology
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.ResolverStyle
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAccessor

/** implements [DateTimeAnswer], storing values in a [LocalDateTime]. */
class DateTimeUserInputAnswer(
	override val submission: Submittable,
	override val answeredQuestion: DateTimeFormField,
	override val answerToParentQuestion: VariableAnswer
) : ScalarUserInputAnswer<DateTimeAnswer, LocalDateTime>(submission, answeredQuestion, answerToParentQuestion), DateTimeAnswer {
	
	/**
	 * Volatile so a value written on one thread is seen by reads on another.
	 */
	@Volatile
	private var temporalValue: Option<LocalDateTime> = Option.empty()
	
	override fun setTemporalValue(option: Option<LocalDateTime>) {
		// Truncation happens before comparing and storing, so 10:00:05.700 is kept as 10:00:05.
		val newValue: Option<LocalDateTime> = option.map(::normalizeDateTime)
		// A move of under 10 seconds keeps the old value and fires no notification.
		if (isNewValueDifferent(newValue)) {
			this.temporalValue = newValue
			this.updateChangeTrackingAttributes()
			this.notifyAnswerChanged()
		}
	}
	
	/**
	 * toOption turns a null held inside Some into None.
	 */
	override fun getTemporalValue(): Option<LocalDateTime> = temporalValue.flatMap { it.toOption() }
	
	/**
	 * Only save if the answer has actually changed.
	 *
	 * We'll treat all times within 10 seconds of each other as being the same.
	 */
	fun isNewValueDifferent(newValue: Option<LocalDateTime>): Boolean {
		// If either side is None, the block yields None and getOrElse falls back to plain
		// equality, so None to Some counts as a change and None to None does not. With both
		// present, old 10:00:00 and new 10:00:09 gives 9 and no change, while 10:00:10 gives 10
		// and a change; abs makes the direction irrelevant.
		return Option.fx {
			val oldLocalTime = getTemporalValue().bind()
			val newLocalTime = newValue.bind()
			Math.abs(ChronoUnit.SECONDS.between(oldLocalTime, newLocalTime)) >= 10
		}.getOrElse { getTemporalValue() != newValue }
	}
	
	/** Strips precision below 1 second. */
	internal fun normalizeDateTime(time: LocalDateTime): LocalDateTime = time.withNano(0)
	
	/**
	 * The local value gets the system zone's current offset before formatting; no answer
	 * serializes as an empty string.
	 */
	override fun evaluateSerializableStringValue(): String = getTemporalValue()
		.map { localDateTime -> localDateTime.atZone(ZoneId.systemDefault()).toOffsetDateTime() }
		.map(WRITE_FORMAT::format)
		.getOrElse { "" }
	
	/**
	 * Returns null rather than an empty string when there is no answer.
	 */
	override fun evaluatePresentableTextValue(): String? = getTemporalValue()
		.map(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(LocaleListCompat.getDefault()[0])::format)
		.orNull()
	
	/**
	 * An empty string leaves the current value untouched, while unparseable text clears the answer
	 * through setTemporalValue.
	 */
	override fun restoreFromSerializedStringValue(serializedAnswer: String) {
		serializedAnswer
			.takeIf { it.isNotEmpty() }
			?.let { serialized: String ->
				val time: Option<LocalDateTime> = try {
					readFromSerialized(serialized).toOption()
				} catch (exc: DateTimeParseException) {
					Option.empty()
				}
				setTemporalValue(time)
			}
	}
	
	/**
	 * The split fallback runs only when the superclass call throws DateTimeParseException.
	 */
	override fun restoreFromInitialSerializedStringValue(initialSerializedAnswer: String) {
		try {
			super.restoreFromInitialSerializedStringValue(initialSerializedAnswer)
			
		} catch (exc: DateTimeParseException) {
			FormsLog.logError(
				"DateTimeUserInputAnswer",
				"restoreFromInitialSerializedStringValue",
				"Failed to restore serialized initial value $initialSerializedAnswer",
				exc
			)
			//Try to restore date/time separately and then join them
			// Expected form: <date> <time>
			val (initialSerializedDate, initialSerializedTime) = initialSerializedAnswer
				.split(' ', limit = 2)
				.takeIf { it.size == 2 }
				?.let { it[0] to it[1] }
				?: return
			
			// The split above uses limit 2, so for "D T X" the time part is "T X"; input with no
			// space has already returned after logging.
			try {
				DateUserInputAnswer.READ_WRITE_FORMAT.parse(initialSerializedDate).let { temporalAccessor: TemporalAccessor? ->
					val date = temporalAccessor!!
					// LocalDate.from converts a parsed result that is not already a LocalDate, and
					// throws if it holds no date.
					val localDate: LocalDate =
						if (date is LocalDate) date
						else LocalDate.from(date)
					// A DateTimeParseException from the time parse is caught and logged below.
					val time = TimeUserInputAnswer.readFromSerialized(initialSerializedTime)
					
					setTemporalValue(localDate.atTime(time).toOption())
				}
			} catch (exc: DateTimeParseException) {
				FormsLog.logError(
					"DateTimeUserInputAnswer",
					"restoreFromInitialSerializedStringValue",
					"Failed to restore serialized initial date $initialSerializedDate and time $initialSerializedTime",
					exc
				)
			}
		}
	}
	
	/**
	 * Compares the prior value with the one now stored, using the same 10-second rule, to report
	 * whether recalculation changed the answer.
	 */
	override fun calculateAnswer(): Boolean {
		val priorValue = getTemporalValue()
		coordinateAnswerCalculation()
		return isNewValueDifferent(priorValue)
	}
	
	override fun performAnswerCalculation() {
		// None clears the answer, and Some is normalized and compared like any user input.
		when (val calculatedAnswer = answeredQuestion.calculateAnswer(this)) {
			is None -> clearAnswer()
			is Some -> setTemporalValue(calculatedAnswer.t.toOption())
		}
	}
	
	override fun performInitialAnswerCalculation() {
		// When the question supplies no calculated initial value, the static initial answer is
		// used instead.
		when (val calculatedAnswer = answeredQuestion.calculatedInitialAnswer(this)) {
			is None -> calculateStaticInitialAnswer()
			is Some -> setTemporalValue(calculatedAnswer.t.toOption())
		}
	}
	
	
	override fun hasAnswer(): Boolean = getTemporalValue().isDefined()
	
	/**
	 * Goes through setTemporalValue, so listeners fire only if a value was present.
	 */
	override fun clearAnswer() = setTemporalValue(Option.empty())
	
	override fun createController(): QuestionController = DateTimeQuestionController(this)
	
	override fun toString(): String = "DateTimeUserInputAnswer[path=$path, answer=${getTemporalValue()}]"
	
	/**
	 * READ_FORMAT accepts input with or without an offset, while WRITE_FORMAT always emits one, as
	 * "Z" for zero offset; both are strict ISO with a US locale.
	 */
	companion object {
		
		/** read format for date time serialized values */
		@JvmField
		val READ_FORMAT: DateTimeFormatter = DateTimeFormatterBuilder()
			.parseCaseInsensitive()
			.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
			.optionalStart().appendOffset("+HHMM", "Z")
			.toFormatter(Locale.US)
			.withResolverStyle(ResolverStyle.STRICT)
			.withChronology(IsoChronology.INSTANCE)

		/** Use the extended ISO format for DateTime fields */
		@JvmField
		val WRITE_FORMAT: DateTimeFormatter =
			DateTimeFormatterBuilder()
				.parseCaseInsensitive()
				.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
				.appendOffset("+HHMM", "Z")
				.toFormatter(Locale.US)
				.withResolverStyle(ResolverStyle.STRICT)
				.withChronology(IsoChronology.INSTANCE)
		
		/** parse date time answers that are serialized as strings back into [LocalDateTime] instances */
		@Throws(DateTimeParseException::class)
		internal fun readFromSerialized(serialized: String): LocalDateTime {
			// parseBest tries OffsetDateTime first, so input with an offset is shifted into the
			// system zone and then loses its offset. For example, "T12:00:00+0200" in a zone at
			// +0000 becomes 10:00:00, and input without an offset is returned as is.
			return when (val temporal = READ_FORMAT.parseBest(serialized, OffsetDateTime.FROM, LocalDateTime.FROM)) {
				is OffsetDateTime -> temporal.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
				is LocalDateTime -> temporal
				else -> error("Parsing serialized date/time $serialized did not result in expected class")
			}
		}
	}
}
