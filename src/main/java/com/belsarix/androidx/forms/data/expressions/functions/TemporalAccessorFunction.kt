/*
 * Reads one field, such as a year or an hour, from a temporal value produced by another expression
 * and returns it as a number. The field is fixed at construction, and the class is open to
 * subclassing. An absent input, or a field the value cannot supply, yields None.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.Temporal
import org.threeten.bp.temporal.TemporalField

internal open class TemporalAccessorFunction(
        val input: TemporalComputedAnswer<*>,
        val temporalField: TemporalField
) : Expression<Number>(), NumericComputedAnswer {
    override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Number> =
            input.computeAnswer(answer)
                    .map { temporal: Temporal ->
                        // Instants are read in the system time zone
                        if (temporal is Instant) {
                            try {
                                // An Instant supports only second- and nano-based fields, so it is
                                // turned into a zoned date-time before calendar fields can be
                                // read.
                                temporal.atZone(ZoneId.systemDefault())
                            } catch (e: DateTimeException) {
                                // If the conversion throws, the raw Instant is kept, and the field
                                // lookup below decides whether the field can be read.
                                temporal
                            }
                        } else {
                            temporal
                        }
                    }
                    .flatMap {
                        try {
                            // get throws DateTimeException for an unsupported field or a value
                            // outside int range, and ArithmeticException on overflow. Each case
                            // maps to None.
                            Some(it.get(temporalField))
                        } catch (e: DateTimeException) {
                            None
                        } catch (e: ArithmeticException) {
                            None
                        }
                    }

}
