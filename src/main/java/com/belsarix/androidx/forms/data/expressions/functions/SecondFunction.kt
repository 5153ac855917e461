/*
 * Asks TemporalAccessorFunction to read ChronoField.SECOND_OF_MINUTE, 0 to 59, from the temporal
 * input.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoField

internal class SecondFunction(input: TemporalComputedAnswer<*>) : TemporalAccessorFunction(input, ChronoField.SECOND_OF_MINUTE)
