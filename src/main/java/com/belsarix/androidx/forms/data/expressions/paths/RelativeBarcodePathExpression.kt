/*
 * Exposes the raw barcode string of an answer found along a path relative to a computed compound
 * answer, as a computed text answer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import arrow.core.toOption

import com.belsarix.androidx.forms.data.answers.BarcodeAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.BarcodeQuestion

class RelativeBarcodePathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: BarcodeQuestion
) :
    RelativeScalarPathExpression<String, BarcodeAnswer>(
        answer,
        path,
        questionAtPath,
        { answer: BarcodeAnswer -> answer.barcodeValue.flatMap { data -> data.rawValue.toOption() } }.left(),
        BarcodeAnswer::class.java
    ), TextComputedAnswer
