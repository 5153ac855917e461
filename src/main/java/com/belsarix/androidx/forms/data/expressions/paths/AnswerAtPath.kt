package com.belsarix.androidx.forms.data.expressions.paths

import com.belsarix.androidx.forms.data.answers.VariableAnswer

/**
 * Receiver form of [findAnswersAtPath].
 */
fun <ResultAnswerT : VariableAnswer> VariableAnswer.findAnswersAtPath(
    path: StaticPath,
    c: Class<ResultAnswerT>
): List<ResultAnswerT> = findAnswersAtPath(this, path, c)
