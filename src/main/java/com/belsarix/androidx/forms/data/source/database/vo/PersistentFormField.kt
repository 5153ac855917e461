/*
 * Maps one form field row for Room: its links to a form and an optional parent field, its static
 * texts, its rule strings for title, description, required, read-only, relevance, constraint and
 * calculated answers, its stamp flags and its extra attributes. Deleting or renumbering a form or
 * a parent field cascades to the child fields. After Room inserts the row, onPersistedWithLocalId
 * copies the generated key back into localId, and it does so once.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Has two foreign keys: one to the form and a self-reference to another field through the parent
 * column. Both child columns are indexed, so the cascades and joins do not scan the whole table.
 */
@Entity(
    tableName = DB_TABLE_NAME_FORM_FIELD,
    foreignKeys = [ForeignKey(
        entity = PersistentForm::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_FORM_FIELD_FORM_LOCAL_ID],
        onUpdate = CASCADE,
        onDelete = CASCADE
    ), ForeignKey(
        entity = PersistentFormField::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_FORM_FIELD_PARENT_QUESTION_ID],
        onUpdate = CASCADE,
        onDelete = CASCADE
    )],
    indices = [Index(DB_COLUMN_NAME_FORM_FIELD_FORM_LOCAL_ID), Index(DB_COLUMN_NAME_FORM_FIELD_PARENT_QUESTION_ID)]
)
/**
 * localId is a var because it is 0 before insertion and is filled in afterwards; Room treats 0 in
 * an autoGenerate key as unset and assigns a new id. A null parentQuestionLocalId creates no
 * parent link, because SQLite skips the foreign-key check when the column is null.
 */
data class PersistentFormField(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_PARENT_QUESTION_ID) val parentQuestionLocalId: Id?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_IDENTIFIER, collate = ColumnInfo.UNICODE) val identifier: Identifier?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_STRUCTURE_PATH, collate = ColumnInfo.UNICODE) val path: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_TYPE) val type: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_STATIC_TITLE) val staticTitle: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_STATIC_DESCRIPTION) val staticDescription: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_DYNAMIC_TITLE_RULE) val dynamicTitleFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_DYNAMIC_DESCRIPTION_RULE) val dynamicDescriptionFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_IS_HIDDEN) val isHidden: Boolean,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_REQUIRED_RULE) val isAnswerRequiredFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_READ_ONLY_RULE) val isAnswerReadOnlyFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_RELEVANT_RULE) val isAnswerRelevantFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_CONSTRAINT_RULE) val answerConstraintFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_CONSTRAINT_TEXT) val constraintErrorText: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_CALCULATED_RULE) val calculatedFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_ANSWER_CALCULATED_INITIAL_RULE) val calculatedInitialAnswerFormula: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_TIMESTAMP_REQUESTED) val isTimestampRequested: Boolean,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_GEOSTAMP_REQUESTED) val isGeostampRequested: Boolean,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_FIELD_EXTRA_ATTRIBUTES) val extraAttributes: Map<String, String>?
) : PersistentEntity {
    // Binds the key generated on insert. With localId 0 and persistedLocalId 12, localId becomes
    // 12. A later call with 12 does nothing, and a call with 13 throws, so one object cannot be
    // bound to two rows.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(PersistentFormField::class, localId, persistedLocalId)
        }
    }
}
