/*
 * Models a form question that groups named child fields and answers them together as one compound
 * answer. The children map is rebuilt from the prototype at construction and again whenever the
 * prototype is updated, and every Map lookup on this object is delegated to that map. Creating an
 * answer builds a CompoundUserInputAnswer whose child answers come from each child's createAnswer,
 * then reports it to the submittable. onCreateAnswer, onRestoreAnswer, verifyFormDefinition and
 * reloadResource are all passed down to every child in insertion order.
 */
package com.belsarix.androidx.forms.data.questions

import android.content.Context

import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.CompoundUserInputAnswer
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.compiler.ExpressionCompiler
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.ignore

import kotlin.LazyThreadSafetyMode

class CompoundFormField(
        prototype: QuestionPrototype,
        val questions: LinkedHashMap<String, FormField<*>> = LinkedHashMap())
    : FormField<CompoundAnswer>(prototype), CompoundQuestion, Map<String, Question<*>> by questions {

    /**
     * A missing summary becomes the empty string, which answerSummaryExpr maps to
     * TextComputedAnswer.EMPTY without compiling anything.
     */
    val answerSummaryFormula: String = prototype.answerSummary.default("")
    /**
     * The formula is compiled at most once, on first access and under a lock; verifyFormDefinition
     * forces this access so a bad formula fails as a definition error.
     */
    val answerSummaryExpr: TextComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (answerSummaryFormula.isEmpty()) TextComputedAnswer.EMPTY else
            ExpressionCompiler.compileTextExpressionFormula(this, answerSummaryFormula)
    }

    override fun isAnswerReadOnly(answer: CompoundAnswer) = false
    override fun isAnswerCalculated(answer: CompoundAnswer) = false
    override fun isAnswerSatisfyingItsConstraint(answer: CompoundAnswer) = true
    override fun constraintErrorText(answer: CompoundAnswer): String = ""
    /**
     * Whether an answer is required comes from the inherited required expression; if that
     * expression yields no value, the field is treated as optional.
     */
    override fun isAnswerRequired(answer: CompoundAnswer) = isAnswerRequiredExpr().computeAnswer(answer).getOrElse { false }

    /**
     * A compound directly under a repeatable reuses the repeatable's path without adding its
     * identifier; otherwise a parent path "/form" and identifier "address" give "/form/address".
     */
    override val path: String get() = when (parentQuestion) {
        is RepeatableQuestion -> parentQuestion.path
        else -> "${parentQuestion.path}/$identifier"
    }

    /**
     * Falls back to "" when the summary expression produces no value.
     */
    override fun answerSummary(answer: CompoundAnswer): String = answerSummaryExpr.computeAnswer(answer).getOrElse { "" }

    init {
        // Any entries in a questions map passed to the constructor are discarded here and replaced
        // by the prototype's children.
        initChildren(prototype)
    }

    override fun onQuestionPrototypeUpdated(prototype: QuestionPrototype) {
        super.onQuestionPrototypeUpdated(prototype)
        initChildren(prototype)
    }

    /**
     * The map is cleared and refilled rather than reassigned because the Map delegation is bound
     * to this same instance. Children are keyed by identifier, and if two share one, associateBy
     * keeps the later child.
     */
    fun initChildren(prototype: QuestionPrototype) {
        questions.clear()
        questions.putAll(prototype.children.associateBy { it.identifier })
    }

    /**
     * The block passed to the answer builds one child answer per child, keyed by identifier; the
     * finished compound answer is then reported through onAnswerAdded.
     */
    override fun createAnswer(submittable: Submittable, answer: VariableAnswer?): CompoundAnswer =
            CompoundUserInputAnswer(submittable, this, answer, {
                questions.mapValues { (_, question) -> question.createAnswer(submittable, this) }
            }).also(submittable::onAnswerAdded)

    /*
        True if this question or any nested question has the given persistent entity id.
     */

    override fun contains(id: Long): Boolean = persistentEntityId == id
            || questions.values.any { it.contains(id) }

    /**
     * The whole subtree is verified before any child is told an answer is being created.
     */
    override fun onCreateAnswer() {
        verifyFormDefinition()
        questions.values.forEach(FormField<*>::onCreateAnswer)
    }

    override fun onRestoreAnswer() {
        verifyFormDefinition()
        questions.values.forEach(FormField<*>::onRestoreAnswer)
    }

    override fun verifyFormDefinition() {
        super.verifyFormDefinition()
        try {
            // Reading the lazy property forces compilation of the summary formula, and any failure
            // is rethrown as FormDefinitionIncorrectException.
            ignore(answerSummaryExpr)
        } catch (th: Throwable) {
            throw FormDefinitionIncorrectException(th)
        }
        questions.values.forEach(FormField<*>::verifyFormDefinition)
    }

    override fun toString() = "CompoundFormField[path=$path, questions=$questions]"

    /**
     * Only the children reload; this field keeps no resource of its own here.
     */
    override fun reloadResource(resource: Resource, context: Context) {
        questions.values.forEach { it.reloadResource(resource, context) }
    }
}
