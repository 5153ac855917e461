/*
 * Hands the temporal input, the numeric amount input and ChronoUnit.MINUTES to
 * TemporalChangeFunction, which computes the result; only the unit is fixed here.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import org.threeten.bp.temporal.ChronoUnit

class AddMinutesFunction(
  temporalInput: TemporalComputedAnswer<*>,
  changeAmountInput: NumericComputedAnswer
) : TemporalChangeFunction(temporalInput, changeAmountInput, ChronoUnit.MINUTES)
