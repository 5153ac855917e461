/*
 * Selects, from the repeatable answers a path evaluates to, the compound answer at a position
 * given by a numeric expression. computeAnswers evaluates indexedPath against the context answer,
 * then hands either its list or its single result, plus an index from computeIndex, to the
 * matching collector. Every result comes back as a Left list, empty when no index or element
 * exists.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.Either
import arrow.core.Option
import arrow.core.left
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.NumericComputedAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedRepeatableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.questions.CompoundQuestion

class IndexPathExpression(
    private val indexedPath: ComputedRepeatableAnswer,
    private val indexExpression: NumericComputedAnswer,
    internal val questionAtIndices: CompoundQuestion
) : Expression<CompoundAnswer>(),
    ComputedCompoundAnswer
{

    override fun <ContextAnswerT : VariableAnswer> computeAnswers(
        answer: ContextAnswerT
    ): Either<List<CompoundAnswer>, CompoundAnswer> =
        indexedPath.computeAnswers(answer).fold(
            { indexedAnswers ->
                collectAnswersAtIndex(indexedAnswers, computeIndex(answer, indexExpression))
            },
            {
                collectAnswerAtIndex(it, computeIndex(answer, indexExpression))
            }
        )

    // The numeric result is narrowed with toInt, so a Double 1.9 gives index 1; an empty computed
    // answer yields None.
    fun <ContextAnswerT : VariableAnswer> computeIndex(answer: ContextAnswerT, expression: NumericComputedAnswer): Option<Int> =
        expression.computeAnswer(answer).map { it.toInt() }

    // Keeps only the repeatables long enough for the index, so index 1 over lists of sizes 3, 1
    // and 2 returns two answers; a negative index returns none.
    fun collectAnswersAtIndex(
        indexedAnswers: List<RepeatableAnswer>,
        index: Option<Int>
    ): Either<List<CompoundAnswer>, CompoundAnswer> =
        index
            .flatMap { i ->
                indexedAnswers
                    .filter { i >= 0 && i < it.answers.size }
                    .map { it.answers[i] }
                    .let { if (it.isEmpty()) null else it }
                    .toOption()
            }
            .fold(
                { emptyList<CompoundAnswer>().left() },
                { it.left() }
            )

    // getOrNull gives null for a negative or out-of-range index, which becomes an empty list.
    fun collectAnswerAtIndex(
        answer: RepeatableAnswer,
        index: Option<Int>
    ): Either<List<CompoundAnswer>, CompoundAnswer> =
        index
            .flatMap { index ->
                answer.answers.getOrNull(index).toOption()
            }
            .fold(
                { emptyList<CompoundAnswer>().left() },
                { listOf(it).left() }
            )

}
