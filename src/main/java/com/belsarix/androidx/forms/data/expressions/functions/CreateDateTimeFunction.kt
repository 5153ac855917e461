/*
 * Builds a LocalDateTime from six numeric sub-expressions, all computed against the same answer
 * context. Inside Option.fx each input is bound in turn, so a None from any of them makes the
 * whole result None. Only when all six are present are they converted with toInt(), which
 * truncates a Double such as 4.9 to 4, and passed on.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.DateTimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month

class CreateDateTimeFunction(
  private val yearInput: NumericComputedAnswer,
  private val monthInput: NumericComputedAnswer,
  private val dayInput: NumericComputedAnswer,
  private val hoursInput: NumericComputedAnswer,
  private val minutesInput: NumericComputedAnswer,
  private val secondsInput: NumericComputedAnswer,
) : Expression<LocalDateTime>(), DateTimeComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<LocalDateTime> =
    Option.fx {
      // All inputs are bound before the month is validated
      val year = !yearInput.computeAnswer(answer)
      val month = !monthInput.computeAnswer(answer)
      val day = !dayInput.computeAnswer(answer)
      val hours = !hoursInput.computeAnswer(answer)
      val minutes = !minutesInput.computeAnswer(answer)
      val seconds = !secondsInput.computeAnswer(answer)
      // Out-of-range parts throw rather than giving None: Month.of rejects 13, and
      // LocalDateTime.of rejects day 31 with month 4.
      LocalDateTime.of(
        year.toInt(),
        Month.of(month.toInt()),
        day.toInt(),
        hours.toInt(),
        minutes.toInt(),
        seconds.toInt(),
      )
    }
}
