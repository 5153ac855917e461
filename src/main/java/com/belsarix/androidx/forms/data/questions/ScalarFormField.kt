/*
 * Turns a question prototype's formula strings into expressions that are compiled lazily, then
 * uses them to decide whether a given answer is read-only or meets its constraint, and to compute
 * calculated and initial values. Each compiled expression is built once on first access;
 * verifyFormDefinition forces all of them when an answer is created or restored and wraps any
 * failure in FormDefinitionIncorrectException. Calculated formulas pass through a conversion that
 * matches the result to the question's own type. toPersistentQuestion flattens the formulas and
 * flags into a PersistentFormField for storage.
 */
package com.belsarix.androidx.forms.data.questions

import arrow.core.Option
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.ComputedAnswer
import com.belsarix.androidx.forms.data.answers.EmptyComputedAnswer
import com.belsarix.androidx.forms.data.answers.ScalarVariableAnswer
import com.belsarix.androidx.forms.data.answers.TemporalComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.compiler.ExpressionCompiler
import com.belsarix.androidx.forms.data.expressions.functions.StringToDateConversionFunction
import com.belsarix.androidx.forms.data.expressions.functions.StringToDateTimeConversionFunction
import com.belsarix.androidx.forms.data.expressions.functions.StringToTimeConversionFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToBooleanFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToDateConversionFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToDateTimeConversionFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToNumberFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToStringFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToTimeConversionFunction
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.util.ignore

/**
 * VariableAnswerT must be a ScalarVariableAnswer whose computed values have type
 * ComputationAnswerT, which ties each answer to the result type of this field's calculated
 * expressions.
 */
