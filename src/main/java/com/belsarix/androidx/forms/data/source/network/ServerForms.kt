package com.belsarix.androidx.forms.data.source.network

import com.belsarix.androidx.forms.data.network.childText
import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.questions.isPrototypeValueTrue
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.FormDao
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem
import com.belsarix.androidx.forms.util.filterElementNodes

import org.threeten.bp.Instant
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * One entry of the server's forms list.
 */
data class RemoteForm(
    val remoteId: Long,
    val version: String,
    val title: String,
    val description: String,
    val isOneshot: Boolean,
    val submissionUrl: String
)

/**
 * The attributes of a `question` element that have a column of their own; all others go to the
 * field's extra attributes.
 */
private val QUESTION_COLUMN_ATTRIBUTES = setOf(
    "identifier", "type", "title", "description", "dynamic_title", "dynamic_description", "hidden", "required",
    "readonly", "relevant", "constraint", "constraint_error", "calculated", "calculated_initial", "timestamp", "geostamp"
)

fun Element.childElements(name: String): List<Element> =
    childNodes.filterElementNodes().filter { it.nodeName.equals(name, ignoreCase = true) }.map { it as Element }

private fun Element.attributeOrNull(name: String): String? = if (hasAttribute(name)) getAttribute(name) else null

/**
 * Reads `<forms><form><id/><version/><title/><description/><oneshot/><submission_url/></form>…</forms>`.
 */
fun parseFormsList(document: Document): List<RemoteForm> {
    val root = document.documentElement
    check(root.nodeName.equals("forms", ignoreCase = true)) { "invalid forms list root element ${root.nodeName}" }
    return root.childElements("form").map { form ->
        RemoteForm(
            remoteId = form.childText("id")?.toLongOrNull() ?: error("form without id"),
            version = form.childText("version") ?: error("form without version"),
            title = form.childText("title").orEmpty(),
            description = form.childText("description").orEmpty(),
            isOneshot = form.childText("oneshot").isPrototypeValueTrue(),
            submissionUrl = form.childText("submission_url").orEmpty()
        )
    }
}

/**
 * Brings the stored form declarations in line with the server's list: a new form is added, a form
 * of another version replaces the stored one (which is marked for deletion, so its submissions keep
 * their definition) and a form the list no longer holds is marked for deletion. Returns the local ids
 * of the forms whose definition must be pulled.
 */
fun storeFormsList(formDao: FormDao, storedForms: List<PersistentForm>, remoteForms: List<RemoteForm>): List<Long> {
    val storedByRemoteId = storedForms.associateBy { it.remoteId }
    val formsToPull = mutableListOf<Long>()
    remoteForms.forEach { remote ->
        val stored = storedByRemoteId[remote.remoteId]
        when {
            stored == null -> formsToPull += insertDeclaration(formDao, remote)
            stored.version != remote.version -> {
                formDao.markFormForDeletion(stored.localId)
                formsToPull += insertDeclaration(formDao, remote)
            }
            !stored.state.isAtLeast(RootQuestion.PersistentState.SAVED) -> formsToPull += stored.localId
        }
    }
    val remoteIds = remoteForms.map { it.remoteId }.toSet()
    storedForms.filter { it.remoteId !in remoteIds }.forEach { formDao.markFormForDeletion(it.localId) }
    return formsToPull
}

private fun insertDeclaration(formDao: FormDao, remote: RemoteForm): Long = formDao.insertFormBlocking(
    PersistentForm(
        0L, remote.remoteId, remote.title, remote.version, remote.description, null, null, false, remote.isOneshot,
        RootQuestion.PersistentState.REMOTE, Instant.now(), "", remote.submissionUrl, "", null, null, null
    )
)

/**
 * Stores a definition `<form><model name namespace/><required_resource identifier/>…<location
 * coordinates address geofence_radius/><question …>…</question>…</form>` on the declaration: the
 * model, resources and location go to the form (state SAVED), each question with its items and child
 * questions to the form's fields, its `initial_answer` to the form's initial answers.
 */
