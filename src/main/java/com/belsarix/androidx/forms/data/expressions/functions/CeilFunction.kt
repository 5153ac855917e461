package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class CeilFunction(
        private val input: NumericComputedAnswer
) : Expression<Number>(), NumericComputedAnswer {
  /**
   * Integer types pass through unchanged and Float, Double and BigDecimal keep their type,
   * rounding toward positive infinity (e.g. -2.5 becomes -2.0). Any other Number type throws.
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> {
    return input.computeAnswer(answer).map { n ->
      when (n) {
        is Int, is Long, is BigInteger -> n
        is Float -> Math.ceil(n.toDouble()).toFloat()
        is Double -> Math.ceil(n)
        is BigDecimal -> n.setScale(0, RoundingMode.CEILING)
        else -> error("Unsupported numeric input type $n (${n::class.java.canonicalName})")
      }
    }
  }
}
