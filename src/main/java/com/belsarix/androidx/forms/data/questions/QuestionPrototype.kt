/*
 * Holds what a stored form field says about one question, with two lists that start empty and can
 * be filled after construction. Named settings such as the answer summary or data binding are read
 * from the extra attributes map and are null when the key is absent. Text flags count as true only
 * when they read "true" after trimming, in any case. fromPersistentQuestion copies each column of
 * a PersistentFormField across and refuses a field without an identifier.
 */
package com.belsarix.androidx.forms.data.questions

import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField

/**
 * Everything a form definition says about one question, from which [Form] builds its field.
 * Attributes without a column of their own are kept in [extraAttributes].
 */
class QuestionPrototype(
    val identifier: String,
    val type: String?,
    val staticTitle: String?,
    val staticDescription: String?,
    val dynamicTitle: String?,
    val dynamicDescription: String?,
    val isHidden: Boolean,
    val required: String?,
    val readonly: String?,
    val relevant: String?,
    val constraint: String?,
    val constraintError: String?,
    val calculated: String?,
    val calculatedInitialAnswer: String?,
    val isTimestampRequested: Boolean,
    val isGeostampRequested: Boolean,
    val extraAttributes: Map<String, String>
) {
    /**
     * Starts empty and stays so unless a caller adds fields to it.
     */
    val children: MutableList<FormField<*>> = mutableListOf()

    /**
     * SelectionFormField copies this list when it is constructed, so items must be added before
     * that field is built.
     */
    val selectableItems: MutableList<SelectableFormFieldItem> = mutableListOf()

    /**
     * Keys are lowercase and matched exactly, so an attribute stored as "answerSummary" reads as
     * null.
     */
    val answerSummary: String?
        get() = extraAttributes["answersummary"]

    val primaryInput: String?
        get() = extraAttributes["primaryinput"]

    val dataBindingResource: String?
        get() = extraAttributes["databindingresource"]

    val dataBindingTable: String?
        get() = extraAttributes["databindingtable"]

    val dataBindingColumn: String?
        get() = extraAttributes["databindingcolumn"]

    /**
     * An absent attribute counts as false. For example, " TRUE " is true, but "yes" or "1" is
     * false.
     */
    fun isAttributeValueTrue(key: String): Boolean = extraAttributes[key].isPrototypeValueTrue()

    /**
     * Null when the attribute is absent or not a whole number.
     */
    fun getAttributeValueAsInt(key: String): Int? = extraAttributes[key]?.trim()?.toIntOrNull()

    override fun toString() = "QuestionPrototype[identifier=$identifier, type=$type]"

    companion object {
        /**
         * A missing identifier throws FormDefinitionIncorrectException, and the message names the
         * field's local id and the form. A null extra-attributes map becomes an empty map, so the
         * attribute getters never see null.
         */
        fun fromPersistentQuestion(form: Form, persistentQuestion: PersistentFormField): QuestionPrototype =
            with(persistentQuestion) {
                QuestionPrototype(
                    identifier = identifier ?: throw FormDefinitionIncorrectException(
                        IllegalArgumentException("Question ${persistentQuestion.localId} of $form has no identifier")
                    ),
                    type = type,
                    staticTitle = staticTitle,
                    staticDescription = staticDescription,
                    dynamicTitle = dynamicTitleFormula,
                    dynamicDescription = dynamicDescriptionFormula,
                    isHidden = isHidden,
                    required = isAnswerRequiredFormula,
                    readonly = isAnswerReadOnlyFormula,
                    relevant = isAnswerRelevantFormula,
                    constraint = answerConstraintFormula,
                    constraintError = constraintErrorText,
                    calculated = calculatedFormula,
                    calculatedInitialAnswer = calculatedInitialAnswerFormula,
                    isTimestampRequested = isTimestampRequested,
                    isGeostampRequested = isGeostampRequested,
                    extraAttributes = extraAttributes.orEmpty()
                )
            }
    }
}

/**
 * The way a definition writes a true flag: "true", in any case.
 */
fun String?.isPrototypeValueTrue(): Boolean = this?.trim().equals("true", ignoreCase = true)
