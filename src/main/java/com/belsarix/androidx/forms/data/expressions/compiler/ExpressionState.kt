package com.belsarix.androidx.forms.data.expressions.compiler

import com.belsarix.androidx.forms.data.expressions.operators.BinaryOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.OperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.UnaryOperatorBuilder
import com.belsarix.androidx.forms.data.questions.Question
import java.util.ArrayDeque

/**
 * Parses operands and operators by precedence (shunting-yard). Operands are literals, paths,
 * function calls and parenthesised groups; the last two are parsed by child states whose result
 * arrives on this state's output stack.
 */
abstract class ExpressionState(question: Question<*>) : BaseParserState(question) {

    private class PendingOperator(val builder: OperatorBuilder, val isUnary: Boolean, val precedence: Int)

    private val operatorStack = ArrayDeque<PendingOperator>()

    /** True where the next token must start an operand. */
    protected var isExpectingOperand = true
        private set

    /** Output length when the current expression started. */
    private var expressionStart = 0

    /** True once the current expression has received a token. */
    protected val isExpressionStarted: Boolean
        get() = outputLength > expressionStart || operatorStack.isNotEmpty()

    override fun handleTokenAtIndex(index: Int, token: ExpressionCompiler.Token, nextToken: ExpressionCompiler.Token?): ParserDecision {
        when (token.type) {
            ExpressionCompiler.TokenType.INTEGER,
            ExpressionCompiler.TokenType.DECIMAL,
            ExpressionCompiler.TokenType.TEXT,
            ExpressionCompiler.TokenType.BOOLEAN,
            ExpressionCompiler.TokenType.PATH -> {
                requireOperandAt(index, token)
                pushOutput(ExpressionCompiler.buildOperand(contextQuestion, token))
                isExpectingOperand = false
            }
            ExpressionCompiler.TokenType.IDENTIFIER -> {
                requireOperandAt(index, token)
                check(nextToken?.type == ExpressionCompiler.TokenType.LEFT_PARENTHESIS) {
                    "Parsing error: unknown identifier ${token.text} at index $index"
                }
                pushState(FunctionCallExpressionState(contextQuestion, token.text, this))
                isExpectingOperand = false
            }
            ExpressionCompiler.TokenType.LEFT_PARENTHESIS -> {
                requireOperandAt(index, token)
                pushState(ParenthesisExpressionState(contextQuestion, this))
                isExpectingOperand = false
            }
            ExpressionCompiler.TokenType.OPERATOR -> {
                val builder = ExpressionCompiler.operatorBuilder(token.text)
                if (isExpectingOperand) {
                    check(builder is UnaryOperatorBuilder) {
                        "Parsing error: unexpected token $token at index $index"
                    }
                    operatorStack.push(PendingOperator(builder, true, UNARY_PRECEDENCE))
                } else {
                    check(builder is BinaryOperatorBuilder) {
                        "Parsing error: unexpected token $token at index $index"
                    }
                    while (operatorStack.isNotEmpty() && operatorStack.peek().precedence >= builder.precedence) {
                        reduceOperator()
                    }
                    operatorStack.push(PendingOperator(builder, false, builder.precedence))
                    isExpectingOperand = true
                }
            }
            else -> return handleOtherToken(index, token, nextToken)
        }
        return ParserDecision.SHIFT
    }

    /**
     * Tokens that end or separate expressions; none is accepted unless a subclass handles it.
     */
    protected open fun handleOtherToken(index: Int, token: ExpressionCompiler.Token, nextToken: ExpressionCompiler.Token?): ParserDecision =
        throw IllegalStateException("Parsing error: unexpected token $token at index $index")

    /**
     * Applies the pending operators, leaving the value of the current expression on top of the
     * output stack, and starts a new expression.
     */
    fun finishExpression(index: Int) {
        check(!isExpectingOperand) { "Parsing error: missing operand at index $index" }
        while (operatorStack.isNotEmpty()) {
            reduceOperator()
        }
        check(outputLength == expressionStart + 1) { "Parsing error: malformed expression before index $index" }
        expressionStart = outputLength
        isExpectingOperand = true
    }

    private fun reduceOperator() {
        val operator = operatorStack.pop()
        if (operator.isUnary) {
            val operand = checkNotNull(popOutput()) { "Parsing error: missing operand" }
            pushOutput((operator.builder as UnaryOperatorBuilder).buildOperator(operand))
        } else {
            val right = checkNotNull(popOutput()) { "Parsing error: missing operand" }
            val left = checkNotNull(popOutput()) { "Parsing error: missing operand" }
            pushOutput((operator.builder as BinaryOperatorBuilder).buildOperator(left, right))
        }
    }

    private fun requireOperandAt(index: Int, token: ExpressionCompiler.Token) {
        check(isExpectingOperand) { "Parsing error: unexpected token $token at index $index" }
    }

    companion object {
        /** Unary minus binds more tightly than any binary operator. */
        const val UNARY_PRECEDENCE = 100
    }
}

/**
 * The whole formula. The compiler finishes it after the last token.
 */
class FormulaExpressionState(question: Question<*>) : ExpressionState(question) {
    override val parentState: ParserState?
        get() = null
}

/**
 * A group from "(" to ")". The closing parenthesis ends the state, whose single value goes to the
 * parent as an operand.
 */
class ParenthesisExpressionState(
    question: Question<*>,
    override val parentState: ParserState
) : ExpressionState(question) {
    override fun handleOtherToken(index: Int, token: ExpressionCompiler.Token, nextToken: ExpressionCompiler.Token?): ParserDecision {
        check(token.type == ExpressionCompiler.TokenType.RIGHT_PARENTHESIS) {
            "Parsing error: unexpected token $token at index $index"
        }
        finishExpression(index)
        popState()
        return ParserDecision.SHIFT
    }
}

/**
 * The comma-separated arguments of a function call. At the closing parenthesis the arguments, in
 * written order, go to the FunctionCallExpressionState, which then handles that parenthesis.
 */
class FunctionCallArgumentExpressionState(
    question: Question<*>,
    override val parentState: ParserState
) : ExpressionState(question) {
    override fun handleOtherToken(index: Int, token: ExpressionCompiler.Token, nextToken: ExpressionCompiler.Token?): ParserDecision =
        when (token.type) {
            ExpressionCompiler.TokenType.COMMA -> {
                finishExpression(index)
                ParserDecision.SHIFT
            }
            ExpressionCompiler.TokenType.RIGHT_PARENTHESIS -> {
                // An empty argument list has nothing to finish; after a comma an argument is due
                if (isExpressionStarted || outputLength > 0) {
                    finishExpression(index)
                }
                popState()
                ParserDecision.REDUCE
            }
            else -> throw IllegalStateException("Parsing error: unexpected token $token at index $index")
        }
}
