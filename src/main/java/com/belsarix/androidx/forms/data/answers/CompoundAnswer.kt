package com.belsarix.androidx.forms.data.answers

import androidx.lifecycle.LiveData

import com.belsarix.androidx.forms.data.questions.CompoundQuestion

/**
 * Answer to a compound question: the answers to its member questions, by identifier.
 */
interface CompoundAnswer : VariableAnswer {
    override val answeredQuestion: CompoundQuestion

    val memberAnswers: Map<String, VariableAnswer>

    val liveCompletion: LiveData<FormCompletion>

    /**
     * True when the answer is a member of this answer, at any depth.
     */
    fun contains(answer: VariableAnswer): Boolean
}
