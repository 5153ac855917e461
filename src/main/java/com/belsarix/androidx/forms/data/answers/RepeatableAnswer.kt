/*
 * Answer to a repeatable question, holding a list of compound answers that can be counted, located
 * by index and removed.
 */
package com.belsarix.androidx.forms.data.answers

import com.belsarix.androidx.forms.data.questions.RepeatableQuestion

interface RepeatableAnswer : VariableAnswer {
    override val answeredQuestion: RepeatableQuestion

    /**
     * Makes a new compound answer for another repetition.
     */
    fun createNewAnswer(): CompoundAnswer

    val answers: List<CompoundAnswer>

    fun countAnswers(): Int

    fun lastAnswerIndex(): Int

    fun removeAnswer(answer: CompoundAnswer): Boolean

    fun contains(answer: VariableAnswer): Boolean

    fun indexOfAnswer(answer: CompoundAnswer): Int
}
