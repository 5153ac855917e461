package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.extensions.fx
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.Temporal

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Operator that compares the [leftExpression] and the [rightExpression] and returns true if the [leftExpression] is less than the [rightExpression].
 * This supports primitive type values as well as temporals
 *
 * @property leftExpression The lhs expression in this condition
 * @property rightExpression The rhs expression in this condition
 */
class LtOperator(
  val leftExpression: Expression<*>,
  val rightExpression: Expression<*>
) : Expression<Boolean>(), BooleanComputedAnswer {
  /**
   * If either side has no answer, `!` stops here and the result is None rather than an exception.
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> = Option.fx<Boolean> {
    val lhsExpr = !leftExpression.computeAnswer(answer)
    val rhsExpr = !rightExpression.computeAnswer(answer)

    when {
      lhsExpr is Number && rhsExpr is Number -> compareNumbers(lhsExpr, rhsExpr)
      lhsExpr is Temporal && rhsExpr is Temporal -> {
        // The left value's type decides the comparison. The right value is converted to that type,
        // so LocalDate < LocalDateTime compares as dates.
        when (lhsExpr) {
          is LocalDate -> lhsExpr < rhsExpr.toLocalDate()
          is LocalDateTime -> lhsExpr < rhsExpr.toLocalDateTime()
          is LocalTime -> lhsExpr < rhsExpr.toLocalTime()
          is Instant -> lhsExpr < rhsExpr.normalizeToInstant()
          else -> throw IllegalArgumentException("Can't compare temporal values $lhsExpr < $rhsExpr")
        }
      }
      // Both strings must parse as numbers for a numeric comparison, so "9" < "10" is true. If
      // either does not parse, both compare as text, so "9" < "abc" uses character order.
      lhsExpr is String && rhsExpr is String -> {
        // Numeric strings compare as numbers, anything else lexicographically
        ToNumberFunction.Factory.parseNumericString(lhsExpr).map2(
          ToNumberFunction.Factory.parseNumericString(rhsExpr)
        ) { (lhs, rhs) ->
          compareNumbers(lhs, rhs)
        }
          .getOrElse { lhsExpr < rhsExpr }
      }
      else -> throw IllegalArgumentException("Can't compare $lhsExpr < $rhsExpr")
    }
  }


  fun compareNumbers(lhsExpr: Number, rhsExpr: Number): Boolean {
    return when {
      // The checks run in order. BigInteger is tested before BigDecimal, so a BigInteger beside any
      // other number is compared as BigDecimal, keeping fractions.
      lhsExpr is BigInteger -> lhsExpr.convertToBigDecimal() < rhsExpr.convertToBigDecimal()
      rhsExpr is BigInteger -> lhsExpr.convertToBigDecimal() < rhsExpr.convertToBigDecimal()
      lhsExpr is BigDecimal -> lhsExpr < rhsExpr.convertToBigDecimal()
      rhsExpr is BigDecimal -> lhsExpr.convertToBigDecimal() < rhsExpr
      lhsExpr is Double || rhsExpr is Double -> lhsExpr.toDouble() < rhsExpr.toDouble()
      lhsExpr is Float || rhsExpr is Float -> {
        when {
          // A Long paired with a Float is widened to Double, because Float holds only 24
          // significant bits.
          lhsExpr is Long || rhsExpr is Long -> lhsExpr.toDouble() < rhsExpr.toDouble()
          else -> lhsExpr.toFloat() < rhsExpr.toFloat()
        }
      }
      lhsExpr is Long || rhsExpr is Long -> lhsExpr.toLong() < rhsExpr.toLong()
      // Remaining pairs with an Int, such as Int and Short, compare as Int.
      lhsExpr is Int || rhsExpr is Int -> lhsExpr.toInt() < rhsExpr.toInt()
      else -> lhsExpr.convertToBigDecimal() < rhsExpr.convertToBigDecimal()
    }
  }
}
