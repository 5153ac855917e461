/*
 * Declares a question made of named child questions, exposed as a read-only map, with a text
 * summary of its answer and lookup of questions by path relative to it.
 */
package com.belsarix.androidx.forms.data.questions

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath

interface CompoundQuestion : Question<CompoundAnswer>, Map<String, Question<*>> {
    fun answerSummary(answer: CompoundAnswer): String

    /**
     * Searches recursively through nested compounds and each repeatable's repeated question,
     * returning true for any location question or any scalar with a geostamp requested; an empty
     * compound returns false.
     */
    override fun isGeolocationNeededToAnswer(): Boolean = !isEmpty() && entries.any {
        when (val question = it.value) {
            is CompoundQuestion -> question.isGeolocationNeededToAnswer()
            is RepeatableQuestion -> question.repeatedQuestion.isGeolocationNeededToAnswer()
            is LocationQuestion -> true
            is ScalarQuestion<*, *> -> question.isGeostampRequested
            else -> false
        }
    }

    override fun findQuestion(identifier: String): Question<*>? = super.findQuestion(identifier)

    /**
     * Resolves a path relative to this question.
     */
    fun findQuestionAtPath(path: StaticPath): Question<*> = findQuestionAtRelativePath(this, path)
}
