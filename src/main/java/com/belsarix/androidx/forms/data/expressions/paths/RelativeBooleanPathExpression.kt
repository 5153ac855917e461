/*
 * Exposes the boolean value of an answer found along a path relative to a given computed compound
 * answer, as a computed boolean answer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.BooleanAnswer
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.BooleanQuestion

class RelativeBooleanPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: BooleanQuestion
) : RelativeScalarPathExpression<Boolean, BooleanAnswer>(
    answer,
    path,
    questionAtPath,
    BooleanAnswer::booleanValue.left(),
    BooleanAnswer::class.java
), BooleanComputedAnswer
