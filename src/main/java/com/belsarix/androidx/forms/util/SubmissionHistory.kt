/*
 * Stores, in private shared preferences, how many days of submission history to keep, defaulting
 * to 7. It turns that count into the oldest instant still kept.
 */
package com.belsarix.androidx.forms.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import arrow.core.Option
import arrow.core.none
import arrow.core.some
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class SubmissionHistory(context: Context) {
  @JvmField
  val preferences: SharedPreferences = context.getSharedPreferences("submissions_preferences", Context.MODE_PRIVATE)

  var submissionHistoryDaysLimit: Int
    get() = preferences.getInt("submissions_limit", 7)

  set(limit) =
    preferences.edit {
      putInt("submissions_limit", if (limit == -1) 7 else limit)
    }

  /**
   * @return the instant in the past which is configured to restrict submission history
   */
  val submissionAgeLimit: Option<Instant>
    get() {
      val daysLimit = submissionHistoryDaysLimit

      // A limit of 0, or -1 if stored, means no cutoff. For example, 7 gives the current instant
      // minus 7 days.
      return when(daysLimit) {
        -1,
        0 -> {
          none()
        }
        else -> Instant.now().minus(Duration.ofDays(daysLimit.toLong())).some()
      }
    }


}
