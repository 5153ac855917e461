package com.belsarix.androidx.forms.data.expressions.compiler

import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.questions.Question
import java.util.Deque

/**
 * One level of the formula parser. States nest: a state may push a child state, which receives the
 * tokens until it pops itself and hands its output over to its parent.
 */
interface ParserState {
    val parentState: ParserState?

    /** The question the formula belongs to; relative paths start there. */
    val contextQuestion: Question<*>

    /** Expressions built so far; the top of the stack is the first element. */
    val outputStack: Deque<Expression<*>>

    val outputLength: Int

    /** The innermost state currently pushed below this one, or this state. */
    val activeState: ParserState

    fun handleTokenAtIndex(index: Int, token: ExpressionCompiler.Token, nextToken: ExpressionCompiler.Token?): ParserDecision

    fun popOutput(): Expression<*>?

    fun pushOutput(expression: Expression<*>)

    fun pushState(state: ParserState)

    /** Ends this state: its output moves to the parent's output stack in the same order. */
    fun popState()

    fun onChildStatePopped(childState: ParserState)
}
