/*
 * Supplies EMPTY, a shared TextComputedAnswer that computes nothing. computeAnswer returns an
 * empty Option and computeAnswers returns a Left holding an empty list, whatever context answer is
 * given.
 */
package com.belsarix.androidx.forms.data.answers;

import arrow.core.Either;
import arrow.core.Option;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface TextComputedAnswer extends ComputedAnswer<String> {
    TextComputedAnswer EMPTY = new TextComputedAnswer() {
        @Override
        public <ContextAnswerT extends VariableAnswer> Option<String> computeAnswer(ContextAnswerT contextAnswer) {
            return Option.Companion.empty();
        }

        @Override
        public <ContextAnswerT extends VariableAnswer> Either<List<String>, String> computeAnswers(ContextAnswerT contextAnswer) {
            return Either.Left.Companion.invoke(CollectionsKt.emptyList());
        }
    };
}
