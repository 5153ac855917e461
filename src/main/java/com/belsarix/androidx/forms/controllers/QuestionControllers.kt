/*
 * Tests whether a set of answer changes touches a given answer. A plain answer must match a change
 * itself; a repeatable or compound answer also matches a change to any answer it contains.
 */
package com.belsarix.androidx.forms.controllers

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer

fun isAnswerContainedAmongChanges(changes: Set<VariableAnswer.AnswerChange>, answer: VariableAnswer): Boolean =
    changes.any { change -> change.answer == answer }

/**
 * A change to any entry nested in the repeatable answer counts, not only a change to the
 * repeatable answer itself.
 */
fun isRepeatableAnswerContainedAmongChanges(changes: Set<VariableAnswer.AnswerChange>, answer: RepeatableAnswer): Boolean =
    changes.any { change -> change.answer == answer || answer.contains(change.answer) }

fun isCompoundAnswerContainedAmongChanges(changes: Set<VariableAnswer.AnswerChange>, answer: CompoundAnswer): Boolean =
    changes.any { change -> change.answer == answer || answer.contains(change.answer) }
