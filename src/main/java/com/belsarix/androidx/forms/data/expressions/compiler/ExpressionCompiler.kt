/*
 * Turns formula text into an expression tree in two passes. First, tokenize scans characters into
 * typed tokens with their start index. Then compileExpressionFormula hands each token to the
 * active parser state, starting with a FormulaExpressionState and following nested child states,
 * and repeats a token for as long as the state answers REDUCE. Operands come from buildOperand,
 * which builds constants and, for paths, an expression typed by the question found at that path;
 * operator symbols map to builders through operatorBuilders. The errors raised in this object are
 * IllegalStateException, most naming the index of the offending token.
 */
package com.belsarix.androidx.forms.data.expressions.compiler

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantBooleanExpression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantDecimalExpression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantIntegerExpression
import com.belsarix.androidx.forms.data.expressions.constants.ConstantTextExpression
import com.belsarix.androidx.forms.data.expressions.functions.ToBooleanFunction
import com.belsarix.androidx.forms.data.expressions.functions.ToStringFunction
import com.belsarix.androidx.forms.data.expressions.operators.DivisionOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.EqualToOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.GreaterThanOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.GreaterThanOrEqualOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.LessThanOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.LessThanOrEqualOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.LogicalAndOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.LogicalOrOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.LogicalXorOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.MinusOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.ModulusOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.MultiplyOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.NotEqualToOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.OperatorBuilder
import com.belsarix.androidx.forms.data.expressions.operators.PlusOperatorBuilder
import com.belsarix.androidx.forms.data.expressions.paths.BarcodePathExpression
import com.belsarix.androidx.forms.data.expressions.paths.BitSetPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.BooleanPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.CompoundAnswerPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.DatePathExpression
import com.belsarix.androidx.forms.data.expressions.paths.DateTimePathExpression
import com.belsarix.androidx.forms.data.expressions.paths.DecimalPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.EmailPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.ImageFilePathExpression
import com.belsarix.androidx.forms.data.expressions.paths.IntegerPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.LocationPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.PasswordPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.PhoneNumberPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.RepeatableAnswerPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.expressions.paths.TextPathExpression
import com.belsarix.androidx.forms.data.expressions.paths.TimePathExpression
import com.belsarix.androidx.forms.data.questions.BarcodeQuestion
import com.belsarix.androidx.forms.data.questions.BitSetQuestion
import com.belsarix.androidx.forms.data.questions.BooleanQuestion
import com.belsarix.androidx.forms.data.questions.CompoundQuestion
import com.belsarix.androidx.forms.data.questions.DateQuestion
import com.belsarix.androidx.forms.data.questions.DateTimeQuestion
import com.belsarix.androidx.forms.data.questions.DecimalQuestion
import com.belsarix.androidx.forms.data.questions.EmailQuestion
import com.belsarix.androidx.forms.data.questions.ImageFileQuestion
import com.belsarix.androidx.forms.data.questions.IntegerQuestion
import com.belsarix.androidx.forms.data.questions.LocationQuestion
import com.belsarix.androidx.forms.data.questions.PasswordQuestion
import com.belsarix.androidx.forms.data.questions.PhoneNumberQuestion
import com.belsarix.androidx.forms.data.questions.Question
import com.belsarix.androidx.forms.data.questions.RepeatableQuestion
import com.belsarix.androidx.forms.data.questions.TextQuestion
import com.belsarix.androidx.forms.data.questions.TimeQuestion
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Compiles the formulas of a form definition (calculations, constraints, relevance, summaries)
 * into expressions. Literals: numbers, quoted text, true and false; {paths} to other questions,
 * absolute ("/form/group/field") or relative to the formula's question ("../field"); parentheses;
 * the operators + - * / % = != < <= > >= and or xor by precedence; unary minus; function calls.
 */
object ExpressionCompiler {

