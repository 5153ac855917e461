/*
 * Gives parser states a LIFO stack of compiled expressions and at most one nested child state.
 * Tokens go to activeState, the deepest child in the chain. When a child pops itself, its parent
 * takes over the child's outputs in their original order.
 */
package com.belsarix.androidx.forms.data.expressions.compiler

import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.questions.Question
import java.util.Deque
import java.util.LinkedList

abstract class BaseParserState(final override val contextQuestion: Question<*>) : ParserState {
    final override val outputStack: Deque<Expression<*>> = LinkedList()

    private var childState: ParserState? = null

    override val outputLength: Int
        get() = outputStack.size

    override val activeState: ParserState
        get() = childState?.activeState ?: this

    override fun popOutput(): Expression<*>? = outputStack.pollFirst()

    override fun pushOutput(expression: Expression<*>) {
        outputStack.push(expression)
    }

    override fun pushState(state: ParserState) {
        // Only one child can be active at a time; a second push without a pop fails.
        check(childState == null) { "Parser state $this already has an active child state" }
        childState = state
    }

    override fun popState() {
        val parent = checkNotNull(parentState) { "The outermost parser state cannot be popped" }
        parent.onChildStatePopped(this)
    }

    override fun onChildStatePopped(childState: ParserState) {
        check(childState === this.childState) { "Parser state $childState is not the active child of $this" }
        this.childState = null
        // Walking from the bottom of the child's stack and pushing each entry keeps the child's
        // top on top. For example, b above a in the child ends as b above a in the parent.
        val iterator = childState.outputStack.descendingIterator()
        while (iterator.hasNext()) {
            pushOutput(iterator.next())
        }
        childState.outputStack.clear()
    }
}
