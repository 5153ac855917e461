/*
 * Picks the largest of several numeric sub-expressions and skips any that give no value.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.list.traverse.sequence
import arrow.core.extensions.option.applicative.applicative
import arrow.core.extensions.option.monad.flatMap
import arrow.core.fix
import arrow.core.toOption

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class MaximumFunction(
        private val inputs: List<NumericComputedAnswer>
) : Expression<Number>(), NumericComputedAnswer {
  // Inputs without a value are ignored
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(
          answer: ContextAnswerT
  ) = inputs
          .map { it.computeAnswer(answer) }
          .filter { it.isDefined() }
          .sequence(Option.applicative())
          .flatMap { results ->
            results.fix().maxByOrNull { it.toDouble() }
                    .toOption()
          }
}
