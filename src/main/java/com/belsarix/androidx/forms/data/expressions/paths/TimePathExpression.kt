/*
 * Exposes a time question's answer at a static path as a LocalTime. Unlike the text and bit-set
 * path expressions, the getter is passed as Left rather than Right.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.TimeAnswer
import com.belsarix.androidx.forms.data.answers.TimeComputedAnswer
import com.belsarix.androidx.forms.data.questions.TimeQuestion

import org.threeten.bp.LocalTime

class TimePathExpression(
    path: StaticPath,
    questionAtPath: TimeQuestion
) : ScalarPathExpression<LocalTime, TimeAnswer>(
    path,
    questionAtPath,
    TimeAnswer::getTemporalValue.left(), TimeAnswer::class.java
), TimeComputedAnswer
