package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.Embedded

/**
 * The prefixes keep the same-named columns of both entities apart. Either side may be null, for
 * example in an outer join.
 */
data class PersistentFormWithPersistentSubmissionView(
    @Embedded(prefix = DB_FORM_RELATION_PREFIX) val persistentForm: PersistentForm?,
    @Embedded(prefix = DB_FORM_SUBMISSION_RELATION_PREFIX) val persistentSubmission: PersistentFormSubmission?
)
