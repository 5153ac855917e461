/*
 * Groups a submission draft with its answer drafts as a Room query result. Room fills
 * submissionDraft from the query's columns and then loads every PersistentAnswerDraft whose
 * submission-draft column equals the draft's localId, reading only the projected columns.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.Embedded
import androidx.room.Relation

class PersistentFormSubmissionDraftView {
    @Embedded
    lateinit var submissionDraft: PersistentFormSubmissionDraft

    @Relation(
        entity = PersistentAnswerDraft::class,
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID,
        projection = [
            DB_COLUMN_NAME_ANSWER_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID,
            DB_COLUMN_NAME_ANSWER_VALUE,
            DB_COLUMN_NAME_ANSWER_PATH,
            DB_COLUMN_NAME_ANSWER_EXTRA_ATTRIBUTES
        ]
    )
    lateinit var answerDrafts: List<PersistentAnswerDraft>

    /**
     * These operators allow destructuring, as in val (draft, answers) = view. Both properties are
     * lateinit, so reading them before Room fills them throws.
     */
    operator fun component1(): PersistentFormSubmissionDraft = submissionDraft
    operator fun component2(): List<PersistentAnswerDraft> = answerDrafts
}
