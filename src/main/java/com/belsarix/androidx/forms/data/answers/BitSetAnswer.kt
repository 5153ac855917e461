package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

import com.belsarix.androidx.forms.data.questions.BitSetQuestion

import java.util.BitSet

/**
 * Answer to a selection: one bit per option item, set when the item is selected.
 */
interface BitSetAnswer : ScalarVariableAnswer<BitSetAnswer, BitSet> {
    override val answeredQuestion: BitSetQuestion

    val bitSetValue: BitSet

    /**
     * Text being typed for this answer that is not part of its value yet.
     */
    fun getTransientValue(): Option<String>

    fun setTransientValue(transientValue: Option<String>)

    /**
     * Selects the item at index, and only it.
     */
    fun setBitAt(index: Int)

    fun setBits(bitSet: BitSet)

    fun evaluatePresentableTextValues(): List<String>

    fun evaluateUploadableStringValue(): String
}
