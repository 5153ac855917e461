/*
 * Holds a form definition as the root of its question tree, keeping the top-level fields in
 * insertion order, keyed by identifier, and exposing them as a read-only map. A Form is built from
 * remote metadata or from a stored PersistentForm row. restoreDefinition then rebuilds the field
 * tree and initial answers, and createAnswer, restoreAnswer or restoreAnswerDraft turn that tree
 * into a FormSubmission after requesting the dependent resources. toPersistentForm writes the same
 * state back, and its comma-joined resource list and JSON location are the formats the secondary
 * constructor reads. Several fields are volatile, the resource list is guarded by its own lock,
 * and the repository is held only weakly.
 */
package com.belsarix.androidx.forms.data.questions

import android.content.Context
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import arrow.core.toOption
import com.belsarix.androidx.forms.data.answers.CompoundAnswer
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.LocationUserInputAnswer
import com.belsarix.androidx.forms.data.answers.SerializedLocation
import com.belsarix.androidx.forms.data.expressions.paths.PathRoot
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.drop
import com.belsarix.androidx.forms.data.expressions.paths.isElementMatchingIdentifier
import com.belsarix.androidx.forms.data.resources.Resource
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.ProjectedEntity
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraftView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem
import com.belsarix.androidx.forms.util.ignore
import com.belsarix.androidx.forms.util.isNone
import com.belsarix.androidx.forms.util.isSome
import org.threeten.bp.Instant
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import kotlin.text.Regex

/**
 * Map reads are delegated straight to questions, so keys and iteration order follow that map.
 * restoreDefinition adds to it after construction, which changes what the map view returns.
 */