    /**
     * Kinds of token produced by tokenize.
     */
    enum class TokenType {
        /**
         * Digits without a point, e.g. "42".
         */
        INTEGER,
        /**
         * Digits with one point, such as "3.", ".5" or "1.25".
         */
        DECIMAL,
        /**
         * Quoted text, stored without its quotes and with escapes resolved.
         */
        TEXT,
        /**
         * Only the exact lowercase words true and false.
         */
        BOOLEAN,
        /**
         * The text between braces, trimmed.
         */
        PATH,
        /**
         * Any other word of letters, digits and underscores that starts with a letter or
         * underscore, e.g. "x1" or "True".
         */
        IDENTIFIER,
        /**
         * A symbol found in operatorBuilders, or one of the words and, or, xor.
         */
        OPERATOR,
        LEFT_PARENTHESIS,
        RIGHT_PARENTHESIS,
        COMMA
    }

    /**
     * [text] is the token's value: the digits of a number, the unquoted text of a string, the path
     * inside the braces, or the symbol of an operator.
     */
    data class Token(val type: TokenType, val text: String, val index: Int) {
        /**
         * Leaves out the index, which error messages add separately.
         */
        override fun toString(): String = "$type '$text'"
    }

    /**
     * Besides building operators, the keys decide which symbols tokenize accepts. In tokenize, the
     * word keys are matched only through wordOperators, since a letter never reaches the symbol
     * branch.
     */
    private val operatorBuilders: Map<String, OperatorBuilder> = mapOf(
        "+" to PlusOperatorBuilder,
        "-" to MinusOperatorBuilder,
        "*" to MultiplyOperatorBuilder,
        "/" to DivisionOperatorBuilder,
        "%" to ModulusOperatorBuilder,
        "=" to EqualToOperatorBuilder,
        "!=" to NotEqualToOperatorBuilder,
        "<" to LessThanOperatorBuilder,
        "<=" to LessThanOrEqualOperatorBuilder,
        ">" to GreaterThanOperatorBuilder,
        ">=" to GreaterThanOrEqualOperatorBuilder,
        "and" to LogicalAndOperatorBuilder,
        "or" to LogicalOrOperatorBuilder,
        "xor" to LogicalXorOperatorBuilder
    )

    /**
     * Must stay in step with the word keys above, or a word operator would be tokenized but have
     * no builder.
     */
    private val wordOperators = setOf("and", "or", "xor")

    /**
     * The result is the top expression on the outermost state's stack after all tokens are handled
     * and finishExpression has run.
     */
    fun compileExpressionFormula(question: Question<*>, formula: String): Expression<*> {
        val tokens = tokenize(formula)
        val formulaState = FormulaExpressionState(question)
        // Each token is given its successor as lookahead, or null for the last one.
        tokens.forEachIndexed { index, token ->
            val nextToken = tokens.getOrNull(index + 1)
            // A REDUCE hands the same token to the state that is active after it
            var decision: ParserDecision
            do {
                decision = formulaState.activeState.handleTokenAtIndex(index, token, nextToken)
            } while (decision == ParserDecision.REDUCE)
        }
        // An unclosed construct that left a child state active fails here.
        check(formulaState.activeState === formulaState) { "Parsing error: unexpected end of formula '$formula'" }
        // Receives the index just past the last token.
        formulaState.finishExpression(tokens.size)
        // A null result fails with the empty-formula error.
        return checkNotNull(formulaState.popOutput()) { "Parsing error: empty formula" }
    }

    /**
     * A result of another kind is converted like the answer of a boolean question.
     */
    fun compileBooleanExpressionFormula(question: Question<*>, formula: String): BooleanComputedAnswer =
        ToBooleanFunction.wrapOrThrow(compileExpressionFormula(question, formula))

    /**
     * ToStringFunction decides whether the compiled expression needs converting to text.
     */
    fun compileTextExpressionFormula(question: Question<*>, formula: String): TextComputedAnswer =
        ToStringFunction.wrapIfNeeded(compileExpressionFormula(question, formula))

