/*
 * Raises one numeric expression to the power of another for a given context answer, giving None
 * when either input has no value. The branch is chosen by the runtime types of base and exponent.
 * Primitive pairs use Double arithmetic with an exact BigDecimal fallback. BigInteger and
 * BigDecimal bases use their own integer-only pow, and a primitive base with a big exponent falls
 * back to Double. Failed big-number powers become Double.NaN rather than throwing, while number
 * types outside the listed ones, such as Short, make computeAnswer throw IllegalStateException.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.orElse
import arrow.core.some
import arrow.core.toOption

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

import kotlin.math.pow

class PowerFunction(
    private val baseInput: NumericComputedAnswer,
    private val exponentInput: NumericComputedAnswer
) : Expression<Number>(), NumericComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<Number> {
        return baseInput.computeAnswer(contextAnswer).flatMap { baseInputValue ->
            exponentInput.computeAnswer(contextAnswer).flatMap { exponentInputValue ->
                when (baseInputValue) {
                    is Int, is Long, is Float, is Double -> {
                        // Both values are Int, Long, Float or Double here, and a finite result is
                        // returned as a Double even for integer inputs: base 2 and exponent 3,
                        // both Int, give 8.0.
                        when (exponentInputValue) {
                            is Int, is Float, is Long, is Double -> {
                                // We will use floating point calculation as reference
                                val valueAsDouble = baseInputValue.toDouble().pow(exponentInputValue.toDouble())

                                // While infinite and NaN numbers are Double, BigDecimal doesn't have
                                // means to represent them.
                                // Let's convert to BigDecimal only what we can convert
                                (if (valueAsDouble.isInfinite() || valueAsDouble.isNaN()) {
                                    // Mapping an infinite or NaN result to null empties the
                                    // Option, which triggers the exact fallback below; for
                                    // example, base 10 with Int exponent 400 overflows Double and
                                    // is recomputed as the BigDecimal 10^400.
                                    null
                                } else valueAsDouble).toOption()
                                    .orElse {
                                        // BigDecimal doesn't work with non-integer exponents
                                        exponentInputValue.toString().toIntOrNull()
                                            ?.let {
                                                // toIntOrNull accepts only an exponent whose text is
                                                // a plain integer, so Int or Long 400 qualify, but
                                                // Double 400.0 prints as "400.0" and drops to the
                                                // NaN fallback.
                                                try {
                                                    baseInputValue.toString().toBigDecimal(MathContext.UNLIMITED).pow(it)
                                                } catch (e: ArithmeticException) {
                                                    // BigDecimal.pow throws for negative exponents, so
                                                    // base 0 with exponent -1000, which is Infinity as a
                                                    // Double, ends here as NaN.
                                                    Double.NaN
                                                }
                                            }.toOption()
                                    }.orElse {
                                        // Last resort: NaN
                                        Double.NaN.some()
                                    }
                            }
                            is BigInteger,
                            is BigDecimal -> {
                                // We lose precision because we can't raise BigDecimal to non-int power.
                                // So let's at least return *a Double* value.
                                exponentInputValue.toDouble().takeIf {
                                    // Map Infinite and NaN to None()
                                    !it.isInfinite() && !it.isNaN()
                                }?.let {
                                    // Only the exponent's conversion is checked for infinity and
                                    // NaN; the Double power itself may still be infinite or NaN
                                    // and is returned as is.
                                    baseInputValue.toDouble().pow(it)
                                }.toOption()
                            }
                            else -> {
                                error("Unsupported numeric exponent type $exponentInputValue (${exponentInputValue::class.java.canonicalName})")
                            }
                        }
                    }
                    is BigInteger -> {
                        // A BigInteger base keeps an exact BigInteger result, and BigInteger.pow
                        // throws ArithmeticException for a negative exponent, which is turned into
                        // NaN.
                        when (exponentInputValue) {
                            // BigInteger#pow accepts only Int...
                            is Int -> (try { baseInputValue.pow(exponentInputValue) } catch (e: ArithmeticException) { Double.NaN }).some()
                            is Float,
                            is Long,
                            is Double,
                            is BigInteger,
                            is BigDecimal -> {
                                // So let's try converting the exponent to Int (in case provided exponent
                                // was an integer). If not -- we won't be able to correctly raise.
                                exponentInputValue.toString().toIntOrNull().toOption()
                                    .map {
                                        // This runs only when the exponent's text parses as Int:
                                        // Long 3 or BigDecimal 3 work, but Double 3.0 or
                                        // BigDecimal 3.0 give None even though both inputs had
                                        // values.
                                        try {
                                            baseInputValue.pow(it)
                                        } catch (e: ArithmeticException) {
                                            Double.NaN
                                        }
                                    }
                            }
                            else -> {
                                error("Unsupported numeric exponent type $exponentInputValue (${exponentInputValue::class.java.canonicalName})")
                            }
                        }
                    }
                    is BigDecimal -> {
                        // The rules match the BigInteger branch, but BigDecimal.pow accepts only
                        // exponents from 0 to 999999999, so a negative Int exponent yields NaN
                        // instead of a fraction.
                        when (exponentInputValue) {
                            // BigDecimal#pow accepts only Int...
                            is Int -> (try { baseInputValue.pow(exponentInputValue) } catch (e: ArithmeticException) { Double.NaN }).some()
                            is Float,
                            is Long,
                            is Double,
                            is BigInteger,
                            is BigDecimal -> {
                                // So let's try converting the exponent to Int (in case provided exponent
                                // was an integer). If not -- we won't be able to correctly raise.
                                exponentInputValue.toString().toIntOrNull().toOption()
                                    .map {
                                        try {
                                            baseInputValue.pow(it)
                                        } catch (e: ArithmeticException) {
                                            Double.NaN
                                        }
                                    }
                            }
                            else -> {
                                error("Unsupported numeric exponent type $exponentInputValue (${exponentInputValue::class.java.canonicalName})")
                            }
                        }
                    }
                    else -> {
                        // Any other Number subclass, such as Short or Byte, throws
                        // IllegalStateException instead of yielding None.
                        error("Unsupported numeric input type $baseInputValue (${baseInputValue::class.java.canonicalName})")
                    }
                }
            }
        }
    }
}
