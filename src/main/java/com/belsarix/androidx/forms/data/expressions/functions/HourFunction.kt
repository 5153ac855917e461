/*
 * Asks TemporalAccessorFunction to read ChronoField.HOUR_OF_DAY, 0 to 23, from the temporal input.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoField

internal class HourFunction(input: TemporalComputedAnswer<*>) : TemporalAccessorFunction(input, ChronoField.HOUR_OF_DAY)
