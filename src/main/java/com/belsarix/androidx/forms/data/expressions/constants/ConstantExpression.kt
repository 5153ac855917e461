/*
 * Holds one literal, wrapped in Some once at construction, and returns that same Option for every
 * context answer; toString shows the class name and the value.
 */
package com.belsarix.androidx.forms.data.expressions.constants

import arrow.core.Option
import arrow.core.some
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * A literal of a formula: the same value whatever the context.
 */
abstract class ConstantExpression<T : Any>(value: T) : Expression<T>() {
    /**
     * Built from a non-null value, so computeAnswer never yields None.
     */
    val _value: Option<T> = value.some()

    override fun <ContextAnswerT : VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<T> = _value

    override fun toString(): String = "${javaClass.simpleName}(${_value.orNull()})"
}
