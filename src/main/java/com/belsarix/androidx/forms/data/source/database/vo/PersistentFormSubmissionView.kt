/*
 * Pairs a submission with its answers as a Room result: the embedded submission row plus every
 * PersistentAnswer whose submission column equals its localId, loaded with only the listed
 * columns.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.Embedded
import androidx.room.Relation

class PersistentFormSubmissionView {
    @Embedded
    lateinit var submission: PersistentFormSubmission

    @Relation(
        entity = PersistentAnswer::class,
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID,
        projection = [
            DB_COLUMN_NAME_ANSWER_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_VALUE,
            DB_COLUMN_NAME_ANSWER_PATH,
            DB_COLUMN_NAME_ANSWER_EXTRA_ATTRIBUTES
        ]
    )
    lateinit var answers: List<PersistentAnswer>

    /**
     * These operators let callers destructure the view into the submission and its answers. Use
     * them only after Room has populated the lateinit properties.
     */
    operator fun component1(): PersistentFormSubmission = submission
    operator fun component2(): List<PersistentAnswer> = answers
}
