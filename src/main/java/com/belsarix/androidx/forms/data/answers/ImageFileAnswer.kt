/*
 * Scalar answer holding an optional image file, typed to answer an ImageFileQuestion.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option

import com.belsarix.androidx.forms.data.questions.ImageFileQuestion

import java.io.File

interface ImageFileAnswer : ScalarVariableAnswer<ImageFileAnswer, File> {

    override val answeredQuestion: ImageFileQuestion

    var fileValue: Option<File>

    val fileIdentifier: String

    fun discardFile()
}
