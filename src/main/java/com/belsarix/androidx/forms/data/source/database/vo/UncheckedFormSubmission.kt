/*
 * Defines the Room row that flags a form submission, holding only its own generated id and the
 * submission's local id.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Marks a submission whose new state the user has not looked at yet; one row per submission.
 */
@Entity(
    tableName = DB_TABLE_NAME_UNCHECKED_FORM_SUBMISSION,
    foreignKeys = [ForeignKey(
        entity = PersistentFormSubmission::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_UNCHECKED_FORM_SUBMISSION_LOCAL_ID],
        onUpdate = CASCADE,
        onDelete = CASCADE
    )],
    indices = [Index(value = [DB_COLUMN_NAME_UNCHECKED_FORM_SUBMISSION_LOCAL_ID], unique = true)]
)
/**
 * The unique index allows one flag per submission, and the cascading key drops the flag when its
 * submission row is deleted. Unlike the other entities here, it has no onPersistedWithLocalId
 * hook.
 */
data class UncheckedFormSubmission(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_UNCHECKED_FORM_SUBMISSION_LOCAL_ID) val formSubmissionLocalId: Id
)
