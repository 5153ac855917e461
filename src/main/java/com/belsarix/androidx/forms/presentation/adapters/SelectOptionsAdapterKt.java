/*
 * Decides whether a single option value passes a filter expression: the value is set on the answer
 * as a transient value, the expression is computed against that answer, and the result is read as
 * a boolean.
 */
package com.belsarix.androidx.forms.presentation.adapters;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;
import arrow.core.PredefKt;
import arrow.core.Some;

import com.belsarix.androidx.forms.data.answers.BitSetAnswer;
import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer;

import kotlin.NoWhenBranchMatchedException;

public final class SelectOptionsAdapterKt {
   public static final boolean itemValueSatisfiesFilterExpression(BitSetAnswer answer, String itemValue, BooleanComputedAnswer filterExpression) {
      try {
         // Temporarily expose the item value so the filter expression can be evaluated against it
         answer.setTransientValue(OptionKt.some(itemValue));
         Option result = filterExpression.computeAnswer(answer);
         boolean satisfied;
         // An expression that produces no value counts as not satisfied.
         if (result instanceof None) {
            satisfied = false;
         } else {
            if (!(result instanceof Some)) {
               throw new NoWhenBranchMatchedException();
            }

            Boolean it = (Boolean)((Some)result).getT();
            PredefKt.identity(it);
            satisfied = (Boolean)it;
         }

         return satisfied;
      } finally {
         // Runs in finally, so the answer is not left holding the item value even when
         // computeAnswer throws.
         answer.setTransientValue(OptionKt.none());
      }
   }
}
