/*
 * Exposes a date question's answer at a static path as a computed LocalDate, with getTemporalValue
 * as the extractor handed to the scalar base wrapped in Left.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.DateAnswer
import com.belsarix.androidx.forms.data.answers.DateComputedAnswer
import com.belsarix.androidx.forms.data.questions.DateQuestion
import org.threeten.bp.LocalDate

class DatePathExpression(
    path: StaticPath,
    questionAtPath: DateQuestion
) : ScalarPathExpression<LocalDate, DateAnswer>(
    path, questionAtPath, DateAnswer::getTemporalValue.left(),
    DateAnswer::class.java
), DateComputedAnswer