class Form(
      override val remoteFormId: Long
    , override val version: String
    , override val staticTitle: String
    , override val staticDescription: String
    , private val isDeleted: Boolean
    , override val isOneshot: Boolean
    , override var isHidden: Boolean
    , @Volatile override var lastUpdatedAt: Instant
    , override val customSubmissionUrl: String
    , repository: FormsRepository
    , val questions: LinkedHashMap<String, FormField<*>> = LinkedHashMap()
) : Map<String, Question<*>> by questions, RootQuestion {

    /**
     * Zero means not yet persisted; onPersistedWithId treats zero as unset.
     */
    @Volatile
    override var persistentEntityId: Long = 0L

    /**
     * Starts as REMOTE and changes only in the secondary constructor or through moveToState.
     */
    @Volatile
    override var persistentState: RootQuestion.PersistentState = RootQuestion.PersistentState.REMOTE
        private set

    /**
     * setModel and dependentResourceIdentifiers lock on this list itself. The secondary
     * constructor fills it without the lock, before the instance is returned.
     */
    private val _dependentResources = mutableListOf<String>()

    /**
     * Stays null until restoreDefinition builds it from the stored initial answers.
     */
    @Volatile
    override var initialAnswers: InitialAnswersProxy? = null
        internal set

    /**
     * Empty until setRemoteGeolocation or setLocalGeolocation runs. Unlike its neighbours, it is
     * not volatile.
     */
    override var geolocation: Option<RootQuestion.Geolocation> = Option.empty()
        private set

    /**
     * The empty string means no error to present; setLastError writes it.
     */
    @Volatile
    override var lastErrorMessage: String = ""

    /**
     * Held weakly, so the repository can be collected; requestResources and parentRepository both
     * handle the empty reference.
     */
    private val parentFormsRepository = WeakReference<FormsRepository>(repository)

    constructor(repository: FormsRepository, form: PersistentForm) : this(
            form.remoteId,
            form.version,
            form.title,
            form.description,
            form.isDeleted,
            form.isOneshot,
            false,
            form.lastUpdatedAt,
            form.customSubmissionUrl,
            repository
    ) {
        // These stored fields have no place in the primary constructor, so they are copied here;
        // isHidden is always false for a restored form.
        persistentEntityId = form.localId
        persistentState = form.state
        modelName = form.modelName
        modelNamespace = form.modelNamespace
        // Empty input is skipped because splitting "" would give one empty identifier. For
        // example, "a,b" becomes ["a", "b"], the inverse of the join in toPersistentForm.
        form.dependentResourceIdentifiers.takeIf { it.isNotEmpty() }?.let {
            _dependentResources.addAll(it.split(Regex(",")).toList())
        }
        lastErrorMessage = form.lastErrorMessage
        // Geolocation is rebuilt only when stored coordinates are present, and through the local
        // JSON parser, not the remote one.
        if (form.locationCoordinates.isSome()) {
            setLocalGeolocation(form.locationCoordinates, form.locationAddress, form.locationGeofenceRadius)
        }
    }

    /**
     * Throws until setModel or the secondary constructor has supplied a model name.
     */
    override val identifier: String
        get() = modelName ?: throw IllegalStateException("Form definition was not yet downloaded")
    /**
     * For a model name "survey" this yields "/survey".
     */
    override val path: String
        get() = "/$identifier"

    /**
     * A path that starts at the root must name this form next; root and identifier are dropped
     * together, and the loop repeats in case another root prefix follows. Whatever is left, if it
     * does not start at the root, is resolved by findQuestionAtPath. A path holding only root and
     * identifier ends the loop empty and throws.
     */
    override fun findQuestion(path: StaticPath): Question<*> {
        var remaining = path
        // A leading root element must be followed by this form's identifier; both are skipped
        while (!remaining.isEmpty()) {
            if (remaining.elements.firstOrNull() != PathRoot) {
                return findQuestionAtPath(remaining)
            }
            if (!remaining.isElementMatchingIdentifier(1, modelName)) {
                throw IllegalArgumentException("Cannot resolve path $remaining in form '$staticTitle")
            }
            remaining = remaining.drop(2)
        }
        throw IllegalArgumentException("Cannot resolve empty question path in form '$staticTitle'")
    }

    /**
     * Matches the form's own id or any id in a field's subtree. The restore methods use this to
     * send each stored answer to its top-level field.
     */
    override fun contains(localId: Long): Boolean =
            this.persistentEntityId == localId || this.questions.values.any { it.contains(localId) }

    override val parentRepository: Option<FormsRepository>
        get() = parentFormsRepository.get().toOption()

    override fun setLastError(e: Throwable?) {
        // Only PresentableFormException messages are kept; any other throwable, or null, clears
        // the message.
        lastErrorMessage = (e as? PresentableFormException)?.message ?: ""
    }

    /**
     * Root-level answer hooks return fixed values: the static title, no summary or constraint
     * text, and an answer that is always relevant and valid and never calculated, read-only or
     * required.
     */
    override fun dynamicTitle(answer: CompoundAnswer): String = staticTitle

    override fun answerSummary(answer: CompoundAnswer): String = ""

    override fun constraintErrorText(answer: CompoundAnswer): String = ""

    override fun isAnswerCalculated(answer: CompoundAnswer): Boolean = false

    override fun isAnswerReadOnly(answer: CompoundAnswer): Boolean = false

    override fun isAnswerRelevant(answer: CompoundAnswer): Boolean = true

    override fun isAnswerRequired(answer: CompoundAnswer): Boolean = false

    override fun isAnswerSatisfyingItsConstraint(answer: CompoundAnswer): Boolean = true

    /**
     * Resources are requested and each field's onCreateAnswer hook runs before answers are built.
     * Each field receives the submission as both of its parent arguments, and initial answers are
     * calculated only once the full answer tree exists.
     */
    override fun createAnswer(): FormSubmission {
        onCreateAnswer()
        val submission = FormSubmission(this) { parent ->
            questions.mapValues {
                it.value.createAnswer(parent, parent)
            }
        }
        submission.calculateInitialAnswers()
        return submission
    }

    override fun onCreateAnswer() {
        requestResources()
        questions.values.forEach { it.onCreateAnswer() }
    }

    /**
     * Each stored answer goes to the top-level field whose subtree contains its question id. A
     * field with no matching answers keeps a freshly created answer, and an answer matched by
     * several fields is given to each of them.
     */
    override fun restoreAnswer(view: PersistentFormSubmissionView): FormSubmission {
        onRestoreAnswer()
        val (submission, answers) = view
        return FormSubmission(this, submission) { parent ->
            questions.mapValues { (_, field) ->
                val fieldAnswers = answers.filter { field.contains(it.questionLocalId) }
                field.createAnswer(parent, parent)
                        .apply {
                            if (fieldAnswers.isNotEmpty()) {
                                restoreChildAnswers(fieldAnswers)
                            }
                        }
            }
        }
    }

    /**
     * Mirrors restoreAnswer but calls restoreChildAnswerDrafts. Destructuring before
     * onRestoreAnswer does not change the result, because the view is only read.
     */
    override fun restoreAnswerDraft(view: PersistentFormSubmissionDraftView): FormSubmission {
        val (submission, answers) = view
        onRestoreAnswer()
        return FormSubmission(this, submission) { parent ->
            questions.mapValues { (_, field) ->
                val fieldAnswers = answers.filter { field.contains(it.questionLocalId) }
                field.createAnswer(parent, parent)
                        .apply {
                            if (fieldAnswers.isNotEmpty()) {
                                restoreChildAnswerDrafts(fieldAnswers)
                            }
                        }
            }
        }
    }

    override fun onRestoreAnswer() {
        requestResources()
        this.questions.values.forEach { it.onRestoreAnswer() }
    }

    /**
     * Does nothing if the repository was collected or has no application. Each getReferenceData
     * result is discarded, so only the side effects of the call matter; an identifier the
     * repository does not know is skipped through the safe call.
     */
    private fun requestResources() {
        val formsRepository = parentFormsRepository.get() ?: return
        val application = formsRepository.formsApplication ?: return
        dependentResourceIdentifiers.forEach {
            formsRepository.getResource(it)?.getReferenceData(application).ignore()
        }
    }

    @Throws(FormDefinitionIncorrectException::class)
    override fun verifyFormDefinition() {
        this.questions.values.forEach { formField -> formField.verifyFormDefinition() }
    }

    override fun reloadResource(resource: Resource, context: Context) {
        this.questions.values.forEach { formField -> formField.reloadResource(resource, context) }
    }

    override fun toString(): String {
        return "Form[" +
                "localId=$persistentEntityId, " +
                "remoteId=$remoteFormId, " +
                "name=$modelName, " +
                "namespace=$modelNamespace" +
                "]"
    }

    /**
     * Null until the definition has been downloaded; setModel and the secondary constructor are
     * the only writers.
     */
    @Volatile
    override var modelName: String? = null
        private set
    @Volatile
    override var modelNamespace: String? = null
        private set

    override val dependentResourceIdentifiers: List<String>
        get() = synchronized(_dependentResources) { _dependentResources.toList() }

    /**
     * Only fields with no parent are restored here, and restoreFormField builds their children
     * recursively. The map is not cleared first, so a field with an existing identifier is
     * overwritten. Initial answers tied to a submission belong to that submission and are skipped.
     */
    override fun restoreDefinition(view: PersistentFormDefinitionView) {
        val (_, persistentFormFields, selectables, initialAnswers) = view

        persistentFormFields.filter { it.parentQuestionLocalId.isNone() }
                .forEach { persistentFormField: PersistentFormField ->
                    val formField = restoreFormField<FormField<*>>(persistentFormField, persistentFormFields, selectables)
                    formField.parentQuestion = this
                    this.questions[formField.identifier] = formField
                }

        val initialAnswersBuilder = InitialAnswersProxy.DatabaseBuilder()
        initialAnswers
                .filter { it.submissionLocalId.isNone() }
                .forEach { (_, _, path, value) ->
                    initialAnswersBuilder.onAnswer(value, path)
                }

        this.initialAnswers = initialAnswersBuilder.build()
    }

    /**
     * Children are found by scanning the whole field list for a matching parent id, and
     * selectables by question id. The children are built first, so they exist before their parent.
     */
    protected fun <T : FormField<*>> restoreFormField(persistentFormField: PersistentFormField, allPersistentFormFields: List<PersistentFormField>, allPersistentSelectables: List<PersistentSelectableFormFieldItem>): T {
        val questionPrototype = QuestionPrototype.fromPersistentQuestion(this, persistentFormField)
        questionPrototype.children += allPersistentFormFields.filter { it.parentQuestionLocalId == persistentFormField.localId }
                .map { restoreFormField<FormField<*>>(it, allPersistentFormFields, allPersistentSelectables) }
        questionPrototype.selectableItems += allPersistentSelectables.filter { it.questionLocalId == persistentFormField.localId }
                .map { SelectableFormFieldItem(it) }

        // The stored id is set after construction, and the children, created before this field,
        // are pointed at it as their parent.
        return createFormField<T>(questionPrototype).apply {
            persistentEntityId = persistentFormField.localId
            restoreParentOfChildFormFields(this, questionPrototype.children)
        }
    }

    protected fun restoreParentOfChildFormFields(parent: FormField<*>, childFormFields: List<FormField<*>>) {
        childFormFields.forEach { formField ->
            formField.parentQuestion = parent
        }
    }

    /**
     * The resource list is joined with commas, so ["a", "b"] becomes "a,b" and an empty list
     * becomes "". The location is stored as JSON, or null when there is none or it has no
     * location. Address and geofence are filled only when the geolocation variant carries them.
     */
    fun toPersistentForm(): PersistentForm =
            PersistentForm(
                    persistentEntityId,
                    remoteFormId,
                    staticTitle,
                    version,
                    staticDescription,
                    modelName,
                    modelNamespace,
                    this.isDeleted,
                    isOneshot,
                    persistentState,
                    lastUpdatedAt,
                    lastErrorMessage,
                    customSubmissionUrl,
                    dependentResourceIdentifiers.joinToString(","),
                    when (val currentGeolocation = geolocation) {
                        is None -> null
                        is Some -> currentGeolocation.t.location?.let { LocationUserInputAnswer.marshallingAdapter.toJson(SerializedLocation.fromLocation(it)) }
                    },
                    (geolocation.orNull() as? RootQuestion.Geolocation.WithAddress)?.address,
                    (geolocation.orNull() as? RootQuestion.Geolocation.WithGeofence)?.serialize()
            )

    /**
     * Throws only when a different id is assigned after one is set. The same id again is accepted.
     */
    override fun onPersistedWithId(localId: Long) {
        // Zero counts as unset, so the first call with any id succeeds.
        if (this.persistentEntityId != 0L && this.persistentEntityId != localId)
            throw ProjectedEntity.PersistentEntityIdAlreadySetException(Form::class, this.persistentEntityId, localId)
        this.persistentEntityId = localId
    }

    override fun moveToState(newState: RootQuestion.PersistentState) {
        this.persistentState = newState
    }

    /**
     * A null or empty type falls back to a text field, and an unknown type throws. The cast is
     * unchecked, so a wrong T fails only where the caller uses the result.
     */
    protected fun <T : FormField<*>> createFormField(questionPrototype: QuestionPrototype): T {
        val formField: FormField<*> = when (questionPrototype.type) {
            "dm:string", "", null -> TextFormField(questionPrototype)
            "date" -> DateFormField(questionPrototype)
            "dm:gpsLocation" -> LocationFormField(questionPrototype)
            "dm:sketch" -> SketchFormField(questionPrototype)
            "integer" -> IntegerFormField(questionPrototype)
            "datetime" -> DateTimeFormField(questionPrototype)
            "dm:select" -> SelectionFormField(questionPrototype)
            "repeat" -> createRepeatableFormField(questionPrototype)
            "dm:barcode" -> BarcodeFormField(questionPrototype)
            "dm:password" -> PasswordFormField(questionPrototype)
            "decimal" -> DecimalFormField(questionPrototype)
            "boolean" -> YesNoFormField(questionPrototype)
            "time" -> TimeFormField(questionPrototype)
            "dm:resource" -> ResourceFormField(questionPrototype)
            "dm:image" -> PhotoFormField(questionPrototype)
            "dm:phoneNumber" -> PhoneNumberFormField(questionPrototype)
            "dm:compound" -> CompoundFormField(questionPrototype)
            "dm:signature" -> SignatureFormField(questionPrototype)
            "dm:email" -> EmailFormField(questionPrototype)
            else -> throw IllegalArgumentException("Unrecognized question input type ${questionPrototype.type}")
        }
        @Suppress("UNCHECKED_CAST")
        return formField as T
    }

    /**
     * A repeat limited to exactly one occurrence (minoccurs and maxoccurs both 1) becomes a plain
     * compound field; any other bounds give a repeatable field.
     */
    protected fun <T : FormField<*>> createRepeatableFormField(questionPrototype: QuestionPrototype): T {
        val minOccurs = questionPrototype.getAttributeValueAsInt("minoccurs")
        val maxOccurs = questionPrototype.getAttributeValueAsInt("maxoccurs")
        @Suppress("UNCHECKED_CAST")
        return (if (minOccurs == 1 && maxOccurs == 1) CompoundFormField(questionPrototype) else RepeatableFormField(questionPrototype)) as T
    }

    /**
     * The resource list is replaced under the same lock the getter uses, so readers see either the
     * old list or the new one.
     */
    fun setModel(name: String?, namespace: String?, requiredResources: List<String>) {
        this.modelName = name
        this.modelNamespace = namespace
        synchronized(_dependentResources) {
            _dependentResources.clear()
            _dependentResources += requiredResources
        }
    }

    fun setRemoteGeolocation(location: String?, address: String?, geofenceRadius: String?) {
        // The suffix picks the unit, ignoring case. "50m" gives 50 metres and "10FT" gives 10
        // feet. An unparsable number, an unknown suffix or a null radius gives no geofence, with
        // metres as the unit.
        val (geofence, measurementUnit) = geofenceRadius?.let {
            when {
                it.endsWith("m", ignoreCase = true) -> it.substring(0, it.length - 1).toFloatOrNull() to RootQuestion.RangeUnit.METRES
                it.endsWith("ft", ignoreCase = true) -> it.substring(0, it.length - 2).toFloatOrNull() to RootQuestion.RangeUnit.FEET
                else -> null to RootQuestion.RangeUnit.METRES
            }
        } ?: (null to RootQuestion.RangeUnit.METRES)
        // Geolocation is empty when the uploaded location string does not deserialize. Otherwise
        // the variant is chosen by which of address and geofence are present.
        geolocation = LocationUserInputAnswer.deserializeUploadableSerializedStringLocation(location).map {
            when {
                address.isSome() && geofence.isSome() -> RootQuestion.Geolocation.GeolocationDataWithAddressAndGeofence(it, address, geofence!!, measurementUnit)
                address.isSome() -> RootQuestion.Geolocation.GeolocationDataWithAddress(it, address)
                geofence.isSome() -> RootQuestion.Geolocation.GeolocationDataWithGeofence(it, geofence!!, measurementUnit)
                else -> RootQuestion.Geolocation.GeolocationData(it)
            }
        }
    }


    fun setLocalGeolocation(location: String, address: String?, geofenceRadius: String?) {
        // Same radius parsing as setRemoteGeolocation.
        val (geofence, measurementUnit) = geofenceRadius?.let {
            when {
                it.endsWith("m", ignoreCase = true) -> it.substring(0, it.length - 1).toFloatOrNull() to RootQuestion.RangeUnit.METRES
                it.endsWith("ft", ignoreCase = true) -> it.substring(0, it.length - 2).toFloatOrNull() to RootQuestion.RangeUnit.FEET
                else -> null to RootQuestion.RangeUnit.METRES
            }
        } ?: (null to RootQuestion.RangeUnit.METRES)
        // Here the location is the JSON written by toPersistentForm. An empty string, or JSON that
        // yields null, leaves geolocation empty, and the variant is then chosen as in
        // setRemoteGeolocation.
        geolocation = location.some()
                .filter { it.isNotEmpty() }
                .mapNotNull { LocationUserInputAnswer.marshallingAdapter.fromJson(it) }
                .map { it.toLocation() }
                .map {
                    when {
                        address.isSome() && geofence.isSome() -> RootQuestion.Geolocation.GeolocationDataWithAddressAndGeofence(it, address, geofence!!, measurementUnit)
                        address.isSome() -> RootQuestion.Geolocation.GeolocationDataWithAddress(it, address)
                        geofence.isSome() -> RootQuestion.Geolocation.GeolocationDataWithGeofence(it, geofence!!, measurementUnit)
                        else -> RootQuestion.Geolocation.GeolocationData(it)
                    }
                }

    }
}
