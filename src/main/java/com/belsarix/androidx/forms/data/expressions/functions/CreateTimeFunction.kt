/*
 * Builds a LocalTime from hour, minute and second sub-expressions computed against the same answer
 * context; a None from any one of them makes the result None.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.LocalTime

class CreateTimeFunction(
  private val hoursInput: NumericComputedAnswer,
  private val minutesInput: NumericComputedAnswer,
  private val secondsInput: NumericComputedAnswer,
) : Expression<LocalTime>(), TimeComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<LocalTime> =
    Option.fx {
      // Each part is truncated by toInt(), so 9.8 hours becomes 9; an hour of 24 or a second of 60
      // makes LocalTime.of throw.
      LocalTime.of(
        !hoursInput.computeAnswer(answer).map { it.toInt() },
        !minutesInput.computeAnswer(answer).map { it.toInt() },
        !secondsInput.computeAnswer(answer).map { it.toInt() },
      )
    }
}
