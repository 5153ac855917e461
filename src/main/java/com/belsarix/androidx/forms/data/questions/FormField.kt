/*
 * Base of the form's question fields. It copies a QuestionPrototype's identifier, texts, formulas
 * and attributes into fields, compiles each non-empty formula on first use, and evaluates the
 * result against an answer to get relevance, the dynamic title and the dynamic description.
 * parentQuestion must be assigned before path, rootQuestion, rooted findQuestion or
 * toPersistentQuestion run, because all of them go through it. persistentEntityId starts at 0, is
 * set by onPersistedWithId, and is written out by toPersistentQuestion. findQuestionAtRelativePath
 * walks a StaticPath one element at a time across compound and repeatable questions.
 */
package com.belsarix.androidx.forms.data.questions

import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.compiler.ExpressionCompiler
import com.belsarix.androidx.forms.data.expressions.paths.PathRoot
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathIdentifier
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathIndex
import com.belsarix.androidx.forms.data.expressions.paths.drop
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.util.ignore

/**
 * A question of a form definition, built from its [QuestionPrototype]. The formulas are compiled
 * when first used, or all at once by [verifyFormDefinition].
 */
abstract class FormField<out VariableAnswerT : VariableAnswer>(prototype: QuestionPrototype) : Question<VariableAnswerT> {

    override val identifier: String = prototype.identifier
    /**
     * Null texts and formulas become "", which the lazy expressions below read as having no
     * formula.
     */
    override val staticTitle: String = prototype.staticTitle.orEmpty()
    val staticDescription: String = prototype.staticDescription.orEmpty()
    val type: String? = prototype.type
    val dynamicTitleFormula: String = prototype.dynamicTitle.orEmpty()
    val dynamicDescriptionFormula: String = prototype.dynamicDescription.orEmpty()
    private val answerRelevantFormula: String = prototype.relevant.orEmpty()
    private val requiredFormula: String = prototype.required.orEmpty()
    val extraAttributes: Map<String, String> = prototype.extraAttributes

    override val isHidden: Boolean = prototype.isHidden

    /**
     * lateinit: reading it, or path and rootQuestion that go through it, before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var parentQuestion: Question<*>

    @Volatile
    override var persistentEntityId: Long = 0L

    /**
     * Rebuilt on every read from the parent's path. Example: a parent whose path is p gives
     * p/identifier, so a renamed or moved parent is reflected at once.
     */
    override val path: String
        get() = "${parentQuestion.path}/$identifier"

    override val rootQuestion: RootQuestion
        get() = parentQuestion.rootQuestion

    /**
     * open, so a subclass can supply another required formula; answerRequiredExpr compiles
     * whatever this returns, and toPersistentQuestion stores it.
     */
    open fun isAnswerRequiredFormula(): String = requiredFormula

    fun isAnswerRelevantFormula(): String = answerRelevantFormula

