package com.belsarix.androidx.forms.data.answers

import arrow.core.Either
import arrow.core.Option
import arrow.core.some
import arrow.core.toOption

/**
 * An answer whose value is computed, see [computeAnswer] and [computeAnswers].
 * Each default implementation calls the other, so implementers override at least one.
 */
interface ComputedAnswer<ComputedT> : Answer {
    /**
     * When computeAnswers returns a list, only its first element is used and an empty list gives
     * None; if neither method is overridden, each calls the other without end.
     */
    fun <ContextAnswerT : VariableAnswer> computeAnswer(contextAnswer: ContextAnswerT): Option<ComputedT> =
            computeAnswers(contextAnswer).fold(ifLeft = { answerList -> answerList.firstOrNull().toOption() },
                    ifRight = { singleAnswer -> singleAnswer.some() })

    /**
     * Return the computed value as [Either.Right], or a [List] of values as [Either.Left].
     * Default implementation returns the value of [computeAnswer] as [Either.Right], or an empty
     * [List] as [Either.Left] when there is none.
     * @param contextAnswer answer to a question defining context for this answer
     */
    fun <ContextAnswerT : VariableAnswer> computeAnswers(contextAnswer: ContextAnswerT): Either<List<ComputedT>, ComputedT> =
            computeAnswer(contextAnswer).toEither { emptyList() }
}
