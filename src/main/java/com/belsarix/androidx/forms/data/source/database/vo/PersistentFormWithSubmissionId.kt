package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Embedded

/**
 * A dispatched form with the local id of its open submission, if any.
 */
data class PersistentFormWithSubmissionId(
    @Embedded val form: PersistentForm?,
    @ColumnInfo(name = "submissionLocalId") val submissionLocalId: Id?
)
