package com.belsarix.androidx.forms.data.questions

import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer

/**
 * A question answered with a single value of type ComputationAnswerT.
 */
interface ScalarQuestion<VariableAnswerT : ScalarVariableAnswer<VariableAnswerT, ComputationAnswerT>, ComputationAnswerT> :
    Question<VariableAnswerT> {

    val isGeostampRequested: Boolean

    val isTimestampRequested: Boolean

    /**
     * The column of the repeat's data-binding table that gives this answer its initial value.
     */
    val dataBindingColumn: String

    fun isUsingDataBinding(): Boolean = dataBindingColumn.isNotEmpty()

    override fun isGeolocationNeededToAnswer(): Boolean = isGeostampRequested
}
