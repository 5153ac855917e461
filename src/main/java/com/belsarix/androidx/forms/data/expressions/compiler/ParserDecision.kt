package com.belsarix.androidx.forms.data.expressions.compiler

/**
 * What a parser state did with the token it was handed.
 */
enum class ParserDecision {
    /** The token was consumed; the parser moves on to the next one. */
    SHIFT,

    /** The token was not consumed; the state now active handles it again. */
    REDUCE
}
