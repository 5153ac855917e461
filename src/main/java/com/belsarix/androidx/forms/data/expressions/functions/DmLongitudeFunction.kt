/*
 * Reads the longitude in degrees from a location sub-expression as a Number. Location.longitude is
 * a primitive double, so toOption always gives Some, and the result is None only when the location
 * is None.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.LocationComputedAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

class DmLongitudeFunction(
  private val locationExpression: LocationComputedAnswer,
) : Expression<Number>(), NumericComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
    locationExpression.computeAnswer(answer)
      .flatMap { it.longitude.toOption() }
}
