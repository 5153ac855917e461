/*
 * Room entity for an answer in a submission draft, built like PersistentAnswer with the same
 * columns and the same foreign keys to form and field. Two things differ: its owner is a draft row
 * and can't be null, and answerPath is unique across the whole table. Deleting the draft deletes
 * its answers, and the draft key is checked only at commit. toPersistentAnswer turns a draft
 * answer into a saved-answer row with localId 0, which Room's autoGenerate key treats as unset, so
 * inserting it creates a new row rather than reusing the draft's id.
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

/**
 * An answer of the active draft; [submissionLocalId] is the draft's local id.
 */
@Entity(
    tableName = DB_TABLE_NAME_ANSWER_DRAFT,
    foreignKeys = [
        ForeignKey(
            entity = PersistentFormSubmissionDraft::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID],
            onUpdate = CASCADE,
            onDelete = CASCADE,
            deferred = true
        ),
        ForeignKey(
            entity = PersistentForm::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID],
            onUpdate = CASCADE,
            onDelete = RESTRICT
        ),
        ForeignKey(
            entity = PersistentFormField::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID],
            onUpdate = CASCADE,
            onDelete = RESTRICT
        )
    ],
    indices = [
        Index(value = [DB_COLUMN_NAME_ANSWER_PATH], unique = true),
        Index(DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID),
        Index(DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID),
        Index(DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID)
    ]
)
/**
 * The unique path index covers every draft, so two rows with the same answerPath can't coexist
 * even under different drafts. For example, a second insert of path a/1 violates the index.
 */
data class PersistentAnswerDraft(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID) val submissionLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID) val questionLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_VALUE) val answerValue: String,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_PATH) val answerPath: String,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_EXTRA_ATTRIBUTES) val extraAttributes: Map<String, String>?
) : PersistentEntity {
    /**
     * The answer this row was made from, told its draft id once the row is stored. Held weakly.
     */
    @Ignore
    @Transient
    @JvmField
    var _sourceAnswer: WeakReference<VariableAnswer>? = null

    // Reads null both when no answer was set and when the answer that was set has been garbage
    // collected.
    var sourceAnswer: VariableAnswer?
        get() = _sourceAnswer?.get()
        set(value) {
            _sourceAnswer = if (value != null) WeakReference(value) else null
        }

    // A localId of 0 means the row is not yet stored, so the id is taken and passed on. Being told
    // the same id again does nothing, and a different id throws.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
            // Draft rows report through onPersistedWithDraftId, which keeps a draft id apart from
            // the id a saved-answer row would report through onPersistedWithId.
            sourceAnswer?.onPersistedWithDraftId(persistedLocalId)
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(PersistentAnswerDraft::class, localId, persistedLocalId)
        }
    }
}

/**
 * The draft answer as a saved answer of the submission [submissionLocalId] (null keeps it
 * unattached), so that it can be restored the same way. The local id is not carried over.
 */
fun PersistentAnswerDraft.toPersistentAnswer(submissionLocalId: Id? = null): PersistentAnswer =
    PersistentAnswer(
        0L,
        submissionLocalId,
        formLocalId,
        questionLocalId,
        answerValue,
        answerPath,
        extraAttributes
    )
