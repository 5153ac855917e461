package com.belsarix.androidx.forms.data.expressions.paths

/**
 * A named step; ".." and "." are identifiers too.
 */
data class StaticPathIdentifier(val value: String) : StaticPathElement
