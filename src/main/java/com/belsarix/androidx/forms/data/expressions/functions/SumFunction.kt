/*
 * Adds the numbers produced by a list of numeric expressions, accumulating in BigDecimal. Each
 * input may yield one value (Right) or a list of values (Left). A list contributes the sum of its
 * elements.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.answers.convertToBigDecimal
import com.belsarix.androidx.forms.data.expressions.Expression

import java.math.BigDecimal

internal class SumFunction(val inputs: List<NumericComputedAnswer>)
    : Expression<Number>(), NumericComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> {
        return when {
            // An empty input list yields None. Inputs that yield empty lists each add zero, so the
            // result is then Some(0) rather than None.
            inputs.isEmpty() -> None
            else -> Some(inputs.fold(BigDecimal.ZERO) { accumulator, numericComputedAnswer ->
                accumulator + when (val computedAnswers = numericComputedAnswer.computeAnswers(answer)) {
                    is Either.Right -> convertToBigDecimal(computedAnswers.b)
                    is Either.Left -> computedAnswers.a.fold(BigDecimal.ZERO) { acc, number ->
                        acc + convertToBigDecimal(number)
                    }
                }
            })
        }
    }
}
