package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.some

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * Number of values the input yields: the size of a list result (a repeat counts its rows), 1 for a
 * single value.
 */
class CountFunction(
        private val input: Expression<*>
) : Expression<Number>(), NumericComputedAnswer {
  override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<Number> =
          input.computeAnswers(answer).fold({ it.sumOf { value -> (value as? RepeatableAnswer)?.countAnswers() ?: 1 } }, { 1 }).some()
}
