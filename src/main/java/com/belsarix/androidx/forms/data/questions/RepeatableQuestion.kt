/*
 * A question answered by rows, each answering repeatedQuestion. It needs geolocation exactly when
 * that row question does.
 */
package com.belsarix.androidx.forms.data.questions

import arrow.core.Option

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer

interface RepeatableQuestion : Question<RepeatableAnswer> {

    val repeatedQuestion: CompoundQuestion
    val dataBindingResourceIdentifier: String
    val dataBindingTableName: String
    fun answerSummary(answer: CompoundAnswer): String
    val primaryQuestion: Option<PrimaryRepeatableQuestion>

    override fun isGeolocationNeededToAnswer(): Boolean = repeatedQuestion.isGeolocationNeededToAnswer()

    /**
     * Both names must be non-empty. A table name with an empty resource identifier leaves binding
     * off.
     */
    val isUsingDataBinding: Boolean
        get() = dataBindingResourceIdentifier.isNotEmpty() && dataBindingTableName.isNotEmpty()
}
