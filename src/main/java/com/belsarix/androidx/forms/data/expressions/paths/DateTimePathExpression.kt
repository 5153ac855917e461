/*
 * Exposes a date-time question's answer at a static path as a computed LocalDateTime; the base
 * receives getTemporalValue wrapped in Left and DateTimeAnswer as the answer class.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.DateTimeAnswer
import com.belsarix.androidx.forms.data.answers.DateTimeComputedAnswer
import com.belsarix.androidx.forms.data.questions.DateTimeQuestion
import org.threeten.bp.LocalDateTime

class DateTimePathExpression(
    path: StaticPath,
    questionAtPath: DateTimeQuestion
) : ScalarPathExpression<LocalDateTime, DateTimeAnswer>(
    path, questionAtPath, DateTimeAnswer::getTemporalValue.left(),
    DateTimeAnswer::class.java
), DateTimeComputedAnswer
