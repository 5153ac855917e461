/*
 * Lets Room load one form row together with every row of three child tables that carries the
 * form's local id, and exposes the four parts for destructuring.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A form with its whole definition: fields, selectable items and initial answers.
 */
class PersistentFormDefinitionView {
    @Embedded
    lateinit var form: PersistentForm

    /**
     * Room fills each relation with a separate query that matches the child column against the
     * form's local id, which is why these lists are lateinit and set only by Room.
     */
    @Relation(
        entity = PersistentFormField::class,
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_FORM_FIELD_FORM_LOCAL_ID
    )
    lateinit var questions: List<PersistentFormField>

    @Relation(
        entity = PersistentSelectableFormFieldItem::class,
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_QUESTION_ITEM_FORM_LOCAL_ID
    )
    lateinit var questionsSelectableItems: List<PersistentSelectableFormFieldItem>

    @Relation(
        entity = PersistentAnswer::class,
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID
    )
    /**
     * Rows come from the answer table, but Room loads them into InitialAnswerView and fetches only
     * the columns that class declares.
     */
    lateinit var initialAnswers: List<InitialAnswerView>

    /**
     * A plain class gets no componentN functions, so these four let callers write val (form,
     * fields, items, answers) = view.
     */
    operator fun component1(): PersistentForm = form
    operator fun component2(): List<PersistentFormField> = questions
    operator fun component3(): List<PersistentSelectableFormFieldItem> = questionsSelectableItems
    operator fun component4(): List<InitialAnswerView> = initialAnswers
}
