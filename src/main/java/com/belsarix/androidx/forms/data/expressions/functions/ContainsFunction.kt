/*
 * Evaluates both text inputs against the same context answer and tests whether the first contains
 * the second.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.extensions.fx

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * True when the haystack text contains the needle text; none when either has no value.
 */
class ContainsFunction(
        private val haystackInput: TextComputedAnswer,
        private val needleInput: TextComputedAnswer
) : Expression<Boolean>(), BooleanComputedAnswer {
  /**
   * Inside Option.fx each ! unwraps a value or ends the block with None, so the needle is never
   * computed once the haystack is None.
   */
  override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<Boolean> = Option.fx {
    val haystack = !haystackInput.computeAnswer(answer)
    val needle = !needleInput.computeAnswer(answer)
    // Case-sensitive substring test; an empty needle always gives true.
    haystack.contains(needle)
  }
}
