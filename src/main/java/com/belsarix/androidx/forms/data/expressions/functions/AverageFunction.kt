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
import java.math.MathContext

/**
 * Mean of all values of the inputs, computed as BigDecimal like SumFunction. Multi-valued inputs
 * contribute each of their values; inputs without a value are left out of the count.
 */
internal class AverageFunction(val inputs: List<NumericComputedAnswer>)
    : Expression<Number>(), NumericComputedAnswer {

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> {
        val values = inputs.flatMap { input ->
            when (val computedAnswers = input.computeAnswers(answer)) {
                is Either.Right -> listOf(computedAnswers.b)
                is Either.Left -> computedAnswers.a
            }
        }
        if (values.isEmpty()) {
            return None
        }
        val sum = values.fold(BigDecimal.ZERO) { accumulator, number -> accumulator + convertToBigDecimal(number) }
        return Some(sum.divide(BigDecimal(values.size), MathContext.DECIMAL128))
    }
}
