package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The time from the right temporal to the left one: whole days when the left is a date, seconds
 * otherwise. The right value is converted to the left one's kind first, as in the comparisons.
 * An absent operand makes the result None.
 */
class TemporalMinusOperator(
    private val leftExpression: TemporalComputedAnswer<*>,
    private val rightExpression: TemporalComputedAnswer<*>
) : Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
        Option.fx {
            val left = !leftExpression.computeAnswer(answer)
            val right = !rightExpression.computeAnswer(answer)
            when (left) {
                is LocalDate -> ChronoUnit.DAYS.between(right.toLocalDate(), left)
                is LocalDateTime -> ChronoUnit.SECONDS.between(right.toLocalDateTime(), left)
                is LocalTime -> ChronoUnit.SECONDS.between(right.toLocalTime(), left)
                else -> ChronoUnit.SECONDS.between(right.normalizeToInstant(), left.normalizeToInstant())
            }
        }
}
