/*
 * Exposes the date of an answer found along a path relative to a computed compound answer, as a
 * computed date answer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.DateAnswer
import com.belsarix.androidx.forms.data.answers.DateComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.DateQuestion

import org.threeten.bp.LocalDate

class RelativeDatePathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: DateQuestion
) : RelativeScalarPathExpression<LocalDate, DateAnswer>(
    answer,
    path,
    questionAtPath,
    DateAnswer::getTemporalValue.left(),
    DateAnswer::class.java
), DateComputedAnswer
