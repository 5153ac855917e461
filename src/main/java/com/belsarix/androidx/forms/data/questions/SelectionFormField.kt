/*
 * Builds a selection question from its prototype. The option items are copied once, and the
 * multiselect flag and options filter formula are read from the extra attributes. The filter is
 * compiled into a boolean expression the first time it is asked for. verifyFormDefinition forces
 * that compilation, so a bad formula fails as a form definition error. persistableExtraAttributes
 * writes both settings back next to the inherited ones.
 */
package com.belsarix.androidx.forms.data.questions

import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.SelectionUserInputAnswer
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.compiler.ExpressionCompiler
import com.belsarix.androidx.forms.util.ignore

import java.util.BitSet

/**
 * Question answered by choosing one, or with [isMultiselect] several, of its option items. The
 * options filter formula hides the items for which it is false.
 */
class SelectionFormField(prototype: QuestionPrototype) : ScalarFormField<BitSetAnswer, BitSet>(prototype), BitSetQuestion {

    /**
     * Copied at construction, so items added to the prototype later are not seen here.
     */
    val selectableItems: List<SelectableFormFieldItem> = prototype.selectableItems.toList()

    private val multiselect: Boolean = prototype.isAttributeValueTrue("multiselect")

    val optionsFilterFormula: String = prototype.extraAttributes["optionsfilter"].orEmpty()

    /**
     * Compiled at most once under a lock, so concurrent first reads share one result. An empty
     * formula gives BooleanComputedAnswer.EMPTY without compiling anything.
     */
    private val filterExpr: BooleanComputedAnswer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (optionsFilterFormula) {
            "" -> BooleanComputedAnswer.EMPTY
            else -> ExpressionCompiler.compileBooleanExpressionFormula(this, optionsFilterFormula)
        }
    }

    val optionItemValuesSequence: Sequence<String>
        get() = selectableItems.asSequence().map { it.value }

    override fun isMultiselect(): Boolean = multiselect

    override fun getOptionItemValue(index: Int): String = selectableItems[index].value

    override fun getOptionItemLabel(index: Int): String = selectableItems[index].label

    override fun countOptionItems(): Int = selectableItems.size

    override fun getOptionsFilterExpr(): BooleanComputedAnswer = filterExpr

    /**
     * The parent answer must not be null here. A null one throws NullPointerException before any
     * answer is built or reported.
     */
    override fun createAnswer(submittable: Submittable, parentAnswer: VariableAnswer?): SelectionUserInputAnswer =
        SelectionUserInputAnswer(submittable, this, parentAnswer!!).also(submittable::onAnswerAdded)

    /**
     * multiselect is always written, as "true" or "false", so isAttributeValueTrue reads it back
     * the same. optionsfilter is written only when it is non-empty.
     */
    override val persistableExtraAttributes: Map<String, String>
        get() = super.persistableExtraAttributes + ("multiselect" to multiselect.toString()) +
                (if (optionsFilterFormula.isNotEmpty()) mapOf("optionsfilter" to optionsFilterFormula) else emptyMap())

    override fun verifyFormDefinition() {
        super.verifyFormDefinition()
        try {
            // Reading the value only triggers the lazy compile. Any failure is rethrown as
            // FormDefinitionIncorrectException.
            filterExpr.ignore()
        } catch (exc: Throwable) {
            throw FormDefinitionIncorrectException(exc)
        }
    }
}
