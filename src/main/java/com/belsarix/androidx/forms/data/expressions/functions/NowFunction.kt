/*
 * Reads the system clock on each evaluation and ignores the context answer, so two evaluations of
 * one formula can differ.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import arrow.core.Option
import arrow.core.some
import com.belsarix.androidx.forms.data.answers.TimestampComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import org.threeten.bp.Instant

/**
 * The current instant, read anew on every evaluation.
 */
object NowFunction : Expression<Instant>(), TimestampComputedAnswer {
  /**
   * Always Some; the shared object holds no state between calls.
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Instant> =
    Instant.now().some()
}
