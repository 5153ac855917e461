package com.belsarix.androidx.forms.data.questions

import arrow.core.Option

/**
 * A form together with the id of its submission, when it has one.
 */
data class FormWithSubmissionIdView(val form: Form, val submissionId: Option<Long>)
