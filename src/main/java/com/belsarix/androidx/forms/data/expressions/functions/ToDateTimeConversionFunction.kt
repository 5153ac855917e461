/*
 * Converts the value of a wrapped temporal expression into a LocalDateTime when an expression is
 * evaluated against an answer. Option.fx evaluates the wrapped expression first, and an empty
 * result ends the block with an empty Option; a value of a type not handled below also gives an
 * empty Option.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.DateTimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

class ToDateTimeConversionFunction(val wrappedExpression: TemporalComputedAnswer<*>) :
        Expression<LocalDateTime>(), DateTimeComputedAnswer {
    override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<LocalDateTime> =
            Option.fx {
                val wrapped = !wrappedExpression.computeAnswer(answer)
                // An Instant is read in the device's default time zone, so the same Instant can
                // give different results on devices set to different zones, and any other type
                // becomes null and then empty.
                when (wrapped) {
                    is LocalDateTime -> wrapped
                    is Instant -> wrapped.atZone(ZoneId.systemDefault()).toLocalDateTime()
                    is LocalDate -> wrapped.atStartOfDay()
                    // a bare time is placed on today's date
                    is LocalTime -> wrapped.atDate(LocalDate.now())
                    else -> null
                }.toOption().bind()
            }
}
