/*
 * Shifts a date-time value by a computed number of units, as an expression whose own answer is
 * temporal. computeAnswer evaluates both inputs against the same context answer and yields None if
 * either is absent, then passes them to computeTemporalChange.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.extensions.fx
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.DateTimeException
import org.threeten.bp.temporal.Temporal
import org.threeten.bp.temporal.TemporalUnit
import kotlin.math.abs
import kotlin.math.sign

open class TemporalChangeFunction(
  val temporalInput: TemporalComputedAnswer<*>,
  val changeAmountInput: NumericComputedAnswer,
  val temporalUnit: TemporalUnit
) : Expression<Temporal>(), TemporalComputedAnswer<Temporal> {

  override fun <ContextAnswerT : VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<Temporal> =
    Option.fx {
      val temporal = !temporalInput.computeAnswer(contextAnswer)
      val changeAmount = !changeAmountInput.computeAnswer(contextAnswer).map { it.toLong() }
      !computeTemporalChange(temporal, changeAmount)
    }

  fun computeTemporalChange(temporal: Temporal, changeAmount: Long): Option<Temporal> = try {
    // A negative amount is applied as minus of its absolute value, so -3 with DAYS becomes
    // minus(3, DAYS); zero returns the input unchanged.
    when (changeAmount.sign) {
      -1 -> Some(temporal.minus(abs(changeAmount), temporalUnit))
      0 -> Some(temporal)
      1 -> Some(temporal.plus(changeAmount, temporalUnit))
      else -> None
    }
  } catch (e: DateTimeException) {
    // An unsupported unit or an out-of-range result gives None instead of propagating the
    // exception.
    None
  } catch (e: ArithmeticException) {
    None
  }
}
