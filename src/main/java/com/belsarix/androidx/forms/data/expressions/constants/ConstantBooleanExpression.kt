/*
 * A Boolean literal usable wherever a Boolean answer is expected.
 */
package com.belsarix.androidx.forms.data.expressions.constants

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer

class ConstantBooleanExpression(value: Boolean) : ConstantExpression<Boolean>(value), BooleanComputedAnswer
