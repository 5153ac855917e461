package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A form with the submission that answers it, loaded by the submission's form id. Either side may
 * be null, for example in an outer join.
 */
data class PersistentFormWithPersistentSubmissionView(
    @Embedded val persistentForm: PersistentForm?,
    @Relation(
        parentColumn = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID,
        entityColumn = DB_COLUMN_NAME_FORM_SUBMISSION_FORM_LOCAL_ID
    ) val persistentSubmission: PersistentFormSubmission?
)
