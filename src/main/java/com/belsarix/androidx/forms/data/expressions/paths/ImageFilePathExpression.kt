/*
 * Exposes an image file question's answer at a static path as a computed File, passing fileValue
 * wrapped in Left and the ImageFileAnswer class to the scalar base.
 */
package com.belsarix.androidx.forms.data.expressions.paths

import arrow.core.left
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.answers.ImageFileComputedAnswer
import com.belsarix.androidx.forms.data.questions.ImageFileQuestion
import java.io.File

class ImageFilePathExpression(
    path: StaticPath,
    questionAtPath: ImageFileQuestion
) : ScalarPathExpression<File, ImageFileAnswer>(
    path, questionAtPath, ImageFileAnswer::fileValue.left(),
    ImageFileAnswer::class.java
), ImageFileComputedAnswer
