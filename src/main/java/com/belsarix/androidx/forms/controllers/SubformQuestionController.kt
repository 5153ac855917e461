/*
 * Gives a compound answer's summary from its own question, with surrounding whitespace trimmed.
 */
package com.belsarix.androidx.forms.controllers

import android.content.Context
import com.belsarix.androidx.forms.data.answers.CompoundAnswer

fun answerSummary(answer: CompoundAnswer, context: Context): String =
    answer.answeredQuestion.answerSummary(answer).trim()
