/*
 * Base of the answers that hold a value: each is typed by itself and by the value type that
 * formulas compute with, and its value round-trips through a serialized string.
 */
package com.belsarix.androidx.forms.data.answers

import android.location.Location

import com.belsarix.androidx.forms.data.questions.ScalarQuestion

import org.threeten.bp.Instant

/**
 * VariableT is the implementing answer type itself, so the answered ScalarQuestion is typed to
 * that concrete answer.
 */
interface ScalarVariableAnswer<VariableT : ScalarVariableAnswer<VariableT, ComputationAnswerT>, ComputationAnswerT> : Answer, VariableAnswer {

    override val answeredQuestion: ScalarQuestion<VariableT, ComputationAnswerT>

    fun restoreFromSerializedStringValue(value: String)

    fun evaluateSerializableStringValue(): String

    fun evaluatePresentableTextValue(): String?

    fun getUploadableExtraAttributes(): Map<String, String>

    fun restoreFromInitialSerializedStringValue(value: String)

    val timestamp: Instant?

    val geostamp: Location?
}