    /**
     * SYNCHRONIZED compiles at most once, even when several threads read first. An empty formula
     * means never required. If compilation throws, the lazy stays uninitialised and the next read
     * compiles again.
     */
    private val answerRequiredExpr: BooleanComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (val formula = isAnswerRequiredFormula()) {
            "" -> BooleanComputedAnswer.ALWAYS_FALSE
            else -> ExpressionCompiler.compileBooleanExpressionFormula(this, formula)
        }
    }

    /**
     * An empty relevance formula means the answer is always relevant.
     */
    private val isAnswerRelevantExpr: BooleanComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (answerRelevantFormula) {
            "" -> BooleanComputedAnswer.ALWAYS_TRUE
            else -> ExpressionCompiler.compileBooleanExpressionFormula(this, answerRelevantFormula)
        }
    }

    /**
     * Without a title formula nothing is compiled, and TextComputedAnswer.EMPTY is used.
     */
    private val dynamicTitleExpr: TextComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (dynamicTitleFormula) {
            "" -> TextComputedAnswer.EMPTY
            else -> ExpressionCompiler.compileTextExpressionFormula(this, dynamicTitleFormula)
        }
    }

    private val dynamicDescriptionExpr: TextComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (dynamicDescriptionFormula) {
            "" -> TextComputedAnswer.EMPTY
            else -> ExpressionCompiler.compileTextExpressionFormula(this, dynamicDescriptionFormula)
        }
    }

    fun isAnswerRequiredExpr(): BooleanComputedAnswer = answerRequiredExpr

    /**
     * An empty computation counts as relevant, so the answer is irrelevant only when the formula
     * actually computes false.
     */
    override fun isAnswerRelevant(answer: @UnsafeVariance VariableAnswerT): Boolean =
        isAnswerRelevantExpr.computeAnswer(answer).getOrElse { true }

    /**
     * The static title when there is no title formula or it computes nothing.
     */
    override fun dynamicTitle(answer: @UnsafeVariance VariableAnswerT): String =
        dynamicTitleExpr.computeAnswer(answer).getOrElse { staticTitle }

    /**
     * Falls back to staticDescription whenever the formula gives no value.
     */
    override fun dynamicDescription(answer: @UnsafeVariance VariableAnswerT): String =
        dynamicDescriptionExpr.computeAnswer(answer).getOrElse { staticDescription }

    /**
     * A field matches only its own local id. An unpersisted field still has id 0, so contains(0)
     * is true until onPersistedWithId runs.
     */
    override fun contains(questionId: Long): Boolean = persistentEntityId == questionId

    override fun onPersistedWithId(localId: Long) {
        persistentEntityId = localId
    }

    /**
     * Rooted paths are resolved from the form, the others from this question.
     */
    override fun findQuestion(staticPath: StaticPath): Question<*>? =
        if (staticPath.elements.firstOrNull() == PathRoot) rootQuestion.findQuestion(staticPath)
        else findQuestionAtRelativePath(this, staticPath)

    /**
     * Called when the definition brings a new prototype for this question. The values read from
     * the first prototype stay; fields with children rebuild them.
     */
    open fun onQuestionPrototypeUpdated(prototype: QuestionPrototype) {
    }

    /**
     * Compiles every formula, so that a definition that cannot be used fails early.
     */
    @Throws(FormDefinitionIncorrectException::class)
    open fun verifyFormDefinition() {
        // Reading each lazy value forces its compilation. Any throwable, from the compiler or
        // elsewhere, is wrapped, so callers face one exception type. Overrides can add their own
        // checks on top.
        try {
            answerRequiredExpr.ignore()
            isAnswerRelevantExpr.ignore()
            dynamicTitleExpr.ignore()
            dynamicDescriptionExpr.ignore()
        } catch (exc: Throwable) {
            // The new exception takes the cause's message as its own.
            throw FormDefinitionIncorrectException(exc)
        }
    }

    /**
     * Formulas and stamp flags this base class does not hold are written as "" or false.
     * parentQuestionLocalId is null when the parent is not a FormField, and extraAttributes is
     * null when there are none.
     */
    open fun toPersistentQuestion(): PersistentFormField = PersistentFormField(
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
        extraAttributes = extraAttributes.takeIf { it.isNotEmpty() }
    )
}

/**
 * Walks the path from the question, the way answers are found along it: ".." goes up to the
 * parent (over a repeat), "." stays, an index selects the repeated question, and an identifier
 * selects a member.
 */
internal fun findQuestionAtRelativePath(question: Question<*>, path: StaticPath): Question<*> {
    // Each pass consumes the first element and moves current. An empty path returns the starting
    // question. Example: from c inside group g, "../x" first gives g, then g["x"], a sibling of c.
    var current: Question<*> = question
    var remaining = path
    while (remaining.isNotEmpty()) {
        val element = remaining.elements.first()
        current = when {
            element is StaticPathIdentifier && element.value == "." -> current
            // When the parent is a RepeatableQuestion, ".." goes one level further, to that
            // repeat's parent. A missing parent stops the walk with IllegalStateException.
            element is StaticPathIdentifier && element.value == ".." -> {
                val parent = current.parentQuestion ?: error("Question $current has no parent along path $path")
                if (parent is RepeatableQuestion) parent.parentQuestion ?: error("Question $parent has no parent along path $path")
                else parent
            }
            // An identifier on a repeat is looked up in its repeatedQuestion. A leaf question or
            // an unknown name throws IllegalStateException.
            element is StaticPathIdentifier -> when (current) {
                is CompoundQuestion -> current[element.value]
                is RepeatableQuestion -> current.repeatedQuestion[element.value]
                else -> null
            } ?: error("Can not navigate from question $current along path $path (identifier ${element.value})")
            // The index value is not used: on a repeat any index gives its repeatedQuestion, and
            // on a compound question it leaves current unchanged.
            element is StaticPathIndex -> when (current) {
                is RepeatableQuestion -> current.repeatedQuestion
                is CompoundQuestion -> current
                else -> error("Can not navigate from question $current along path $path (index ${element.value})")
            }
            else -> error("Can not navigate from question $current along path $path")
        }
        // Dropping the consumed element is what moves the loop toward its end.
        remaining = remaining.drop(1)
    }
    return current
}
