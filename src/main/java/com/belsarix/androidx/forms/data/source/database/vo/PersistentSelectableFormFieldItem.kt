/*
 * Stores one label/value choice of a selection question as a row that points at both its form and
 * its field. Both foreign keys cascade, so deleting or renumbering the parent form or field
 * deletes or renumbers its items too. Each key column is indexed, so those parent changes need no
 * full table scan.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One choice of a selection question.
 */
@Entity(
    tableName = DB_TABLE_NAME_QUESTION_SELECTABLE_ITEM,
    foreignKeys = [
        ForeignKey(
            entity = PersistentForm::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_QUESTION_ITEM_FORM_LOCAL_ID],
            onUpdate = CASCADE,
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = PersistentFormField::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_QUESTION_ITEM_QUESTION_LOCAL_ID],
            onUpdate = CASCADE,
            onDelete = CASCADE
        )
    ],
    indices = [Index(DB_COLUMN_NAME_QUESTION_ITEM_FORM_LOCAL_ID), Index(DB_COLUMN_NAME_QUESTION_ITEM_QUESTION_LOCAL_ID)]
)
/**
 * Both ids must name existing rows while SQLite enforces foreign keys, or the insert fails.
 */
data class PersistentSelectableFormFieldItem(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_QUESTION_ITEM_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_QUESTION_ITEM_QUESTION_LOCAL_ID) val questionLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_QUESTION_ITEM_LABEL) val label: String,
    @ColumnInfo(name = DB_COLUMN_NAME_QUESTION_ITEM_VALUE) val value: String
) : PersistentEntity {
    /**
     * Fixes the generated id once: 0 adopts it, the same id is ignored, and a different one throws
     * LocalIdAlreadySetException.
     */
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(PersistentSelectableFormFieldItem::class, localId, persistedLocalId)
        }
    }
}
