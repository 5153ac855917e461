/*
 * Pairs total and completed question counts and derives a truncated completion percentage from
 * them.
 */
package com.belsarix.androidx.forms.data.answers

data class FormCompletion(
    val totalQuestions: Int = 0,
    val questionsCompleted: Int = 0
) {
    private val percentage: Int = ((questionsCompleted.toDouble() / totalQuestions.coerceAtLeast(1)) * 100).toInt()
    fun progressPercentage() = percentage
}
