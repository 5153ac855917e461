package com.belsarix.androidx.forms.data.source.database

import com.belsarix.androidx.forms.data.source.database.vo.Id

/**
 * Identifies a form submission together with the form it answers.
 */
data class SubmissionKey(val submissionId: Id, val formId: Id)