fun storeFormDefinition(repository: FormsRepository, formDao: FormDao, declaration: PersistentForm, document: Document) {
    val root = document.documentElement
    check(root.nodeName.equals("form", ignoreCase = true)) { "invalid form definition root element ${root.nodeName}" }
    val model = root.childElements("model").firstOrNull() ?: error("form definition without model")
    val form = Form(repository, declaration)
    form.setModel(
        model.attributeOrNull("name"),
        model.attributeOrNull("namespace"),
        root.childElements("required_resource").map { it.getAttribute("identifier") }
    )
    root.childElements("location").firstOrNull()?.let {
        form.setRemoteGeolocation(it.attributeOrNull("coordinates"), it.attributeOrNull("address"), it.attributeOrNull("geofence_radius"))
    }
    form.moveToState(RootQuestion.PersistentState.SAVED)
    form.lastUpdatedAt = Instant.now()
    formDao.updateFormBlocking(form.toPersistentForm())
    root.childElements("question").forEach { insertQuestion(formDao, declaration.localId, null, form.path, it) }
}

private fun insertQuestion(formDao: FormDao, formLocalId: Long, parentLocalId: Long?, parentPath: String, question: Element, parentAnswerPath: String = parentPath) {
    val identifier = question.getAttribute("identifier")
    val path = "$parentPath/$identifier"
    // The path of its answer, as pathToInitialAnswer gives it: a repeat's compound stands in the repeat's place, a
    // compound's members are under "[0]", as are those of a repeat built as a compound.
    val parent = question.parentNode as Element
    val answerPath = if (parent.getAttribute("type") == "repeat" && !parent.isSingleRepeat()) parentAnswerPath else "$parentAnswerPath/$identifier"
    // The columns are NOT NULL: an attribute the definition leaves out is stored empty.
    val attributes = (0 until question.attributes.length).map { question.attributes.item(it) }.associate { it.nodeName to it.nodeValue }
    val localId = formDao.insertQuestionBlocking(
        PersistentFormField(
            localId = 0L,
            formLocalId = formLocalId,
            parentQuestionLocalId = parentLocalId,
            identifier = identifier,
            path = path,
            type = attributes["type"].orEmpty(),
            staticTitle = attributes["title"].orEmpty(),
            staticDescription = attributes["description"].orEmpty(),
            dynamicTitleFormula = attributes["dynamic_title"].orEmpty(),
            dynamicDescriptionFormula = attributes["dynamic_description"].orEmpty(),
            isHidden = attributes["hidden"].isPrototypeValueTrue(),
            isAnswerRequiredFormula = attributes["required"].orEmpty(),
            isAnswerReadOnlyFormula = attributes["readonly"].orEmpty(),
            isAnswerRelevantFormula = attributes["relevant"].orEmpty(),
            answerConstraintFormula = attributes["constraint"].orEmpty(),
            constraintErrorText = attributes["constraint_error"].orEmpty(),
            calculatedFormula = attributes["calculated"].orEmpty(),
            calculatedInitialAnswerFormula = attributes["calculated_initial"].orEmpty(),
            isTimestampRequested = attributes["timestamp"].isPrototypeValueTrue(),
            isGeostampRequested = attributes["geostamp"].isPrototypeValueTrue(),
            extraAttributes = attributes.filterKeys { it !in QUESTION_COLUMN_ATTRIBUTES }.takeIf { it.isNotEmpty() }
        )
    )
    question.childElements("item").forEach {
        formDao.insertQuestionItemBlocking(PersistentSelectableFormFieldItem(0L, formLocalId, localId, it.getAttribute("label"), it.getAttribute("value")))
    }
    attributes["initial_answer"]?.let {
        formDao.insertInitialAnswersBlocking(listOf(PersistentAnswer(0L, null, formLocalId, localId, it, answerPath, null)))
    }
    question.childElements("question").forEach {
        insertQuestion(formDao, formLocalId, localId, path, it, if (attributes["type"] == "dm:compound" || question.isSingleRepeat()) "$answerPath[0]" else answerPath)
    }
}

/** A repeat of exactly one row, which Form builds as a compound. */
private fun Element.isSingleRepeat(): Boolean =
    getAttribute("type") == "repeat" && getAttribute("minoccurs").trim().toIntOrNull() == 1 && getAttribute("maxoccurs").trim().toIntOrNull() == 1
