/*
 * Holds the answers to one form as the root of the answer tree. Its member answers come from
 * findChildAnswers, and it converts to and from persistent submission and draft records. Member
 * answers push their changes into answerChangesObserver. Each change invalidates liveCompletion
 * and, unless the change belongs to the submission itself, recalculates the member answers until
 * none changes. Answers marked after construction collect in a set that takeDirtyAnswers drains.
 * For a new submission, calculateInitialAnswers computes the starting values and then clears the
 * dirty state, so those values are not reported as changes.
 */
package com.belsarix.androidx.forms.data.answers

import androidx.lifecycle.LiveData

import arrow.core.NonEmptyList
import arrow.core.Validated

import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.data.questions.CompoundQuestion
import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft
import com.belsarix.androidx.forms.rx.AppTaskExecutor
import com.belsarix.androidx.forms.util.ComputableLiveData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject

import org.threeten.bp.Instant

import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The answers to one form, filled in by the user: the root of the answer tree.
 */
class FormSubmission private constructor(
    override val answeredForm: Form,
    persistentEntityId: Long,
    persistentDraftEntityId: Long,
    persistentState: Submittable.PersistentState,
    var title: String,
    var description: String,
    var lastUpdatedAt: Instant,
    var lastErrorMessage: String,
    val generatedRemoteId: String,
    var submittedAt: Instant?,
    findChildAnswers: (FormSubmission) -> Map<String, VariableAnswer>
) : Submittable {

    /**
     * Starts a fresh submission: both ids are 0 until persisted, the state is FRESH, the title is
     * the form's static title, the time is now, the remote id is a new random UUID and there is no
     * submission time.
     */
    constructor(form: Form, findChildAnswers: (FormSubmission) -> Map<String, VariableAnswer>) : this(
        form, 0L, 0L, Submittable.PersistentState.FRESH, form.staticTitle, "", Instant.now(), "",
        UUID.randomUUID().toString(), null, findChildAnswers
    )

    /**
     * Rebuilds a stored submission. Null fields fall back to the fresh defaults, and the draft id
     * stays 0 because the record is not a draft.
     */
    constructor(
        form: Form, submission: PersistentFormSubmission, findChildAnswers: (FormSubmission) -> Map<String, VariableAnswer>
    ) : this(
        form, submission.localId, 0L, submission.state ?: Submittable.PersistentState.FRESH,
        submission.title ?: form.staticTitle, submission.description.orEmpty(), submission.lastUpdatedAt ?: Instant.now(),
        submission.lastErrorMessage.orEmpty(), submission.generatedRemoteId ?: UUID.randomUUID().toString(), submission.submittedAt,
        findChildAnswers
    )

    /**
     * Rebuilds a submission from a draft. The draft's source id becomes the entity id and the
     * draft's own id becomes the draft id. The state is always SAVED_AS_DRAFT and there is no
     * submission time.
     */
    constructor(
        form: Form, draft: PersistentFormSubmissionDraft, findChildAnswers: (FormSubmission) -> Map<String, VariableAnswer>
    ) : this(
        form, draft.sourceLocalId, draft.localId, Submittable.PersistentState.SAVED_AS_DRAFT,
        draft.title ?: form.staticTitle, draft.description.orEmpty(), draft.lastUpdatedAt ?: Instant.now(),
        draft.lastErrorMessage.orEmpty(), draft.generatedRemoteId ?: UUID.randomUUID().toString(), null, findChildAnswers
    )

    /**
     * Serialized so that changes reported from several threads reach subscribers one at a time.
     */
    private val answerChangesSubject = PublishSubject.create<VariableAnswer.AnswerChange>().toSerialized()

    override val answerChangesObserver: Observer<VariableAnswer.AnswerChange> = answerChangesSubject

    /**
     * hide() stops subscribers from casting the stream back to the subject and emitting into it.
     */
    private val answerChanges: Observable<VariableAnswer.AnswerChange> = answerChangesSubject.hide()

    /**
     * Collects changes in 250 ms windows, drops empty windows and turns each list into a set. For
     * example, two equal changes and one other change within a window arrive as a set of two.
     */
    override val bufferedObservableAnswerChanges: Observable<Set<VariableAnswer.AnswerChange>> =
        answerChanges.buffer(CHANGES_BUFFER_MILLISECONDS, TimeUnit.MILLISECONDS).filter { it.isNotEmpty() }.map { it.toSet() }

    /**
     * Stays 0 until onPersistedWithId records an id. Volatile, so a value written on one thread is
     * seen by readers on others.
     */
    @Volatile
    override var persistentEntityId: Long = persistentEntityId
        private set

    @Volatile
    override var persistentDraftEntityId: Long = persistentDraftEntityId
        private set

    @Volatile
    override var persistentState: Submittable.PersistentState = persistentState
        private set

    /**
     * Insertion ordered, so takeDirtyAnswers returns answers in the order they were first marked,
     * each once. Every access locks this set.
     */
    private val dirtyAnswers = LinkedHashSet<VariableAnswer>()

    @Volatile
    var isDirty: Boolean = false
        private set

    /**
     * False while memberAnswers is being built, so answers restored or added then are not marked
     * dirty. The init block sets it to true.
     */
    private var isBuilt = false

    /**
     * Stops recalculateAnswers from starting again inside its own loop.
     */
    @Volatile
    private var isCalculating = false

    override val submission: Submittable
        get() = this

    override val answeredQuestion: CompoundQuestion
        get() = answeredForm

    override val answerToParentQuestion: VariableAnswer?
        get() = null

    /**
     * Built during construction with this submission passed in, after the subjects and the dirty
     * set above exist. Changes reported at this point reach no subscriber yet, because the
     * subscription is made in init.
     */
    override val memberAnswers: Map<String, VariableAnswer> = findChildAnswers(this)

    /**
     * Completion comes from calculateCompletion, run on AppTaskExecutor's computation executor.
     */
    private val computableCompletion: ComputableLiveData<FormCompletion> =
        object : ComputableLiveData<FormCompletion>(null, AppTaskExecutor.computationExecutor) {
            public override fun compute() = calculateCompletion()
        }

    override val liveCompletion: LiveData<FormCompletion> = computableCompletion

    /**
     * Runs after every property above has been initialized, memberAnswers included.
     */
    init {
        isBuilt = true
        answerChanges.subscribe { change ->
            computableCompletion.invalidate()
            // Changes caused by a running recalculation come back here too, but recalculateAnswers
            // returns at once while isCalculating is set.
            if (change.answer != this) recalculateAnswers()
        }
    }

    override val identifier: String
        get() = answeredForm.identifier

    override val key: SubmissionKey
        get() = SubmissionKey(persistentEntityId, answeredForm.persistentEntityId)

    override val path: String
        get() = answeredForm.path

    override val pathToInitialAnswer: String
        get() = answeredForm.path

    override val isTouched: Boolean
        get() = memberAnswers.values.any { it.isTouched }

    /**
     * Any state other than FRESH and SAVED_AS_DRAFT counts as completed, and that also makes
     * stamps immutable.
     */
    override val isSubmissionCompleted: Boolean
        get() = persistentState != Submittable.PersistentState.FRESH &&
                persistentState != Submittable.PersistentState.SAVED_AS_DRAFT

    override val areStampsMutable: Boolean
        get() = !isSubmissionCompleted

    fun moveToState(newState: Submittable.PersistentState) {
        persistentState = newState
    }

    /**
     * Clearing the flag also forgets the collected answers; setting it keeps them. It uses the
     * same lock as markAnswerDirty and takeDirtyAnswers.
     */
    fun setDirty(isDirty: Boolean) {
        synchronized(dirtyAnswers) {
            if (!isDirty) dirtyAnswers.clear()
            this.isDirty = isDirty
        }
    }

    /**
     * Returns the answers changed since the last call, and forgets them.
     */
    fun takeDirtyAnswers(): List<VariableAnswer> = synchronized(dirtyAnswers) {
        // Leaves isDirty unchanged; only setDirty(false) resets it.
        dirtyAnswers.toList().also { dirtyAnswers.clear() }
    }

    /**
     * Answers restored while the submission is built are not changes.
     */
    override fun markAnswerDirty(answer: VariableAnswer) {
        if (!isBuilt) return
        // Marking an answer also moves lastUpdatedAt to now, under the same lock as the set.
        synchronized(dirtyAnswers) {
            dirtyAnswers += answer
            isDirty = true
            lastUpdatedAt = Instant.now()
        }
    }

    override fun onAnswerAdded(answer: VariableAnswer) {
        markAnswerDirty(answer)
    }

    /**
     * Calculates the calculated and the initial answers of a new submission.
     */
    fun calculateInitialAnswers() {
        recalculateAnswers()
        // Cleared afterwards, so starting values are not reported as changes.
        setDirty(false)
    }

    /**
     * Calculates again until no answer changes, since one calculated answer can feed another.
     */
    private fun recalculateAnswers() {
        // A nested call returns at once, because the running loop already repeats until nothing
        // changes. For example, say B is calculated from A and A changes in the first pass. The
        // second pass updates B, and a third pass finds no change and ends the loop.
        if (isCalculating) return
        isCalculating = true
        try {
            while (calculateAnswer()) Unit
        } finally {
            // Reset in finally, so an exception during calculation does not block later
            // recalculations.
            isCalculating = false
        }
    }

    override fun onPersistedWithId(localId: Long) {
        persistentEntityId = localId
    }

    override fun onPersistedWithDraftId(localId: Long) {
        persistentDraftEntityId = localId
    }

    override fun getObservableAnswerChanges(): Observable<VariableAnswer.AnswerChange> = answerChanges

    override fun hasAnswer() = true

    override fun clearAnswer() {
        memberAnswers.values.forEach { it.clearAnswer() }
    }

    /**
     * Uses count rather than any, so every member is calculated in each pass, even after one has
     * reported a change.
     */
    override fun calculateAnswer() = memberAnswers.values.count { it.calculateAnswer() } > 0

    override fun calculateCompletion() = calculateAnswerCompletion()

    /**
     * Searches nested compound and repeatable members recursively; any other member matches only
     * by equality.
     */
    override fun contains(answer: VariableAnswer): Boolean =
        memberAnswers.values.any { memberAnswer ->
            memberAnswer == answer ||
                    (memberAnswer is CompoundAnswer && memberAnswer.contains(answer)) ||
                    (memberAnswer is RepeatableAnswer && memberAnswer.contains(answer))
        }

    override fun validateAnswer(): Validated<ValidationError, FormSubmission> {
        val invalidations = mutableListOf<ValidationError>()
        memberAnswers.values.forEach { memberAnswer ->
            val result = memberAnswer.validateAnswer()
            if (result is Validated.Invalid) {
                val error = result.e
                // Errors are flattened one level: a member's ValidationErrors adds its entries,
                // and any other error is added as it is.
                if (error is ValidationErrors) invalidations.addAll(error.errors.all) else invalidations.add(error)
            }
        }
        // A single error is returned as it is; two or more are wrapped under this submission's
        // path. For example, e1 from one member and ValidationErrors of e2 and e3 from another
        // give ValidationErrors of e1, e2 and e3.
        return when (invalidations.size) {
            0 -> Validated.Valid(this)
            1 -> Validated.Invalid(invalidations.first())
            else -> Validated.Invalid(ValidationErrors(path, NonEmptyList.fromListUnsafe(invalidations)))
        }
    }

    override fun createController(): QuestionController =
        throw UnsupportedOperationException("A form submission is shown by its form screen, not by a question controller")

    override fun toPersistentAnswersList(): List<PersistentAnswer> =
        memberAnswers.values.flatMap { it.toPersistentAnswersList() }

    override fun toPersistentAnswerDraftsList(): List<PersistentAnswerDraft> =
        memberAnswers.values.flatMap { it.toPersistentAnswerDraftsList() }

    override fun restoreChildAnswers(persistentAnswers: List<PersistentAnswer>) {
        // Each member receives only the records for questions within its own question. A member
        // with no such records is not called, so its current values stay.
        memberAnswers.values.forEach { memberAnswer ->
            persistentAnswers.filter { memberAnswer.answeredQuestion.contains(it.questionLocalId) }
                .takeIf { it.isNotEmpty() }
                ?.let { memberAnswer.restoreChildAnswers(it) }
        }
    }

    override fun restoreChildAnswerDrafts(persistentAnswerDrafts: List<PersistentAnswerDraft>) {
        memberAnswers.values.forEach { memberAnswer ->
            persistentAnswerDrafts.filter { memberAnswer.answeredQuestion.contains(it.questionLocalId) }
                .takeIf { it.isNotEmpty() }
                ?.let { memberAnswer.restoreChildAnswerDrafts(it) }
        }
    }

    fun toPersistentFormSubmission(): PersistentFormSubmission {
        // Completion is computed on the calling thread rather than read from liveCompletion. It is
        // stored as the total and completed question counts.
        val completion = calculateCompletion()
        return PersistentFormSubmission(
            persistentEntityId, answeredForm.persistentEntityId, persistentState, title, description, lastUpdatedAt,
            lastErrorMessage, generatedRemoteId, submittedAt,
            completion.totalQuestions, completion.questionsCompleted
        )
    }

    /**
     * The draft points back to the submission's entity id and keeps this submission in
     * sourceSubmission.
     */
    fun toPersistentFormSubmissionDraft(): PersistentFormSubmissionDraft =
        PersistentFormSubmissionDraft(
            persistentDraftEntityId, answeredForm.persistentEntityId, persistentEntityId, title, description,
            lastUpdatedAt, lastErrorMessage, generatedRemoteId
        ).also { it.sourceSubmission = this }

    override fun toString() = "FormSubmission[localId=$persistentEntityId, draftId=$persistentDraftEntityId, form=$answeredForm]"

    private companion object {
        /**
         * Width of each window in bufferedObservableAnswerChanges.
         */
        const val CHANGES_BUFFER_MILLISECONDS = 250L
    }
}
