/*
 * Maps a submission draft for Room, tied to its form and to the submission it came from. Besides
 * its columns, it holds a weak link to an in-memory VariableAnswer. When the generated key is
 * first bound through onPersistedWithLocalId, the draft passes that key on through
 * onPersistedWithDraftId. The link must therefore be set before persisting, or the answer is never
 * told its draft id.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.ForeignKey.Companion.RESTRICT
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import java.lang.ref.WeakReference
import org.threeten.bp.Instant

/**
 * A draft is deleted together with its source submission; its form cannot be deleted while it remains.
 */
@Entity(
    tableName = DB_TABLE_NAME_FORM_SUBMISSION_DRAFT,
    foreignKeys = [ForeignKey(
        entity = PersistentForm::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_FORM_LOCAL_ID],
        onUpdate = CASCADE,
        onDelete = RESTRICT
    ), ForeignKey(
        entity = PersistentFormSubmission::class,
        parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
        childColumns = [DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_SOURCE_SUBMISSION_LOCAL_ID],
        onUpdate = CASCADE,
        onDelete = CASCADE
    )],
    indices = [Index(DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_FORM_LOCAL_ID), Index(DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_SOURCE_SUBMISSION_LOCAL_ID)]
)
data class PersistentFormSubmissionDraft(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_SOURCE_SUBMISSION_LOCAL_ID) val sourceLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_TITLE, collate = ColumnInfo.UNICODE) val title: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_DESCRIPTION, collate = ColumnInfo.UNICODE) val description: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_LAST_UPDATED_AT) val lastUpdatedAt: Instant?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_LAST_ERROR_MESSAGE) val lastErrorMessage: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_GENERATED_REMOTE_ID) val generatedRemoteId: RemoteId?
) : PersistentEntity {
    // @Ignore keeps this out of the table and @Transient keeps it out of Java serialization;
    // @JvmField exposes it as a plain field. The weak reference lets the VariableAnswer be
    // garbage-collected while the draft is still alive.
    @Ignore
    @Transient
    @JvmField
    var _sourceSubmission: WeakReference<VariableAnswer>? = null

    // Reads through the weak reference, so it returns null if the answer was never set or has been
    // collected. Assigning null clears the reference instead of wrapping null.
    var sourceSubmission: VariableAnswer?
        get() = _sourceSubmission?.get()
        set(value) {
            _sourceSubmission = if (value != null) WeakReference(value) else null
        }

    // Only the first binding, made while localId is still 0, reaches the source answer. A repeat
    // call with the same id changes nothing and does not notify the answer again, and a different
    // id throws.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId

            sourceSubmission?.onPersistedWithDraftId(persistedLocalId)
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(
                PersistentFormSubmissionDraft::class,
                localId,
                persistedLocalId
            )
        }
    }

    // Equality is decided by localId, lastUpdatedAt, description and lastErrorMessage; title,
    // form, source and remote id are ignored. The weak reference is declared in the body, so the
    // data-class equality would not include it either.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is PersistentFormSubmissionDraft) return false

        return localId == other.localId
                && lastUpdatedAt == other.lastUpdatedAt
                && description == other.description
                && lastErrorMessage == other.lastErrorMessage
    }

    // The hash comes from localId alone, which matches equals.
    override fun hashCode(): Int = localId.hashCode()
}
