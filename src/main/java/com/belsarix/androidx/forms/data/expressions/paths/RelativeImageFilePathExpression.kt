/*
 * Specializes the relative scalar path expression for image file questions, reading a java.io.File
 * from the ImageFileAnswer at the static path and exposing it as an ImageFileComputedAnswer.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left

import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.answers.ImageFileComputedAnswer
import com.belsarix.androidx.forms.data.expressions.ComputedCompoundAnswer
import com.belsarix.androidx.forms.data.questions.ImageFileQuestion

import java.io.File

/**
 * Non-String extractors such as fileValue are wrapped in Left, unlike the Right used by the text,
 * email, password and phone variants, so the base class receives them on a different branch.
 */
class RelativeImageFilePathExpression(
    answer: ComputedCompoundAnswer,
    path: StaticPath,
    questionAtPath: ImageFileQuestion
) : RelativeScalarPathExpression<File, ImageFileAnswer>(
    answer,
    path,
    questionAtPath,
    ImageFileAnswer::fileValue.left(), ImageFileAnswer::class.java
), ImageFileComputedAnswer
