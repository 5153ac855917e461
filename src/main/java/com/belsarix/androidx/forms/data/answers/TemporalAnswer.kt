package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

import org.threeten.bp.temporal.Temporal

/**
 * Scalar answer holding a date, a time or a date and time.
 */
interface TemporalAnswer<TemporalT : Temporal, VariableT : TemporalAnswer<TemporalT, VariableT>> :
    ScalarVariableAnswer<VariableT, TemporalT> {

    fun getTemporalValue(): Option<TemporalT>

    fun setTemporalValue(temporalValue: Option<TemporalT>)
}
