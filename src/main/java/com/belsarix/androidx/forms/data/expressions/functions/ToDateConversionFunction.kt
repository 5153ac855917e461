/*
 * Converts a temporal expression's value to a LocalDate answer, and yields none when the wrapped
 * value is absent or of a type that is not handled.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.toOption

import com.belsarix.androidx.forms.data.answers.DateComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

internal class ToDateConversionFunction(
    @JvmField val wrappedExpression: TemporalComputedAnswer<*>
) : Expression<LocalDate>(), DateComputedAnswer {

    override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<LocalDate> {
        // Inside Option.fx, bind short-circuits: if the wrapped answer is none, the whole result
        // is none and the conversion never runs.
        return Option.fx {
            val value = wrappedExpression.computeAnswer(answer).bind()
            // An Instant is placed in the system default zone, so the same instant can give
            // different dates in different zones. A LocalTime is attached to today's date, so it
            // always yields the current date.
            when (value) {
                is LocalDate -> value
                is Instant -> value.atZone(ZoneId.systemDefault()).toLocalDate()
                is LocalDateTime -> value.toLocalDate()
                is LocalTime -> value.atDate(LocalDate.now()).toLocalDate()
                else -> null
            }.toOption().bind()
        }
    }
}
