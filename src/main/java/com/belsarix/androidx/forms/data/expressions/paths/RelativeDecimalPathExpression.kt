/*
 * Exposes the numeric value of an answer found along a path relative to a computed compound
 * answer, as a computed numeric answer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.NumericAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.DecimalQuestion

class RelativeDecimalPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: DecimalQuestion
) : RelativeScalarPathExpression<Number, NumericAnswer>(
    answer,
    path,
    questionAtPath,
    NumericAnswer::numericValue.left(),
    NumericAnswer::class.java
), NumericComputedAnswer
