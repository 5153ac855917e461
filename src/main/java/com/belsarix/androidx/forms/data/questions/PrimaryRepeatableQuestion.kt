package com.belsarix.androidx.forms.data.questions

import com.belsarix.androidx.forms.data.answers.ImageFileAnswer
import com.belsarix.androidx.forms.data.answers.LocationAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.findAnswersAtPath

/**
 * The question of a repeat's rows that the repeat is mainly about, such as the location or the
 * image of each row, at [path] relative to a row.
 */
sealed class PrimaryRepeatableQuestion {
    abstract val path: StaticPath
    abstract val question: Question<*>
}

class LocationPrimaryRepeatableQuestion(override val path: StaticPath, override val question: LocationQuestion) :
    PrimaryRepeatableQuestion() {

    /**
     * The answers to the location question, one per row, in row order.
     */
    fun findAnswersToPrimaryQuestion(answer: RepeatableAnswer): List<LocationAnswer> =
        answer.answers.flatMap { row -> findAnswersAtPath(row, path, LocationAnswer::class.java) }
}

class ImageFilePrimaryRepeatableQuestion(override val path: StaticPath, override val question: ImageFileQuestion) :
    PrimaryRepeatableQuestion() {

    fun findAnswersToPrimaryQuestion(answer: RepeatableAnswer): List<ImageFileAnswer> =
        answer.answers.flatMap { row -> findAnswersAtPath(row, path, ImageFileAnswer::class.java) }
}
