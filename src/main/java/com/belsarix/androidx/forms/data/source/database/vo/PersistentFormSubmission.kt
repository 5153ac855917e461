/*
 * Maps one submission of a form for Room: its state, title, description, last update, last error,
 * generated remote id, submission time and completion counts. Binding the generated key works as
 * it does for fields. Equality compares localId and a few of the columns rather than every
 * property, and hashing uses localId alone.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.ForeignKey.Companion.RESTRICT
import androidx.room.Index
import androidx.room.PrimaryKey
import com.belsarix.androidx.forms.data.answers.Submittable
import org.threeten.bp.Instant

/**
 * Unlike fields and drafts, submissions do not cascade on delete. RESTRICT makes deleting a form
 * that still has submissions fail the foreign-key check, so its submissions must be removed first.
 */
@Entity(
    tableName = DB_TABLE_NAME_FORM_SUBMISSION,
    foreignKeys = [ForeignKey(
        entity = PersistentForm::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_FORM_SUBMISSION_FORM_LOCAL_ID],
        onUpdate = CASCADE,
        onDelete = RESTRICT
    )],
    indices = [Index(DB_COLUMN_NAME_FORM_SUBMISSION_FORM_LOCAL_ID)]
)
/**
 * The three columns with defaultValue "NULL" get a SQL default of NULL in the schema Room
 * generates, so a row written without them reads back as null.
 */
data class PersistentFormSubmission(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_STATE) val state: Submittable.PersistentState?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_TITLE, collate = ColumnInfo.UNICODE) val title: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DESCRIPTION, collate = ColumnInfo.UNICODE) val description: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_LAST_UPDATED_AT) val lastUpdatedAt: Instant?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_LAST_ERROR_MESSAGE) val lastErrorMessage: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_GENERATED_REMOTE_ID) val generatedRemoteId: RemoteId?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_SUBMITTED_AT, defaultValue = "NULL") val submittedAt: Instant?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_COMPLETION_TOTAL, defaultValue = "NULL") val completionTotalQuestions: Int?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_COMPLETION_COMPLETED, defaultValue = "NULL") val completionCompletedQuestions: Int?
) : PersistentEntity {
    // If localId is 0 and persistedLocalId is 5, localId becomes 5. A repeat call with 5 is a
    // no-op, and a call with 6 throws LocalIdAlreadySetException.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(
                PersistentFormSubmission::class,
                localId,
                persistedLocalId
            )
        }
    }

    // Two instances are equal when localId, lastUpdatedAt, description and lastErrorMessage match
    // and state is the very same object. Title, form id, remote id, submittedAt and the completion
    // counts are ignored, so two copies that differ only in title compare equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is PersistentFormSubmission) return false

        return localId == other.localId
                && lastUpdatedAt == other.lastUpdatedAt
                && state === other.state
                && description == other.description
                && lastErrorMessage == other.lastErrorMessage
    }

    // Only localId feeds the hash. This stays consistent with equals because equal instances
    // always share localId.
    override fun hashCode(): Int = localId.hashCode()
}
