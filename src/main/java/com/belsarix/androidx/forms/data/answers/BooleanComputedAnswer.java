/*
 * Declares three shared BooleanComputedAnswer constants that ignore the context answer.
 * ALWAYS_TRUE and ALWAYS_FALSE yield a fixed Some value and a Right holding the same boolean.
 * EMPTY yields an empty Option and a Left holding an empty list.
 */
package com.belsarix.androidx.forms.data.answers;

import arrow.core.Either;
import arrow.core.Option;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface BooleanComputedAnswer extends ComputedAnswer<Boolean> {
    BooleanComputedAnswer ALWAYS_TRUE = new BooleanComputedAnswer() {
        // These are built once per instance and returned on every call, so all callers share the
        // same Option and Either objects.
        public final Option<Boolean> JUST_TRUE = Option.Companion.just(true);
        public final Either<List<Boolean>, Boolean> EITHER_TRUE = Either.Right.Companion.invoke(true);

        @Override
        public <ContextAnswerT extends VariableAnswer> Option<Boolean> computeAnswer(ContextAnswerT contextAnswer) {
            return JUST_TRUE;
        }

        @Override
        public <ContextAnswerT extends VariableAnswer> Either<List<Boolean>, Boolean> computeAnswers(ContextAnswerT contextAnswer) {
            return EITHER_TRUE;
        }
    };

    BooleanComputedAnswer ALWAYS_FALSE = new BooleanComputedAnswer() {
        // These mirror ALWAYS_TRUE with false and are likewise cached, so every call returns the
        // same objects.
        public final Option<Boolean> JUST_FALSE = Option.Companion.just(false);
        public final Either<List<Boolean>, Boolean> EITHER_FALSE = Either.Right.Companion.invoke(false);

        @Override
        public <ContextAnswerT extends VariableAnswer> Option<Boolean> computeAnswer(ContextAnswerT contextAnswer) {
            return JUST_FALSE;
        }

        @Override
        public <ContextAnswerT extends VariableAnswer> Either<List<Boolean>, Boolean> computeAnswers(ContextAnswerT contextAnswer) {
            return EITHER_FALSE;
        }
    };

    /**
     * EMPTY signals that there is no result: computeAnswer gives none, and computeAnswers gives a
     * Left with an empty list instead of a Right.
     */
    BooleanComputedAnswer EMPTY = new BooleanComputedAnswer() {
        @Override
        public <ContextAnswerT extends VariableAnswer> Option<Boolean> computeAnswer(ContextAnswerT contextAnswer) {
            return Option.Companion.empty();
        }

        @Override
        public <ContextAnswerT extends VariableAnswer> Either<List<Boolean>, Boolean> computeAnswers(ContextAnswerT contextAnswer) {
            // Unlike the constants above, this creates a new Left on each call.
            return Either.Left.Companion.invoke(CollectionsKt.emptyList());
        }
    };

}
