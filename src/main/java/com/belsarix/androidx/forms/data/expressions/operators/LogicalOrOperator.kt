package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * Implementation of Logical OR on two
 * [BooleanComputedAnswer] objects
 *
 * @property leftExpression The first of the two objects to perform logical OR against.
 * @property rightExpression The second of the two objects to perform logical OR against.
 */
class LogicalOrOperator(
  val leftExpression: BooleanComputedAnswer,
  val rightExpression: BooleanComputedAnswer
) : Expression<Boolean>(), BooleanComputedAnswer {
  /**
   * Always returns Some; a side whose answer is missing never makes the whole result missing.
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> {
    // Both sides are always evaluated; a missing answer counts as false
    val left = leftExpression.computeAnswer(answer).getOrElse { false }
    val right = rightExpression.computeAnswer(answer).getOrElse { false }
    // For example, missing OR missing gives Some(false), and missing OR true gives Some(true).
    return Some(left || right)
  }
}
