/*
 * Converts the text from a wrapped text expression into a LocalDateTime, so a string answer can
 * feed date-time expressions. The wrapped expression is evaluated against the same answer context.
 * Absent, blank or unparseable text yields None rather than an exception.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.belsarix.androidx.forms.data.answers.DateTimeComputedAnswer
import com.belsarix.androidx.forms.data.answers.DateTimeUserInputAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException

internal class StringToDateTimeConversionFunction(
        val wrappedExpression: TextComputedAnswer
) : Expression<LocalDateTime>(), DateTimeComputedAnswer {

    override fun <T : VariableAnswer> computeAnswer(answer: T): Option<LocalDateTime> {
        return wrappedExpression
                .computeAnswer(answer)
                .flatMap {
                    when {
                        // Whitespace-only text such as "  " counts as no value and never reaches
                        // the parser.
                        it.isBlank() -> None
                        else -> {
                            try {
                                // Parsing reuses DateTimeUserInputAnswer's serialized-form reader.
                                // Only DateTimeParseException is caught, so any other exception
                                // still propagates to the caller.
                                Some(DateTimeUserInputAnswer.readFromSerialized(it))
                            } catch (e: DateTimeParseException) {
                                // Unparseable text yields no answer
                                None
                            }
                        }
                    }
                }
    }
}
