/*
 * Declares what every form question provides: its identity and place in the question tree, and
 * lookup of other questions by static path. It also covers creating its answer, and the per-answer
 * checks and titles that depend on that answer. Only reloadResource has a shared default body,
 * which is empty. ScalarQuestion and RepeatableQuestion supply isGeolocationNeededToAnswer.
 */
package com.belsarix.androidx.forms.data.questions

import android.content.Context

import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.data.source.database.ProjectedEntity

interface Question<out VariableAnswerT : VariableAnswer> : ProjectedEntity {

    val identifier: String
    val staticTitle: String
    val path: String

    val rootQuestion: RootQuestion
    fun contains(questionId: Long): Boolean

    val parentQuestion: Question<*>?

    val isHidden: Boolean

    /**
     * The string overload lands here. Text that StaticPathCache cannot parse is parsed again by
     * StaticPath.from, so its IllegalArgumentException reaches the caller instead of a null
     * result.
     */
    fun findQuestion(staticPath: StaticPath): Question<*>?

    /**
     * Uses the cached parsed path when available, otherwise parses the string.
     */
    fun findQuestion(questionPath: String): Question<*>? =
        findQuestion(StaticPathCache[questionPath] ?: StaticPath.from(questionPath))

    fun createAnswer(submittable: Submittable, parentAnswer: VariableAnswer?): VariableAnswerT

    fun isAnswerSatisfyingItsConstraint(answer: @UnsafeVariance VariableAnswerT): Boolean

    fun constraintErrorText(answer: @UnsafeVariance VariableAnswerT): String

    fun isAnswerRelevant(answer: @UnsafeVariance VariableAnswerT): Boolean

    fun isAnswerReadOnly(answer: @UnsafeVariance VariableAnswerT): Boolean

    fun isAnswerRequired(answer: @UnsafeVariance VariableAnswerT): Boolean

    fun isAnswerCalculated(answer: @UnsafeVariance VariableAnswerT): Boolean

    fun dynamicTitle(answer: @UnsafeVariance VariableAnswerT): String

    fun dynamicDescription(answer: @UnsafeVariance VariableAnswerT): String

    fun onCreateAnswer()

    fun onRestoreAnswer()

    /**
     * True when answering needs the device's location: a location question, or a geostamp.
     */
    fun isGeolocationNeededToAnswer(): Boolean

    /**
     * Empty by default, so only questions that override it react to a reloaded resource.
     */
    fun reloadResource(resource: Resource, context: Context) {
    }

    companion object {
        /**
         * Lets Java code read the set as a static field rather than through the companion.
         */
        @JvmField
        val INPUT_QUESTION_TYPES: Set<String> = setOf("integer", "decimal",
                "boolean", "date", "time", "datetime", "dm:gpsLocation", "dm:email", "dm:phoneNumber", "dm:barcode",
                "dm:password", "dm:resource", "dm:string")

        /**
         * The match is exact and case-sensitive: "integer" and "dm:string" pass, while "Integer"
         * or "string" without its dm: prefix do not.
         */
        fun isValidInputQuestionType(typeName: String): Boolean = INPUT_QUESTION_TYPES.contains(typeName)
    }
}
