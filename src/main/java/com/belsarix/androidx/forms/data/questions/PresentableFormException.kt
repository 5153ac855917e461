package com.belsarix.androidx.forms.data.questions

/**
 * An error with a form whose message can be shown to the user.
 */
open class PresentableFormException(message: String, cause: Throwable? = null) : Exception(message, cause)
