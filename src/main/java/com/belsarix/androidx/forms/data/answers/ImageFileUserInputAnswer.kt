/*
 * Base for answers whose value is an optional image file, serialized as its path. A restored path
 * is kept only if the file exists. For initial values, a string that does not resolve to a file is
 * decoded as base64 into a newly named file in the application's file storage. hasAnswer requires
 * an existing, readable, non-empty file, and discardFile deletes the file from disk before
 * clearing the value.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.toOption

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.questions.ImageFileFormField
import com.belsarix.androidx.forms.util.IOUtils

import java.io.File
import java.util.UUID

import okio.ByteString.Companion.decodeBase64

abstract class ImageFileUserInputAnswer<AnswerT : ImageFileAnswer>(
    override val submission: Submittable,
    field: ImageFileFormField<*>,
    override val answerToParentQuestion: VariableAnswer
) : ScalarUserInputAnswer<ImageFileAnswer, File>(submission, field, answerToParentQuestion),
        ImageFileAnswer {
    abstract override val answeredQuestion: ImageFileFormField<*>

    /**
     * Equal values are ignored, so change tracking and notification fire only when the file
     * changes.
     */
    override var fileValue: Option<File> = none()
        set(value) {
            if (field != value) {
                field = value
                updateChangeTrackingAttributes()
                notifyAnswerChanged()
            }
        }

    /**
     * For FileAnswer-<uuid>.jpg the identifier is the uuid; with no file it is the empty string.
     */
    override val fileIdentifier get() =
        fileValue.fold({ "" }) {
            it.nameWithoutExtension.removePrefix("FileAnswer-")
        }

    override fun evaluateSerializableStringValue(): String {
        return fileValue.fold({ "" }) { it.path }
    }

    /**
     * Image answers have no text form.
     */
    override fun evaluatePresentableTextValue(): String? = null

    override fun restoreFromSerializedStringValue(serializedValue: String) {
        // A path to a missing file restores as none rather than as a File that does not exist.
        fileValue = Option.fromNullable(File(serializedValue).takeIf { it.exists() })
    }

    override fun restoreFromInitialSerializedStringValue(stringValue: String) {
        this.restoreFromSerializedStringValue(stringValue)

        // If the discrete answer file doesn't exist, we had a non-null initial serialized value of
        // (what we think is) the base64 representation of a byte stream, so let's parse & save that!
        if (fileValue.isEmpty()) {
            // Without a repository or an application context, the decoding step is skipped and the
            // answer stays empty.
            submission.answeredForm.parentRepository.orNull()?.let { repository ->
                repository.formsApplication?.let { context ->
                    try {
                        // getFileStreamPath places the generated name in the application's private
                        // files directory.
                        val answerFile = context.getFileStreamPath(generateNameForAnswerFile())
                        val fileBytes =
                            stringValue.decodeBase64()?.toByteArray()
                        IOUtils.copyFile(fileBytes, answerFile)
                        fileValue = answerFile.toOption()
                    } catch (e: Throwable) {
                        // Any failure is logged, and because the assignment comes after the copy,
                        // fileValue stays none.
                        FormsLog.logError(context, "ImageFileUserInputAnswer", "restoreFromInitialSerializedStringValue", e)
                    }
                }
            }
        }
    }

    override fun calculateAnswer(): Boolean {
        val oldValue = fileValue
        coordinateAnswerCalculation()
        // File equality compares paths, so a different path to the same file counts as a change.
        return oldValue != fileValue
    }

    override fun performAnswerCalculation() {
        answeredQuestion.calculateAnswer(this).fold(
            { clearAnswer() },
            { fileValue = it.toOption() }
        )
    }

    override fun performInitialAnswerCalculation() {
        answeredQuestion.calculatedInitialAnswer(this).fold(
            { calculateStaticInitialAnswer() },
            { fileValue = it.toOption() }
        )
    }

    override fun hasAnswer(): Boolean {
        return fileValue.fold({ false }) {
            try {
                // A zero-byte file counts as unanswered.
                it.exists() && it.canRead() && it.length() >= 1L
            } catch (e: SecurityException) {
                false // An inaccessible file counts as no answer
            }
        }
    }

    override fun clearAnswer() {
        fileValue = none()
    }

    /**
     * Only an existing file is deleted and cleared; a value that points at a missing file is left
     * set.
     */
    override fun discardFile() {
        (fileValue as? Some<File>)?.let {
            val file = it.t
            if (file.exists()) {
                file.delete()
                fileValue = none<File>()
            }
        }
    }

    override fun toString(): String {
        return "${javaClass.simpleName}[path=$path, answer=$fileValue]"
    }

    companion object {
        /** Generates a unique file name for a new answer image. */
        @JvmStatic
        fun generateNameForAnswerFile(): String = "FileAnswer-${UUID.randomUUID()}.jpg"
    }
}
