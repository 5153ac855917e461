/*
 * Gives the location viewer screens the repository's active submission and looks up answers in a
 * submission by a path string. Each lookup resolves the string to a StaticPath through the shared
 * StaticPathCache. It then collects the answers of the requested class at that path and keeps the
 * first. If the path fails the KotlinUtils.isSome check, or nothing of that class is found, it
 * throws IllegalStateException instead of returning, so callers get an answer or an exception.
 */
package com.belsarix.androidx.forms.ui.forms.viewers.location;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import arrow.core.Option;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.LocationAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.expressions.paths.PathExpressionKt;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath;
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.util.KotlinUtils;

import kotlin.collections.CollectionsKt;

public final class LocationViewViewModel extends AndroidViewModel {
   /**
    * Source of the active submission, fixed for the view model's lifetime.
    */
   public final FormsRepository formsRepository;

   public LocationViewViewModel(FormsApplication application, FormsRepository formsRepository) {
      super(application);
      this.formsRepository = formsRepository;
   }

   /**
    * Hands back the repository's own LiveData, so observers see exactly what the repository emits.
    * The Option makes a missing submission an empty value rather than a null.
    */
   public final LiveData<Option<FormSubmission>> getFormSubmission() {
      return this.formsRepository.getActiveSubmission();
   }

   // Resolves the path and returns the first repeatable answer found there, failing if either is missing.
   public final RepeatableAnswer findRepeatableAnswerInSubmission(Submittable submission, String answerPath) {
      StaticPath path = StaticPathCache.INSTANCE.get(answerPath);
      if (!KotlinUtils.isSome(path)) {
         // The caller's path string goes into the message, so a failure points straight at the bad
         // input.
         String message = "Answer path must be valid, '" + answerPath + "' given";
         throw new IllegalStateException(message.toString());
      }
      // When several repeatable answers sit at the path, only the first in the order
      // findAnswersAtPath returns is used and the rest are ignored.
      RepeatableAnswer answer = CollectionsKt.firstOrNull(PathExpressionKt.findAnswersAtPath(submission, path, RepeatableAnswer.class));
      if (!KotlinUtils.isSome(answer)) {
         String message = "No repeatable answer found at path '" + answerPath + "'";
         throw new IllegalStateException(message.toString());
      }
      return answer;
   }

   // Resolves the path and returns the first location answer found there, failing if either is missing.
   public final LocationAnswer findLocationAnswerInSubmission(Submittable submission, String answerPath) {
      StaticPath path = StaticPathCache.INSTANCE.get(answerPath);
      if (!KotlinUtils.isSome(path)) {
         String message = "Answer path must be valid, '" + answerPath + "' given";
         throw new IllegalStateException(message.toString());
      }
      // Same resolve-then-take-first flow as findRepeatableAnswerInSubmission; only the answer
      // class filtered and the error text differ.
      LocationAnswer answer = CollectionsKt.firstOrNull(PathExpressionKt.findAnswersAtPath(submission, path, LocationAnswer.class));
      if (!KotlinUtils.isSome(answer)) {
         String message = "No location answer found at path '" + answerPath + "'";
         throw new IllegalStateException(message.toString());
      }
      return answer;
   }
}
