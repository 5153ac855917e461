package com.belsarix.androidx.forms.data.uplink

import com.belsarix.androidx.forms.data.answers.Submittable.PersistentState
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService
import com.belsarix.androidx.forms.data.network.HttpUrls
import com.belsarix.androidx.forms.data.network.childText
import com.belsarix.androidx.forms.data.network.parseDocument
import com.belsarix.androidx.forms.data.source.database.FormDao
import com.belsarix.androidx.forms.data.source.database.FormSubmissionDao
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.data.source.database.vo.UncheckedFormSubmission
import com.belsarix.androidx.forms.net.legacy.BinaryUploadTracker
import com.belsarix.androidx.forms.util.serializeToString

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.IOException

import javax.xml.parsers.DocumentBuilderFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.threeten.bp.Instant

/**
 * Uploads one stored submission: its binary files first (each tracked by [BinaryUploadTracker] until
 * the server confirms it holds the file), then its answers to the form's own submission URL or the
 * device's one. The submission moves through UPLOADING_BINARY_FILES, UPLOADING, SAVED_AND_UPLOADED and
 * SAVED_AND_SUBMISSION_CONFIRMED once the server's receipt names it; a failure leaves it UPLOAD_FAILED
 * with the error's message.
 */
class FormSubmissionUpload(
    private val backendService: BelsaRixBackendWebService,
    private val httpUrls: HttpUrls,
    private val formDao: FormDao,
    private val submissionDao: FormSubmissionDao
) {

    fun upload(key: SubmissionKey): Completable = Completable.fromAction { uploadBlocking(key) }

    fun uploadBlocking(key: SubmissionKey) {
        val view = submissionDao.findFormSubmissionByLocalIdInner(key.submissionId).blockingFirst().firstOrNull()
            ?: throw NoSuchElementException("No submission $key")
        val definition = formDao.findFormDefinitionByLocalIdInner(key.formId).blockingFirst().firstOrNull()
            ?: throw NoSuchElementException("No form ${key.formId}")
        val fieldsById = definition.questions.associateBy { it.localId }
        val binaries = view.answers.mapNotNull { answer ->
            val field = fieldsById[answer.questionLocalId]
            val file = answer.answerValue.takeIf { it.isNotEmpty() }?.let { File(it) }
            if (field?.type in FILE_TYPES && file != null && file.isFile) answer.localId to file else null
        }.toMap()

        var submission = view.submission
        try {
            submission = moveTo(submission, PersistentState.UPLOADING_BINARY_FILES)
            binaries.values.forEach { uploadBinary(it) }

            submission = moveTo(submission, PersistentState.UPLOADING)
            val form = definition.form
            val url = form.customSubmissionUrl.ifEmpty { httpUrls.uploadFormSubmission(form.remoteId) }
            val receipt = backendService.uploadFormSubmission(url, BelsaRixBackendWebService.XML_HEADERS, buildAnswers(submission, view.answers, fieldsById, binaries))
                .await()
                .parseDocument()
                .documentElement
            submission = moveTo(submission.copy(submittedAt = Instant.now()), PersistentState.SAVED_AND_UPLOADED)
            binaries.values.forEach { BinaryUploadTracker.stopTracking(binaryId(it)) }

            check(receipt.childText("id") == submission.generatedRemoteId) { "The server's receipt names another submission" }
            moveTo(submission, PersistentState.SAVED_AND_SUBMISSION_CONFIRMED)
        } catch (e: Exception) {
            if (submission.state != PersistentState.SAVED_AND_UPLOADED) {
                moveTo(submission, PersistentState.UPLOAD_FAILED, e.message ?: e.javaClass.name)
            }
            throw e
        }
    }

    private fun moveTo(submission: PersistentFormSubmission, state: PersistentState, error: String = ""): PersistentFormSubmission {
        val moved = submission.copy(state = state, lastErrorMessage = error, lastUpdatedAt = Instant.now())
        submissionDao.updateSubmissionBlocking(moved)
        // A sent or failed submission is new to the user until the submissions tab is shown.
        if (state == PersistentState.SAVED_AND_SUBMISSION_CONFIRMED || state == PersistentState.UPLOAD_FAILED) {
            submissionDao.addUncheckedFormSubmissionBlocking(UncheckedFormSubmission(0L, moved.localId))
        }
        return moved
    }

    /**
     * Puts the file unless the tracker knows it was put, then has the server confirm it holds a file
     * of the same size; an unconfirmed file is tracked as not uploaded again.
     */
    fun uploadBinary(file: File) {
        val binaryId = binaryId(file)
        if (BinaryUploadTracker.isUploadConfirmed(binaryId)) return
        if (!BinaryUploadTracker.isUploaded(binaryId)) {
            BinaryUploadTracker.startTracking(binaryId)
            backendService.uploadBinary(
                httpUrls.binary(binaryId),
                BelsaRixBackendWebService.XML_HEADERS,
                file.asRequestBody(BINARY_MEDIA_TYPE)
            ).toSingleDefault(Unit).await()
            BinaryUploadTracker.uploadCompleted(binaryId)
        }
        val confirmation = backendService.confirmBinary(httpUrls.binary(binaryId), BelsaRixBackendWebService.XML_HEADERS)
            .await()
            .parseDocument()
            .documentElement
        if (confirmation.childText("size")?.toLongOrNull() != file.length()) {
            BinaryUploadTracker.startTracking(binaryId)
            error("The server holds another file as binary $binaryId")
        }
        BinaryUploadTracker.uploadVerified(binaryId)
    }

    /**
     * `<submission id form_id form_version form_namespace><answer path type [binary_id]>value</answer>…</submission>`;
     * a file answer's value is its binary id. The answer's extra attributes are its attributes too.
     */
    fun buildAnswers(
        submission: PersistentFormSubmission,
        answers: List<com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer>,
        fieldsById: Map<Long, PersistentFormField>,
        binaries: Map<Long, File>
    ): RequestBody {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        val root = document.createElement("submission")
        document.appendChild(root)
        val form = formDao.findFormDeclarationByLocalIdInner(submission.formLocalId).blockingFirst().first()
        root.setAttribute("id", submission.generatedRemoteId.orEmpty())
        root.setAttribute("form_id", form.remoteId.toString())
        root.setAttribute("form_version", form.version)
        root.setAttribute("form_namespace", form.modelNamespace.orEmpty())
        answers.forEach { answer ->
            val element = document.createElement("answer")
            answer.extraAttributes?.forEach { (name, value) -> element.setAttribute(name, value) }
            element.setAttribute("path", answer.answerPath)
            element.setAttribute("type", fieldsById[answer.questionLocalId]?.type.orEmpty())
            val binary = binaries[answer.localId]
            if (binary != null) {
                element.setAttribute("binary_id", binaryId(binary))
                element.textContent = binaryId(binary)
            } else {
                element.textContent = answer.answerValue
            }
            root.appendChild(element)
        }
        return document.serializeToString().toRequestBody(BelsaRixBackendWebService.XML_MEDIA_TYPE)
    }

    companion object {

        val FILE_TYPES = setOf("dm:image", "dm:sketch", "dm:signature")

        private val BINARY_MEDIA_TYPE = "application/octet-stream".toMediaType()

        /**
         * The id an answer file goes by: "FileAnswer-<uuid>.jpg" gives "<uuid>", as the answer's
         * file identifier.
         */
        fun binaryId(file: File): String = file.nameWithoutExtension.removePrefix("FileAnswer-")

        /**
         * Waits for the call; an I/O failure comes out as itself, not wrapped, so the worker retries it.
         */
        private fun <T : Any> Single<T>.await(): T {
            try {
                return blockingGet()
            } catch (e: RuntimeException) {
                throw (e.cause as? IOException) ?: e
            }
        }
    }
}
