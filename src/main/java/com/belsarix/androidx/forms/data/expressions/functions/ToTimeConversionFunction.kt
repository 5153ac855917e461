/*
 * Converts the value of a wrapped temporal expression into a LocalTime when an expression is
 * evaluated against an answer. Option.fx evaluates the wrapped expression first, and an empty
 * result ends the block with an empty Option; a value of a type not handled below also gives an
 * empty Option.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.TimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

class ToTimeConversionFunction(val wrappedExpression: TemporalComputedAnswer<*>) :
        Expression<LocalTime>(), TimeComputedAnswer {
    override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<LocalTime> =
            Option.fx {
                val wrapped = !wrappedExpression.computeAnswer(answer)
                // An Instant is read in the device's default time zone, so its time of day depends
                // on the device setting, and a LocalDateTime simply drops its date part.
                when (wrapped) {
                    is LocalTime -> wrapped
                    is Instant -> wrapped.atZone(ZoneId.systemDefault()).toLocalTime()
                    is LocalDateTime -> wrapped.toLocalTime()
                    // a bare date is taken at its start of day
                    is LocalDate -> wrapped.atStartOfDay().toLocalTime()
                    else -> null
                }.toOption().bind()
            }
}