abstract class ScalarFormField<VariableAnswerT, ComputationAnswerT>(
    prototype: QuestionPrototype
) : FormField<VariableAnswerT>(prototype), ScalarQuestion<VariableAnswerT, ComputationAnswerT>
where VariableAnswerT : ScalarVariableAnswer<VariableAnswerT, ComputationAnswerT> {
    override val isTimestampRequested: Boolean = prototype.isTimestampRequested
    override val isGeostampRequested: Boolean = prototype.isGeostampRequested
    override val isHidden: Boolean = prototype.isHidden
    /** See [QuestionPrototype]#`readonly` */
    val isAnswerReadOnlyFormula: String = prototype.readonly.orEmpty()
    val answerConstraintFormula: String = prototype.constraint.orEmpty()
    val calculatedFormula: String = prototype.calculated.orEmpty()
    val calculatedInitialAnswerFormula: String = prototype.calculatedInitialAnswer.orEmpty()
    /**
     * Compiled with this field as context; SYNCHRONIZED means concurrent first reads compile only
     * once, and if compilation throws the lazy stays uninitialized, so the next read tries again.
     */
    val isAnswerReadOnlyExpr: BooleanComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (isAnswerReadOnlyFormula) {
            "" -> BooleanComputedAnswer.ALWAYS_FALSE
            else -> ExpressionCompiler.compileBooleanExpressionFormula(this, isAnswerReadOnlyFormula)
        }
    }
    /**
     * With no constraint, ALWAYS_TRUE accepts every answer.
     */
    val answerConstraintExpr: BooleanComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (answerConstraintFormula) {
            "" -> BooleanComputedAnswer.ALWAYS_TRUE
            else -> ExpressionCompiler.compileBooleanExpressionFormula(this, answerConstraintFormula)
        }
    }
    /**
     * With no formula, the shared EmptyComputedAnswer instance is cast to this field's result
     * type; the cast is unchecked.
     */
    val calculatedExpr: ComputedAnswer<ComputationAnswerT> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (calculatedFormula) {
            "" -> @Suppress("UNCHECKED_CAST") (EmptyComputedAnswer.INSTANCE as ComputedAnswer<ComputationAnswerT>)
            else -> implicitlyConvertComputedAnswerToQuestionType(calculatedFormula)
        }
    }
    val calculatedInitialAnswerExpr: ComputedAnswer<ComputationAnswerT> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (calculatedInitialAnswerFormula) {
            "" -> @Suppress("UNCHECKED_CAST") (EmptyComputedAnswer.INSTANCE as ComputedAnswer<ComputationAnswerT>)
            else -> implicitlyConvertComputedAnswerToQuestionType(calculatedInitialAnswerFormula)
        }
    }
    val constraintErrorText: String = prototype.constraintError.orEmpty()
    override val dataBindingColumn: String = prototype.dataBindingColumn.orEmpty()

    /**
     * Explicitly selects the ScalarQuestion implementation of isUsingDataBinding over the one
     * inherited through the FormField superclass.
     */
    override fun isUsingDataBinding(): Boolean = super<ScalarQuestion>.isUsingDataBinding()

    @Suppress("UNCHECKED_CAST")
    fun implicitlyConvertComputedAnswerToQuestionType(formula: String): ComputedAnswer<ComputationAnswerT> {
        val computedAnswer = ExpressionCompiler.compileExpressionFormula(this, formula)
        return when {
            this is TextQuestion && computedAnswer is Expression<*> -> ToStringFunction.wrapIfNeeded(computedAnswer)
            this is NumericQuestion && computedAnswer is Expression<*> -> ToNumberFunction.wrapIfNeeded(computedAnswer)
            this is BooleanQuestion && computedAnswer is Expression<*> -> ToBooleanFunction.wrapOrThrow(computedAnswer)
            this is DateQuestion && computedAnswer is TemporalComputedAnswer<*> ->
                ToDateConversionFunction(computedAnswer)
            this is DateQuestion && computedAnswer is TextComputedAnswer ->
                StringToDateConversionFunction(computedAnswer)
            this is DateTimeQuestion && computedAnswer is TemporalComputedAnswer<*> ->
                ToDateTimeConversionFunction(computedAnswer)
            this is DateTimeQuestion && computedAnswer is TextComputedAnswer ->
                StringToDateTimeConversionFunction(computedAnswer)
            this is TimeQuestion && computedAnswer is TemporalComputedAnswer<*> ->
                ToTimeConversionFunction(computedAnswer)
            this is TimeQuestion && computedAnswer is TextComputedAnswer ->
                StringToTimeConversionFunction(computedAnswer)
            else -> computedAnswer
        } as ComputedAnswer<ComputationAnswerT>
    }

    /**
     * Holds the "databindingcolumn" entry only when a column is set, otherwise the map is empty;
     * toMap returns a read-only copy, and toPersistentQuestion stores null in place of an empty
     * map.
     */
    open val persistableExtraAttributes: Map<String, String> get() =
        mutableMapOf<String, String>().also { attrs ->
            if (dataBindingColumn.isNotEmpty()) {
                attrs.put("databindingcolumn", dataBindingColumn)
            }
        }.toMap()

    /**
     * When the expression yields no value, the answer counts as not required.
     */
    override fun isAnswerRequired(answer: @UnsafeVariance VariableAnswerT): Boolean =
        isAnswerRequiredExpr().computeAnswer(answer).getOrElse { false }

    /**
     * No computed value means the answer stays editable.
     */
    override fun isAnswerReadOnly(answer: @UnsafeVariance VariableAnswerT): Boolean =
        isAnswerReadOnlyExpr.computeAnswer(answer).getOrElse { false }

    /**
     * Ignores the answer and depends only on whether a calculated formula exists.
     */
    override fun isAnswerCalculated(answer: @UnsafeVariance VariableAnswerT): Boolean =
        calculatedFormula.isNotEmpty()

    /**
     * No computed value counts as passing, so a constraint that cannot be evaluated never blocks
     * an answer.
     */
    override fun isAnswerSatisfyingItsConstraint(answer: @UnsafeVariance VariableAnswerT): Boolean =
        answerConstraintExpr.computeAnswer(answer).getOrElse { true }

    override fun constraintErrorText(answer: @UnsafeVariance VariableAnswerT): String =
        constraintErrorText

    /**
     * Returns the Option as computed, without a fallback; with no formula the result comes from
     * EmptyComputedAnswer.
     */
    fun calculatedInitialAnswer(answer: @UnsafeVariance VariableAnswerT): Option<ComputationAnswerT> =
        calculatedInitialAnswerExpr.computeAnswer(answer)

    fun calculateAnswer(answer: @UnsafeVariance VariableAnswerT): Option<ComputationAnswerT> {
        // Throws IllegalArgumentException when there is no calculated formula, so callers check
        // isAnswerCalculated first.
        require(isAnswerCalculated(answer)) {
            "The answer hasn't got any expression to calculate its value" }
        return calculatedExpr.computeAnswer(answer)
    }

    override fun toPersistentQuestion(): PersistentFormField {
        // A parent that is not a FormField is stored as a null parent id; the form id always comes
        // from the root question.
        val parentAsFormField: FormField<*>? = parentQuestion as? FormField<*>
        return PersistentFormField(localId = persistentEntityId,
                                   formLocalId = rootQuestion.persistentEntityId,
                                   parentQuestionLocalId = parentAsFormField?.persistentEntityId,
                                   identifier = identifier,
                                   path = path,
                                   type = type,
                                   staticTitle = staticTitle,
                                   staticDescription = staticDescription,
                                   dynamicTitleFormula = dynamicTitleFormula,
                                   dynamicDescriptionFormula = dynamicDescriptionFormula,
                                   isHidden = isHidden,
                                   isAnswerRequiredFormula = isAnswerRequiredFormula(),
                                   isAnswerReadOnlyFormula = isAnswerReadOnlyFormula,
                                   isAnswerRelevantFormula = isAnswerRelevantFormula(),
                                   isGeostampRequested = isGeostampRequested,
                                   isTimestampRequested = isTimestampRequested,
                                   answerConstraintFormula = answerConstraintFormula,
                                   constraintErrorText = constraintErrorText,
                                   calculatedFormula = calculatedFormula,
                                   calculatedInitialAnswerFormula = calculatedInitialAnswerFormula,
                                   extraAttributes = persistableExtraAttributes.takeIf { it.isNotEmpty() }
        )
    }

    override fun onCreateAnswer() {
        // Verifying on creation surfaces formula errors before the answer is used.
        verifyFormDefinition()
    }

    override fun onRestoreAnswer() {
        // Restoring runs the same check, so a stored answer is not used with a form definition
        // that fails to compile.
        verifyFormDefinition()
    }

    /** Force lazy variables calculation to detect any syntax check errors in this question */
    override fun verifyFormDefinition() {
        // The inherited checks run first, so their failures are not wrapped a second time here.
        super.verifyFormDefinition()
        try {
            /* Calculate all existing lazy variables. The aim isn't to examine those values, but
               that the ways to their values can be resolved (i.e. no exception is thrown). */
            isAnswerReadOnlyExpr.ignore()
            // Each read only forces compilation, and the value is thrown away through ignore.
            answerConstraintExpr.ignore()
            calculatedExpr.ignore()
            calculatedInitialAnswerExpr.ignore()
        } catch (exc: Throwable) {
            // Any Throwable, including errors from conversion wrappers, is rethrown as a form
            // definition error with the original as its cause.
            throw FormDefinitionIncorrectException(exc)
        }
    }

    override fun toString(): String {
        // Shows the runtime subclass name and the path, which is enough to locate the question in
        // logs.
        return "${javaClass.simpleName}[path=$path]"
    }
}
