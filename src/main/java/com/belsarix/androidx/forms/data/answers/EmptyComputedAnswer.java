/*
 * Provides one shared ComputedAnswer over Object that never produces a value. computeAnswer
 * returns an empty Option and computeAnswers returns a Left wrapping an empty list, whatever
 * context answer is passed.
 */
package com.belsarix.androidx.forms.data.answers;

import arrow.core.Either;
import arrow.core.Option;

import kotlin.collections.CollectionsKt;

public final class EmptyComputedAnswer implements ComputedAnswer<Object> {
    public static final EmptyComputedAnswer INSTANCE = new EmptyComputedAnswer();

    @Override
    public <ContextAnswerT extends VariableAnswer> Option computeAnswer(ContextAnswerT contextAnswer) {
        return Option.Companion.empty();
    }

    @Override
    public <ContextAnswerT extends VariableAnswer> Either computeAnswers(ContextAnswerT contextAnswer) {
        return Either.Left.Companion.invoke(CollectionsKt.emptyList());
    }
}
