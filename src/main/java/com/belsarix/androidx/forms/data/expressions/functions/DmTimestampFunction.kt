/*
 * Resolves an answer by path and returns its timestamp as an Instant. The result is None when the
 * path finds nothing, when the answer found is not a ScalarVariableAnswer, or when its timestamp
 * is null, since the safe cast and toOption map each case to None.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer
import com.belsarix.androidx.forms.data.answers.TimestampComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.paths.ScalarPathExpression
import org.threeten.bp.Instant

class DmTimestampFunction(
  private val answerPathExpression: ScalarPathExpression<*, *>,
) : Expression<Instant>(), TimestampComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Instant> =
    answerPathExpression.findAnswer(answer)
      .flatMap { (it as? ScalarVariableAnswer<*, *>)?.timestamp.toOption() }
}
