package com.belsarix.androidx.forms.data.expressions.paths

/**
 * The leading "/" of an absolute path.
 */
object PathRoot : StaticPathElement {
    override fun toString(): String = "PathRoot"
}
