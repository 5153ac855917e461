/*
 * A read-only projection of an answer row with hand-written value equality and text output. Its
 * destructuring order differs from its constructor order: the path comes before the value.
 */
package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo

/**
 * The part of an answer row needed to restore the initial answers of a form. Destructures as
 * (submissionLocalId, formLocalId, answerPath, answerValue).
 */
class InitialAnswerView(
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID) val submissionLocalId: Id?,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID) val formLocalId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_VALUE) val answerValue: String,
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_PATH) val answerPath: String
) {
    operator fun component1(): Id? = submissionLocalId
    operator fun component2(): Id = formLocalId
    /**
     * Position 3 is the path and position 4 the value, the reverse of the constructor, so (s, f,
     * path, value) = view reads them correctly.
     */
    operator fun component3(): String = answerPath
    operator fun component4(): String = answerValue

    override fun equals(other: Any?): Boolean =
        other is InitialAnswerView &&
            submissionLocalId == other.submissionLocalId &&
            formLocalId == other.formLocalId &&
            answerValue == other.answerValue &&
            answerPath == other.answerPath

    /**
     * A null submissionLocalId hashes as 0. The four fields that equals compares are combined with
     * a factor of 31.
     */
    override fun hashCode(): Int =
        ((submissionLocalId.hashCode() * 31 + formLocalId.hashCode()) * 31 + answerValue.hashCode()) * 31 + answerPath.hashCode()

    override fun toString(): String =
        "InitialAnswerView(submissionLocalId=$submissionLocalId, formLocalId=$formLocalId, answerValue=$answerValue, answerPath=$answerPath)"
}
