package com.belsarix.androidx.forms.data.expressions

import com.belsarix.androidx.forms.data.answers.ComputedAnswer

/**
 * Base of every compiled formula node: constants, functions, operators and paths.
 */
abstract class Expression<T> : ComputedAnswer<T>
