/*
 * Rounds a numeric expression to the number of decimals given by a second expression, giving None
 * when either has no value. Integral inputs pass through unchanged. Float and Double with zero
 * decimals become Int or Long; otherwise they become a BigDecimal rounded HALF_UP, so the result
 * type depends on both the input type and the scale.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class RoundFunction(private val input: NumericComputedAnswer, private val scale: NumericComputedAnswer) :
    Expression<Number>(), NumericComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<Number> {
        // The scale is truncated by toInt, so 2.7 decimals means 2; a negative scale makes
        // setScale round to tens, hundreds and so on.
        return input.computeAnswer(contextAnswer).flatMap { inputValue ->
            scale.computeAnswer(contextAnswer)
                .map { it.toInt() }
                .map { decimals ->
                    when (inputValue) {
                        is Int, is Long, is BigInteger -> {
                            // We return the number as is.
                            inputValue
                        }
                        is Float -> {
                            if (decimals == 0) {
                                inputValue.roundToInt()
                            } else {
                                val decimalValue = BigDecimal(inputValue.toDouble())
                                decimalValue.setScale(decimals, RoundingMode.HALF_UP)
                            }
                        }
                        is Double -> {
                            if (!inputValue.isFinite()) {
                                // NaN and infinities have no decimal form, so they are returned as is.
                                inputValue
                            } else if (decimals == 0) {
                                // roundToLong rounds ties toward positive infinity, so 2.5 gives 3
                                // and -2.5 gives -2.
                                inputValue.roundToLong()
                            } else {
                                // BigDecimal(Double) keeps the exact binary value, so 2.675,
                                // stored as 2.67499999..., rounds to 2.67 at two decimals.
                                val decimalValue = BigDecimal(inputValue.toDouble())
                                decimalValue.setScale(decimals, RoundingMode.HALF_UP)
                            }
                        }
                        is BigDecimal -> {
                            // setScale also pads, so 1.5 at three decimals becomes 1.500.
                            inputValue.setScale(decimals, RoundingMode.HALF_UP)
                        }
                        else -> {
                            error("Unsupported numeric input type $inputValue (${inputValue::class.java.canonicalName})")
                        }
                    }

                }
        }
    }
}
