/*
 * Models a form question whose answer is a list of repeated compound sub-answers, with optional
 * lower and upper bounds on how many there may be. The init block reads the bounds, formulas,
 * primary-input path and data-binding names from the prototype, and binds the prototype's single
 * child as repeatedQuestion. Answer creation, restore, verification and resource reloads are
 * passed on to that child, while the summary formula is compiled lazily on first use.
 * toPersistentQuestion writes the field back as a PersistentFormField, with the prototype
 * attributes stored under the same names the init block reads.
 */
package com.belsarix.androidx.forms.data.questions

import android.content.Context
import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.some
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableUserInputAnswer
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.compiler.ExpressionCompiler
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.ignore
import kotlin.LazyThreadSafetyMode
import java.util.LinkedHashMap

class RepeatableFormField(prototype: QuestionPrototype) : FormField<RepeatableAnswer>(prototype),
    RepeatableQuestion {
    val minOccurs: Option<Int>
    val maxOccurs: Option<Int>
    private val answerRequiredFormula: String
    val answerSummaryFormula: String
    val primaryQuestionPath: Option<StaticPath>
    override val dataBindingResourceIdentifier: String
    override val dataBindingTableName: String

    /**
     * Left unset when the prototype has no children; any later read of it, except through
     * repeatedQuestionToString, then throws UninitializedPropertyAccessException.
     */
    override lateinit var repeatedQuestion: CompoundFormField

    init {
        // A null attribute value becomes none, and a missing bound is treated as satisfied by the
        // occurrence checks below.
        minOccurs = prototype.getAttributeValueAsInt("minoccurs").toOption()
        maxOccurs = prototype.getAttributeValueAsInt("maxoccurs").toOption()
        answerRequiredFormula = default(prototype.required, "")
        answerSummaryFormula = default(prototype.answerSummary, "")
        // A path already in StaticPathCache is reused; otherwise the raw input string is parsed
        // into a new StaticPath.
        primaryQuestionPath = prototype.primaryInput.toOption().map { input ->
            StaticPathCache.get(input).takeIf { it != null }
                ?: StaticPath.from(input)
        }
        dataBindingResourceIdentifier = default(prototype.dataBindingResource, "")
        dataBindingTableName = default(prototype.dataBindingTable, "")

        val children = prototype.children
        when (children.size) {
            0 -> Unit
            // The cast throws ClassCastException if the single child is not a CompoundFormField.
            1 -> repeatedQuestion = children.first() as CompoundFormField
            else -> error("Too many children for $this, expected at most 1, got ${children.size}")
        }
    }

    override fun isAnswerRequiredFormula(): String = answerRequiredFormula

    /**
     * Recomputed on every read. Only a location or image-file question at the path yields a value;
     * any other question type, or an IllegalStateException raised during the lookup, yields none.
     */
    override val primaryQuestion: Option<PrimaryRepeatableQuestion> get() =
        primaryQuestionPath.flatMap { path ->
            try {
                when (val question = repeatedQuestion.findQuestion(path)) {
                    is LocationQuestion -> LocationPrimaryRepeatableQuestion(path, question).some()
                    is ImageFileQuestion -> ImageFilePrimaryRepeatableQuestion(path, question).some()
                    else -> none()
                }
            } catch (e: IllegalStateException) {
                none()
            }
        }

    override fun isAnswerRequired(answer: RepeatableAnswer): Boolean {
        // If the formula produces no value, the answer is treated as not required.
        return isAnswerRequiredExpr().computeAnswer(answer).getOrElse { false }
    }

    /**
     * Example: with minOccurs 1 and maxOccurs 3, four entries pass the lower check but fail the
     * upper one, so the result is false.
     */
    override fun isAnswerSatisfyingItsConstraint(answer: RepeatableAnswer): Boolean {
        return hasAnswerAtLeastMinOccurrences(answer) && hasAnswerAtMostMaxOccurrences(answer)
    }

    fun hasAnswerAtLeastMinOccurrences(answer: RepeatableAnswer): Boolean =
        minOccurs.map { minOccurs ->
            answer.answers.size >= minOccurs
        }.getOrElse { true }

    fun hasAnswerAtMostMaxOccurrences(answer: RepeatableAnswer): Boolean =
        maxOccurs.map { maxOccurs ->
            answer.answers.size <= maxOccurs
        }.getOrElse { true }

    override fun constraintErrorText(answer: RepeatableAnswer): String {
        return ""
    }

    /**
     * Compiled once under a lock on first access. An empty formula skips compilation and uses
     * TextComputedAnswer.EMPTY, so a formula that fails to compile only throws when this is first
     * read.
     */
    val answerSummaryExpr: TextComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        answerSummaryFormula.takeIf { it != "" }?.let { answerSummaryFormula ->
            ExpressionCompiler.compileTextExpressionFormula(this, answerSummaryFormula)
        } ?: TextComputedAnswer.EMPTY
    }

    override fun answerSummary(answer: CompoundAnswer): String {
        // Falls back to an empty string when the summary formula yields nothing.
        return answerSummaryExpr.computeAnswer(answer).getOrElse { "" }
    }

    override fun createAnswer(answerable: Submittable, answer: VariableAnswer?): RepeatableUserInputAnswer {
        // A null answer throws NullPointerException here. The new answer is registered with the
        // answerable before it is returned.
        val result = RepeatableUserInputAnswer(answerable, this, answer!!)
        answerable.onAnswerAdded(result)
        return result
    }

    /**
     * True for this field's own id, the child's id, or any id that the child reports it contains.
     */
    override fun contains(id: Long): Boolean =
        if (id == persistentEntityId || id == repeatedQuestion.persistentEntityId) true
        else repeatedQuestion.contains(id)

    override fun isAnswerCalculated(answer: RepeatableAnswer): Boolean {
        return false
    }

    override fun isAnswerReadOnly(answer: RepeatableAnswer): Boolean {
        return false
    }

    override fun toPersistentQuestion(): PersistentFormField {
        val parentQuestion = parentQuestion
        // The read-only, constraint, calculated and stamp fields are always written as empty or
        // false, whatever the prototype held.
        return PersistentFormField(
            localId = persistentEntityId,
            formLocalId = rootQuestion.persistentEntityId,
            parentQuestionLocalId = (parentQuestion as? FormField<*>)?.persistentEntityId,
            identifier = identifier,
            path = path,
            type = type,
            staticTitle = staticTitle,
            staticDescription = staticDescription,
            dynamicTitleFormula = dynamicTitleFormula,
            dynamicDescriptionFormula = dynamicDescriptionFormula,
            isHidden = isHidden,
            isAnswerRequiredFormula = isAnswerRequiredFormula(),
            isAnswerReadOnlyFormula = "",
            isAnswerRelevantFormula = isAnswerRelevantFormula(),
            answerConstraintFormula = "",
            constraintErrorText = "",
            calculatedFormula = "",
            calculatedInitialAnswerFormula = "",
            isTimestampRequested = false,
            isGeostampRequested = false,
            extraAttributes = LinkedHashMap<String, String>().apply {
                // map is used only for its side effect, so a none bound adds no key.
                minOccurs.map { minOccurs ->
                    put("minoccurs", minOccurs.toString())
                }
                maxOccurs.map { maxOccurs ->
                    put("maxoccurs", maxOccurs.toString())
                }
                // The summary formula, primary input and data-binding names are stored only when
                // present, and an empty map is saved as null by the takeIf below.
                if (answerSummaryFormula.isNotEmpty())
                    put("answersummary", answerSummaryFormula)
                primaryQuestionPath.map { primaryQuestion ->
                    put("primaryinput", primaryQuestion.toString())
                }
                if (dataBindingResourceIdentifier.isNotEmpty()) {
                    put("databindingresource", dataBindingResourceIdentifier)
                }
                if (dataBindingTableName.isNotEmpty()) {
                    put("databindingtable", dataBindingTableName)
                }
            }.takeIf { it.isNotEmpty() }
        )
    }

    override fun onCreateAnswer() {
        repeatedQuestion.onCreateAnswer()
    }

    override fun onRestoreAnswer() {
        repeatedQuestion.onRestoreAnswer()
    }

    /**
     * Reading answerSummaryExpr and primaryQuestion here forces formula compilation and the
     * primary-input lookup now. Any error they raise is wrapped in
     * FormDefinitionIncorrectException before the child is verified.
     */
    override fun verifyFormDefinition() {
        super.verifyFormDefinition()
        try {
            ignore(answerSummaryExpr)
            ignore(primaryQuestion)
        } catch (e: Throwable) {
            throw FormDefinitionIncorrectException(e)
        }
        repeatedQuestion.verifyFormDefinition()
    }

    override fun reloadResource(resource: Resource, context: Context) {
        repeatedQuestion.reloadResource(resource, context)
    }

    override fun toString(): String =
        "RepeatableFormField[path=$path, repeatedQuestion=${repeatedQuestionToString()}]"

    /**
     * Needed because the init block's error message interpolates this object before
     * repeatedQuestion can have been assigned.
     */
    fun repeatedQuestionToString(): String =
        if (::repeatedQuestion.isInitialized) repeatedQuestion.toString() else "(uninitialized)"

    /**
     * Example: the path "items[3]/name" with the prefix "items" leaves "[3]/name", which splits to
     * "[3]", trims to "3" and gives 3. A non-numeric segment gives 0.
     */
    companion object {
        // Reads the bracketed index right after the prefix, falling back to 0.
        fun extractIndexFromPathAfterPrefix(path: String, prefix: String): Int =
            default(path.removePrefix(prefix).split('/', limit = 2).first().trim('[', ']').toIntOrNull(10), 0)
    }
}
