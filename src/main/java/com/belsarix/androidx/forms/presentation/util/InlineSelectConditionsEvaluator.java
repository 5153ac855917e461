/*
 * Decides whether a selection question may be shown inline: every check must pass, namely a screen
 * that is not small, no options filter formula, a bounded option count, at least one option, and
 * no over-long label. Tablets get larger limits through KotlinUtils.isTablet. Checks run left to
 * right and stop at the first failure.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.content.Context;
import android.content.res.Configuration;

import com.belsarix.androidx.forms.data.answers.SelectionUserInputAnswer;
import com.belsarix.androidx.forms.data.questions.SelectionFormField;
import com.belsarix.androidx.forms.util.KotlinUtils;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class InlineSelectConditionsEvaluator {
   public static final InlineSelectConditionsEvaluator INSTANCE = new InlineSelectConditionsEvaluator();

   public static final boolean shouldInlineSelectShow(SelectionUserInputAnswer inputAnswer, Context context) {
      // Example: a phone with five options, one labelled with 20 characters, passes the count
      // check but fails the label check, so this returns false.
      return INSTANCE.checkIfScreenSizeOptimum(context.getResources().getConfiguration()) && !INSTANCE.checkIfQuestionFilterable(inputAnswer) && INSTANCE.checkIfOptionCountIsValid(inputAnswer, context) && inputAnswer.getAnsweredQuestion().countOptionItems() != 0 && !INSTANCE.checkIfSelectOptionsContainLengthyLabels(context, inputAnswer);
   }

   public final int getMaxCharacterCount(Context context) {
      return KotlinUtils.isTablet(context) ? 26 : 18;
   }

   // Screen size bits of the layout; 1 is a small screen
   public final boolean checkIfScreenSizeOptimum(Configuration configuration) {
      return (configuration.screenLayout & 15) != 1;
   }

   public final boolean checkIfSelectOptionsContainLengthyLabels(Context context, SelectionUserInputAnswer inputAnswer) {
      SelectionFormField question = inputAnswer.getAnsweredQuestion();
      Iterator iterator = RangesKt.until(0, question.countOptionItems()).iterator();

      while(iterator.hasNext()) {
         int it = ((IntIterator)iterator).nextInt();
         // The limit is strict: a phone label of exactly 18 characters passes, 19 fails. With no
         // options the loop does not run and the result is false.
         if (question.getOptionItemLabel(it).length() > INSTANCE.getMaxCharacterCount(context)) {
            return true;
         }
      }

      return false;
   }

   public final boolean checkIfOptionCountIsValid(SelectionUserInputAnswer inputAnswer, Context context) {
      int itemsCount = inputAnswer.getAnsweredQuestion().countOptionItems();
      // Limits are inclusive: 12 options pass on a tablet, while 7 fail on a phone.
      return KotlinUtils.isTablet(context) ? itemsCount <= 12 : itemsCount <= 6;
   }

   public final boolean checkIfQuestionFilterable(SelectionUserInputAnswer inputAnswer) {
      return inputAnswer.getAnsweredQuestion().getOptionsFilterFormula().length() > 0;
   }

   private InlineSelectConditionsEvaluator() {
   }
}
