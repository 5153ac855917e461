/*
 * Room entity for a saved answer, linked by indexed foreign keys to its submission, form and form
 * field. Deleting a submission deletes its answers, and a form or field that still has answers
 * can't be deleted. A changed parent id is copied into the answers. The submission key is checked
 * only at commit, so within one transaction an answer may be written before its submission row.
 * After insert, onPersistedWithLocalId fills in the generated id and passes it to the in-memory
 * answer the row was built from, if that answer still exists.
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
 * A saved answer. A null [submissionLocalId] marks an initial answer of the form itself.
 */
@Entity(
    tableName = DB_TABLE_NAME_ANSWER,
    foreignKeys = [
        ForeignKey(
            entity = PersistentFormSubmission::class,
            parentColumns = [DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID],
            childColumns = [DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID],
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
        Index(DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID),
        Index(DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID),
        Index(DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID)
    ]
)
/**
 * localId is a var so that the 0 of an unsaved row can be replaced by the stored id. The source
 * answer sits outside the constructor, so equals, hashCode and copy ignore it.
 */
data class PersistentAnswer(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID, defaultValue = "NULL") val submissionLocalId: Id?,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID) val questionLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_VALUE) val answerValue: String,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_PATH) val answerPath: String,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_EXTRA_ATTRIBUTES) val extraAttributes: Map<String, String>?
) : PersistentEntity {
    /**
     * The answer this row was made from, told its id once the row is stored. Held weakly.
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
            // Setting null clears the reference instead of wrapping a null.
            _sourceAnswer = if (value != null) WeakReference(value) else null
        }

    // A localId of 0 means the row is not yet stored, so the id is taken and passed on. Being told
    // the same id again does nothing. A different id throws: for example, localId 5 told 9.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
            sourceAnswer?.onPersistedWithId(persistedLocalId)
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(PersistentAnswer::class, localId, persistedLocalId)
        }
    }
}