    /**
     * An unknown symbol fails instead of returning null.
     */
    internal fun operatorBuilder(symbol: String): OperatorBuilder =
        operatorBuilders[symbol] ?: throw IllegalStateException("Parsing error: unknown operator '$symbol'")

    /**
     * The expression of a literal or path token.
     */
    internal fun buildOperand(question: Question<*>, token: Token): Expression<*> =
        when (token.type) {
            // Takes the smallest type that fits: "42" is an Int, "3000000000" a Long and
            // "10000000000000000000" a BigInteger. Leading zeros are accepted, so "007" gives 7.
            TokenType.INTEGER -> ConstantIntegerExpression(
                token.text.toIntOrNull() ?: token.text.toLongOrNull() ?: BigInteger(token.text))
            // BigDecimal keeps the written scale, so "1.50" stays 1.50; "3." and ".5" are both
            // valid input.
            TokenType.DECIMAL -> ConstantDecimalExpression(BigDecimal(token.text))
            TokenType.TEXT -> ConstantTextExpression(token.text)
            // The tokenizer produces BOOLEAN only for true and false, so comparing with "true" is
            // enough.
            TokenType.BOOLEAN -> ConstantBooleanExpression(token.text == "true")
            // Paths are resolved against the form now, at compile time.
            TokenType.PATH -> buildPathExpression(question, token)
            else -> throw IllegalStateException("Parsing error: unexpected token $token at index ${token.index}")
        }

    /**
     * The question at the path decides the kind of the expression.
     */
    private fun buildPathExpression(question: Question<*>, token: Token): Expression<*> {
        // The path text is parsed through StaticPathCache; text it cannot turn into a path yields
        // null.
        val path: StaticPath = StaticPathCache[token.text]
            ?: throw IllegalStateException("Parsing error: invalid path {${token.text}} at index ${token.index}")
        // Looked up with the formula's own question as the starting point.
        val questionAtPath = question.findQuestion(path)
            ?: throw IllegalStateException("Parsing error: no question at path {${token.text}} at index ${token.index}")
        // The first matching branch wins, so a question that is several of these types gets the
        // earlier one. Barcode, Email, Password and PhoneNumber are tested before Text, and
        // Repeatable before Compound.
        return when (questionAtPath) {
            is BooleanQuestion -> BooleanPathExpression(path, questionAtPath)
            is BarcodeQuestion -> BarcodePathExpression(path, questionAtPath)
            is EmailQuestion -> EmailPathExpression(path, questionAtPath)
            is PasswordQuestion -> PasswordPathExpression(path, questionAtPath)
            is PhoneNumberQuestion -> PhoneNumberPathExpression(path, questionAtPath)
            is TextQuestion -> TextPathExpression(path, questionAtPath)
            is IntegerQuestion -> IntegerPathExpression(path, questionAtPath)
            is DecimalQuestion -> DecimalPathExpression(path, questionAtPath)
            is DateQuestion -> DatePathExpression(path, questionAtPath)
            is DateTimeQuestion -> DateTimePathExpression(path, questionAtPath)
            is TimeQuestion -> TimePathExpression(path, questionAtPath)
            is LocationQuestion -> LocationPathExpression(path, questionAtPath)
            is ImageFileQuestion -> ImageFilePathExpression(path, questionAtPath)
            is BitSetQuestion -> BitSetPathExpression(path, questionAtPath)
            is RepeatableQuestion -> RepeatableAnswerPathExpression(path, questionAtPath)
            is CompoundQuestion -> CompoundAnswerPathExpression(path, questionAtPath)
            else -> throw IllegalStateException(
                "Parsing error: the question at path {${token.text}} (${questionAtPath.javaClass.simpleName}) can not be used in a formula")
        }
    }

