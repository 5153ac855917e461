/*
 * Yields FormsApplication.deviceId() as text for any context answer; one shared object serves
 * every formula.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.toOption
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

object DeviceIdentifierFunction : Expression<String>(), TextComputedAnswer {
  /**
   * toOption turns a null identifier into None, so formulas see an empty answer rather than a
   * null.
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<String> =
    FormsApplication.deviceId().toOption()
}
