/*
 * Specializes the relative scalar path expression for integer questions, reading the answer at the
 * static path as a NumericAnswer and exposing its numericValue as a NumericComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.NumericAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.IntegerQuestion

/**
 * The value type is the general Number rather than an integer type because it comes from
 * NumericAnswer.numericValue; that extractor goes in Left with the other non-String values.
 */
class RelativeIntegerPathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: IntegerQuestion
) : RelativeScalarPathExpression<Number, NumericAnswer>(
    answer,
    path,
    questionAtPath,
    NumericAnswer::numericValue.left(),
    NumericAnswer::class.java
), NumericComputedAnswer