    /**
     * Splits a formula into tokens. Text is quoted with " or ', a backslash escapes the next
     * character; paths are written in braces.
     */
    fun tokenize(formula: String): List<Token> {
        val tokens = mutableListOf<Token>()
        var index = 0
        // Each branch below moves index forward by at least one character or throws, so the loop
        // always ends.
        while (index < formula.length) {
            val char = formula[index]
            val start = index
            when {
                char.isWhitespace() -> index++
                char.isDigit() || (char == '.' && formula.getOrNull(index + 1)?.isDigit() == true) -> {
                    // For a number starting with a point, such as ".5", this loop reads no digits.
                    while (index < formula.length && formula[index].isDigit()) index++
                    var isDecimal = false
                    // Only one point is taken: "1.2.3" becomes DECIMAL "1.2" followed by DECIMAL
                    // ".3", and "3." is a DECIMAL with no fraction digits.
                    if (index < formula.length && formula[index] == '.') {
                        isDecimal = true
                        index++
                        while (index < formula.length && formula[index].isDigit()) index++
                    }
                    // The digits are kept as written; buildOperand converts them.
                    val text = formula.substring(start, index)
                    tokens.add(Token(if (isDecimal) TokenType.DECIMAL else TokenType.INTEGER, text, start))
                }
                // A text ends only at the same quote that opened it, so 'say "hi"' keeps the
                // double quotes.
                char == '"' || char == '\'' -> {
                    val text = StringBuilder()
                    index++
                    while (true) {
                        // Running off the end before the closing quote fails, e.g. for 'abc.
                        check(index < formula.length) { "Parsing error: unterminated text starting at index $start" }
                        val current = formula[index]
                        if (current == char) {
                            index++
                            break
                        }
                        // A backslash is dropped and the next character is taken literally: \"
                        // gives ", \\ gives \, and \n gives n, not a newline. A backslash as the
                        // last character is kept and then fails the unterminated check.
                        if (current == '\\' && index + 1 < formula.length) {
                            index++
                        }
                        text.append(formula[index])
                        index++
                    }
                    tokens.add(Token(TokenType.TEXT, text.toString(), start))
                }
                char == '{' -> {
                    // The path ends at the first closing brace, so braces cannot nest and a path
                    // cannot contain }.
                    val end = formula.indexOf('}', index + 1)
                    check(end >= 0) { "Parsing error: unterminated path starting at index $start" }
                    // Spaces inside the braces are trimmed, so { ../age } becomes ../age.
                    tokens.add(Token(TokenType.PATH, formula.substring(index + 1, end).trim(), start))
                    index = end + 1
                }
                char.isLetter() || char == '_' -> {
                    // Words are matched case-sensitively below, so "AND" or "True" become
                    // identifiers.
                    while (index < formula.length && (formula[index].isLetterOrDigit() || formula[index] == '_')) index++
                    val word = formula.substring(start, index)
                    tokens.add(when (word) {
                        in wordOperators -> Token(TokenType.OPERATOR, word, start)
                        "true", "false" -> Token(TokenType.BOOLEAN, word, start)
                        else -> Token(TokenType.IDENTIFIER, word, start)
                    })
                }
                char == '(' -> {
                    tokens.add(Token(TokenType.LEFT_PARENTHESIS, "(", start))
                    index++
                }
                char == ')' -> {
                    tokens.add(Token(TokenType.RIGHT_PARENTHESIS, ")", start))
                    index++
                }
                char == ',' -> {
                    tokens.add(Token(TokenType.COMMA, ",", start))
                    index++
                }
                else -> {
                    // The two-character form is tried first, so "<=" is one token, not "<" then
                    // "=". "==" is not an operator and becomes two "=" tokens, and a lone "!"
                    // fails.
                    val twoCharacters = formula.substring(index, minOf(index + 2, formula.length))
                    val symbol = when {
                        // At the end of the formula twoCharacters holds a single character, which
                        // this branch can still match.
                        twoCharacters in operatorBuilders -> twoCharacters
                        char.toString() in operatorBuilders -> char.toString()
                        else -> throw IllegalStateException("Parsing error: unexpected character '$char' at index $index")
                    }
                    tokens.add(Token(TokenType.OPERATOR, symbol, start))
                    // Skips both characters of a two-character operator.
                    index += symbol.length
                }
            }
        }
        return tokens
    }
}
