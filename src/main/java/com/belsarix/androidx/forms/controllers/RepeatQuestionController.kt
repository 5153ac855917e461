/*
 * Builds the summary of one entry of a repeatable answer from the repeatable question's
 * answerSummary, with surrounding whitespace trimmed.
 */
package com.belsarix.androidx.forms.controllers

import android.content.Context
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer

fun answerSummaryFor(repeatableAnswer: RepeatableAnswer, answer: CompoundAnswer, context: Context): String =
    repeatableAnswer.answeredQuestion.answerSummary(answer).trim()
