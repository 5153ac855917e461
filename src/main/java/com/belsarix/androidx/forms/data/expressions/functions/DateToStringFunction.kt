/*
 * Renders a temporal input as ISO_LOCAL_DATE text such as 2024-03-05, so any time of day is
 * dropped; None passes through, and an input without date fields, like a LocalTime, makes format
 * throw.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.format.DateTimeFormatter

class DateToStringFunction(
  private val temporalInput: TemporalComputedAnswer<*>,
) : Expression<String>(), TextComputedAnswer {
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<String> =
    temporalInput.computeAnswer(answer)
      .map { DateTimeFormatter.ISO_LOCAL_DATE.format(it) }
}
