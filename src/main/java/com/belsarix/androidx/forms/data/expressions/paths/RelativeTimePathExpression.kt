/*
 * Specializes the relative scalar path expression for time questions, reading an org.threeten.bp
 * LocalTime from the TimeAnswer at the static path and exposing it as a TimeComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.TimeAnswer
import com.belsarix.androidx.forms.data.answers.TimeComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.TimeQuestion

import org.threeten.bp.LocalTime

/**
 * The extractor is a reference to the getTemporalValue method, not to a property, and it goes in
 * Left, the branch every non-String value type here uses.
 */
class RelativeTimePathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: TimeQuestion
) : RelativeScalarPathExpression<LocalTime, TimeAnswer>(
    answer,
    path,
    questionAtPath,
    TimeAnswer::getTemporalValue.left(), TimeAnswer::class.java
), TimeComputedAnswer
