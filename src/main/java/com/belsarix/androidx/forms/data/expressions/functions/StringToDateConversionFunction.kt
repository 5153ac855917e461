/*
 * Converts a text expression into a LocalDate by parsing it with
 * DateUserInputAnswer.READ_WRITE_FORMAT, yielding None for absent, blank or unparseable text
 * instead of throwing.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.none
import arrow.core.some

import com.belsarix.androidx.forms.data.answers.DateComputedAnswer
import com.belsarix.androidx.forms.data.answers.DateUserInputAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException

class StringToDateConversionFunction(private val wrappedExpression: TextComputedAnswer) :
    Expression<LocalDate>(), DateComputedAnswer {

    override fun <AnswerT : VariableAnswer> computeAnswer(contextAnswer: AnswerT): Option<LocalDate> {
        return wrappedExpression.computeAnswer(contextAnswer).flatMap { stringValue ->
            if (!stringValue.isBlank()) {
                try {
                    LocalDate.from(DateUserInputAnswer.READ_WRITE_FORMAT.parse(stringValue))
                        .some()
                } catch (e: DateTimeParseException) {
                    none<LocalDate>()
                }
            } else {
                none<LocalDate>()
            }
        }
    }
}
