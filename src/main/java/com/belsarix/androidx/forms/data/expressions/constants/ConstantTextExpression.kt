/*
 * A text literal usable wherever a text answer is expected.
 */
package com.belsarix.androidx.forms.data.expressions.constants

import com.belsarix.androidx.forms.data.answers.TextComputedAnswer

class ConstantTextExpression(value: String) : ConstantExpression<String>(value), TextComputedAnswer
