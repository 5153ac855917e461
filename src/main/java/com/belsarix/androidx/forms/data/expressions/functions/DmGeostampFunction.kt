/*
 * Resolves an answer by path and returns its geostamp as a Location. The result is None when the
 * path finds nothing, when the answer found is not a ScalarVariableAnswer, or when its geostamp is
 * null, since the safe cast and toOption map each case to None.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import android.location.Location
import arrow.core.Option
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.LocationComputedAnswer
import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.paths.ScalarPathExpression

class DmGeostampFunction(
  private val answerPathExpression: ScalarPathExpression<*, *>,
) : Expression<Location>(), LocationComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Location> =
    answerPathExpression.findAnswer(answer)
      .flatMap { (it as? ScalarVariableAnswer<*, *>)?.geostamp.toOption() }
}
