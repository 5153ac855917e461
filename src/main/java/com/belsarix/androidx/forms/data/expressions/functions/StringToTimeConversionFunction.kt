/*
 * Converts the text from a wrapped text expression into a LocalTime, evaluated against the same
 * answer context. Absent, blank or unparseable text yields None instead of throwing.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.TimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.TimeUserInputAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeParseException

internal class StringToTimeConversionFunction(
        val wrappedExpression: TextComputedAnswer
) : Expression<LocalTime>(), TimeComputedAnswer {

    override fun <T : VariableAnswer> computeAnswer(answer: T): Option<LocalTime> {
        return wrappedExpression
                .computeAnswer(answer)
                .flatMap {
                    when {
                        // Whitespace-only text counts as no value and is never parsed.
                        it.isBlank() -> None
                        else -> {
                            try {
                                // Parsing reuses TimeUserInputAnswer's serialized-form reader.
                                // Only DateTimeParseException is caught, so other exceptions still
                                // propagate.
                                Some(TimeUserInputAnswer.readFromSerialized(it))
                            } catch (e: DateTimeParseException) {
                                // Unparseable text yields no answer
                                None
                            }
                        }
                    }
                }
    }
}
