/*
 * Evaluates the year, month and day inputs in that order and builds a LocalDate from them, giving
 * None when any input is None or the three do not form a real date.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.DateComputedAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import arrow.core.None
import arrow.core.Some
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate

/**
 * Builds a LocalDate from three numeric answers. If any of them is empty, the result is empty.
 */
class CreateDateFunction(
  private val yearInput: NumericComputedAnswer,
  private val monthInput: NumericComputedAnswer,
  private val dayInput: NumericComputedAnswer,
) : Expression<LocalDate>(), DateComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<LocalDate> =
    Option.fx {
      val year = !yearInput.computeAnswer(answer)
      val month = !monthInput.computeAnswer(answer)
      val day = !dayInput.computeAnswer(answer)
      // The try yields an Option that ! unwraps, so an impossible date such as month 2, day 30
      // becomes None instead of a thrown DateTimeException.
      !try {
        // toInt truncates fractions, e.g. a day of 12.7 becomes 12.
        Some(LocalDate.of(year.toInt(), month.toInt(), day.toInt()))
      } catch (e: DateTimeException) {
        None
      }
    }
}
