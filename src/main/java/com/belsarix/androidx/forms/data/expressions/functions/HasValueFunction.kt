/*
 * Turns any expression into a yes/no answer that says whether the expression currently produces
 * non-empty text.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.some

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class HasValueFunction(expression: Expression<*>) : Expression<Boolean>(), BooleanComputedAnswer {
  companion object {
    /**
     * An expression that is already boolean is returned as it is, so its own true or false is kept
     * rather than being treated as present text.
     */
    internal fun wrapIfNeeded(expression: Expression<*>): BooleanComputedAnswer {
      if (expression is BooleanComputedAnswer) {
        return expression
      } else {
        return HasValueFunction(expression)
      }
    }
  }

  private val inputAsString: TextComputedAnswer = ToStringFunction.wrapIfNeeded(expression)

  override fun <AnswerT : VariableAnswer> computeAnswer(answer: AnswerT): Option<Boolean> {
    // The result is never none: a missing value gives false, and so does empty text; "0" gives
    // true.
    return inputAsString.computeAnswer(answer).fold(
            { false.some() },
            { string -> (string.length > 0).some() })
  }
}
