/*
 * Exposes the date and time of an answer found along a path relative to a computed compound
 * answer, as a computed date-time answer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.DateTimeAnswer
import com.belsarix.androidx.forms.data.answers.DateTimeComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.DateTimeQuestion

import org.threeten.bp.LocalDateTime

class RelativeDateTimePathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: DateTimeQuestion
) : RelativeScalarPathExpression<LocalDateTime, DateTimeAnswer>(
    answer,
    path,
    questionAtPath,
    DateTimeAnswer::getTemporalValue.left(),
    DateTimeAnswer::class.java
), DateTimeComputedAnswer
