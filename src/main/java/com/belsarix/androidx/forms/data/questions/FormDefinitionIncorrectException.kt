package com.belsarix.androidx.forms.data.questions

/**
 * The form definition cannot be used, for example because one of its formulas does not compile.
 */
class FormDefinitionIncorrectException(cause: Throwable) : Exception(cause.message, cause)
