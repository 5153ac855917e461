/*
 * Runs an Arrow monad-filter comprehension over Option. It hands the suspend block fx to Option's
 * MonadFilter fx, then casts the result back to Option<B>.
 */
package com.belsarix.androidx.forms.util;

import arrow.core.Option;
import arrow.core.extensions.option.monadFilter.OptionMonadFilterKt;
import arrow.typeclasses.MonadFilterSyntax;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class OptionKt {
  public static <B> Option<B> bindingFilter(Function2<? super MonadFilterSyntax<Object>, ? super Continuation<? super B>, ? extends Object> fx) {
    return (Option<B>) OptionMonadFilterKt.getMonadFilter_singleton().getFx().monadFilter((Function2) fx);
  }
}
