package com.belsarix.androidx.forms.data.expressions.operators

import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse

import com.belsarix.androidx.forms.data.answers.BooleanComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression

/**
 * Implementation of Logical XOR on two
 * [BooleanComputedAnswer] objects
 *
 * @property leftExpression The first of the two objects to perform logical XOR against.
 * @property rightExpression The second of the two objects to perform logical XOR against.
 */
class LogicalXorOperator(
  val leftExpression: BooleanComputedAnswer,
  val rightExpression: BooleanComputedAnswer
) : Expression<Boolean>(), BooleanComputedAnswer {
  /**
   * Always returns Some. A missing side counts as false, so missing XOR true gives Some(true) and
   * missing XOR missing gives Some(false).
   */
  override fun <ContextAnswerT : VariableAnswer> computeAnswer(answer: ContextAnswerT): Option<Boolean> {
    val lExpr = leftExpression.computeAnswer(answer).getOrElse { false }
    val rExpr = rightExpression.computeAnswer(answer).getOrElse { false }
    // XOR is symmetric, so the reversed operand order does not change the result.
    return Some(rExpr xor lExpr)
  }
}
