package com.belsarix.androidx.forms.data.expressions.paths

/**
 * One step of a [StaticPath]: the root, a named step or an index into a repeat.
 */
interface StaticPathElement
