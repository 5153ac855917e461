/*
 * Joins the input texts in list order with no separator and always returns Some.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.some

import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * Joins the inputs in order; an input without a value adds nothing.
 */
class ConcatenateFunction(
        private val inputs: List<TextComputedAnswer>
) : Expression<String>(), TextComputedAnswer {
  /**
   * A None input counts as empty text, and an empty list gives an empty string; e.g. "ab", None,
   * "c" gives "abc".
   */
  override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<String> =
          inputs.joinToString(separator = "") { it.computeAnswer(answer).getOrElse { "" } }.some()
}
