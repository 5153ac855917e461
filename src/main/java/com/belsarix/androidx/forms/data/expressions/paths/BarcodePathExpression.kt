/*
 * Reads a barcode question's answer at a static path as text. The extractor, wrapped in Left,
 * yields an empty Option when no barcode exists or its raw value is null.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.BarcodeAnswer
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.questions.BarcodeQuestion

class BarcodePathExpression(
    path: StaticPath,
    questionAtPath: BarcodeQuestion
) : ScalarPathExpression<String, BarcodeAnswer>(
    path, questionAtPath, { answer: BarcodeAnswer ->
        answer.barcodeValue.flatMap {
            it.rawValue.toOption()
        }
    }.left(),
    BarcodeAnswer::class.java
),
    TextComputedAnswer
