/*
 * Holds the ordered list of iterations of a repeatable question, each a compound answer, and keeps
 * the submission told when iterations are added or removed. Iterations are created in four ways:
 * by createNewAnswer, by restoring stored answers or drafts grouped by the iteration index read
 * from their paths, from one-shot initial answers, or one per row of a data-binding table.
 * calculateAnswer runs the initial-answer and data-binding steps at most once, guarded by
 * isInitialAnswerSet and isDataBindingApplied. Adding or restoring any iteration sets both flags.
 * Completion, validation, persistence and change filtering all fold over the child answers.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.Invalid
import arrow.core.NonEmptyList
import arrow.core.Option
import arrow.core.Valid
import arrow.core.Validated
import arrow.core.extensions.fx
import arrow.core.toOption

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.controllers.AnswerComputedProperties
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.controllers.RepeatQuestionController
import com.belsarix.androidx.forms.data.legacy.ReferenceTable
import com.belsarix.androidx.forms.data.questions.RepeatableFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft

import io.reactivex.rxjava3.core.Observable

/**
 * A user-input-gathering answer to a [RepeatableFormField] question.
 */
class RepeatableUserInputAnswer(override val submission: Submittable, override val answeredQuestion: RepeatableFormField, override val answerToParentQuestion: VariableAnswer, val answersList: MutableList<CompoundAnswer> = ArrayList()) : UserInputAnswer(submission, answeredQuestion, answerToParentQuestion), RepeatableAnswer {

    /**
     * Returns a copy made by toList, so callers iterating it see a snapshot that later adds or
     * removes do not change.
     */
    override val answers: List<CompoundAnswer>
        get() = answersList.toList()
    private var touched: Boolean = false

    /**
     * The getter ORs this answer's own flag with every child's flag. The setter only writes the
     * own flag, so setting false still reads true while any child is touched.
     */
    override var isTouched: Boolean
        get() = touched || answersList.any { it.isTouched }
        internal set(isTouched) {
            touched = isTouched
        }

    override fun hasAnswer(): Boolean {
        return answersList.isNotEmpty()
    }

    /**
     * Notifies once for the whole clear, even when the list was already empty. The notification
     * marks this answer dirty and touched.
     */
    override fun clearAnswer() {
        answersList.clear()
        notifyAnswerRemoved()
    }

    override fun countAnswers(): Int {
        return answersList.size
    }

    /**
     * Gives -1 when there are no iterations.
     */
    override fun lastAnswerIndex(): Int {
        return answersList.lastIndex
    }

    override fun indexOfAnswer(answer: CompoundAnswer): Int {
        return answersList.indexOf(answer)
    }

    /**
     * Sums only children that isCountable accepts. For example, countable children at (1, 3) and
     * (2, 2) give FormCompletion(3, 5).
     */
    override fun calculateCompletion(): FormCompletion {//FIXME cache values somewhere?
        // would be tempting to exclude invisible answers here but i'd have to make all
        // the VariableAnswers implement a sane interface for subscribing to interesting facts about them,
        // which honestly isn't a bad idea
        var answered = 0
        var total = 0
        for (a in answersList) {
            if (AnswerComputedProperties.isCountable(a)) {
                val answeredCountPlusTotal = a.calculateCompletion()
                answered += answeredCountPlusTotal.component1()
                total += answeredCountPlusTotal.component2()
            }
        }
        return FormCompletion(answered, total)
    }

    override fun getObservableAnswerChanges(): Observable<VariableAnswer.AnswerChange> {
        // Keeps only changes to this answer or to any descendant, using the recursive contains
        // below.
        return submission.observableAnswerChanges.filter { it.answer == this || contains(it.answer) }
    }

    override fun contains(a: VariableAnswer): Boolean {
        // Scans a copy of the list and recurses into each child, so a match at any depth counts.
        return answersList.toList().any { it == a || it.contains(a) }
    }

    override fun validateAnswer(): Validated<ValidationError, RepeatableUserInputAnswer> {
        val superValidation = super.validateAnswer()//handles required validation
        val errors = arrayListOf<ValidationError>()
        if (superValidation.isInvalid) {
            // Pulls the error out of the invalid side so a ValidationErrors bundle can be
            // flattened into the shared list.
            val superError = superValidation.swap().toOption().flatMap { Option.fromNullable(it) }.orNull()
            if (superError is ValidationErrors) {
                errors.addAll(superError.errors.all)
            } else {
                errors.add(superError!!)
            }
        }
        // Occurrence and child checks run only while this answer is relevant. Otherwise only the
        // inherited required check counts.
        if (isRelevant(this)) {
            // Reports at most one occurrence error, checking the minimum first. A missing bound
            // throws. With minOccurs 2 and one iteration this adds TooFewOccurrencesError(path, 2,
            // 1).
            if (!answeredQuestion.hasAnswerAtLeastMinOccurrences(this)) {
                errors.add(TooFewOccurrencesError(path, answeredQuestion.minOccurs.fold({ error("Validated against missing minimum") }, { it.toInt() }), answersList.size))
            } else if (!answeredQuestion.hasAnswerAtMostMaxOccurrences(this)) {
                errors.add(TooManyOccurrencesError(path, answeredQuestion.maxOccurs.fold({ error("Validated against missing maximum") }, { it.toInt() }), answersList.size))
            }
            // Each child's errors are flattened into the same list, so nested bundles never nest
            // here.
            answersList.forEach { a ->
                val hint = a.validateAnswer()
                if (hint.isInvalid) {
                    val err = hint.swap().toOption().flatMap { Option.fromNullable(it) }.orNull()
                    if (err is ValidationErrors) {
                        errors.addAll(err.errors.all)
                    } else {
                        errors.add(err!!)
                    }
                }
            }
        }
        // slap all the errors together.
        return if (errors.isEmpty()) {
            // With nothing collected the result is Valid carrying this answer.
            when (superValidation) {
                is Valid -> Valid(this)
                is Invalid -> Invalid(superValidation.swap().toOption().flatMap { Option.fromNullable(it) }.orNull()!!)
            }
        } else if (errors.size == 1) {
            // A single error is returned on its own. Two or more are wrapped in one
            // ValidationErrors under this path.
            Invalid(errors.first())
        } else {
            Invalid(ValidationErrors(path, NonEmptyList.fromListUnsafe(errors)))
        }
    }

    override fun createNewAnswer(): CompoundAnswer {//over time, these answers to each nested variable should be instantiated
        // The new iteration is built from the repeated question with this answer as its parent,
        // appended last, then announced.
        val newAnswer = answeredQuestion.repeatedQuestion.createAnswer(submission, this)
        answersList.add(newAnswer)
        notifyAnswerAdded()
        return newAnswer
    }

    /**
     * Setting both flags stops calculateAnswer from adding initial or data-bound iterations on top
     * of restored ones. Nothing is emitted, so restoring does not mark the answer dirty.
     */
    fun addRestoredAnswer(index: Int, a: CompoundAnswer) {
        isInitialAnswerSet = true
        isDataBindingApplied = true

        // The expected index is the current size. A mismatch is only logged, and the answer is
        // still appended at the end.
        val nextIndex = answersList.lastIndex + 1
        if (index != nextIndex) {
            FormsLog.logWarning(RepeatableUserInputAnswer::class.java.simpleName, "addRestoredAnswer", "Adding restored answer $a to $this with a wrong index, " +
                    "expected ${nextIndex}, got $index")
        }
        answersList.add(a)
    }

    override fun removeAnswer(a: CompoundAnswer): Boolean {
        // The notification fires even when the answer was not in the list. The return value tells
        // whether it was.
        val removed = answersList.remove(a)
        notifyAnswerRemoved()
        return removed
    }

    override fun restoreChildAnswerDrafts(drafts: List<PersistentAnswerDraft>) {
        //Only take db drafts related to this
        val relatedDrafts = drafts.filter { answeredQuestion.repeatedQuestion.contains(it.questionLocalId) }

        // here we are purposefully throwing away the path and questionIdentifier in the params passed in -
        // due to this instance being filtered upon by the controller, we know that we are the same.

        val groupedByIterationNumber = mutableMapOf<Int, MutableList<PersistentAnswerDraft>>()
        // Drafts are grouped by the iteration index parsed from the part of their path after this
        // answer's path. Drafts at indices 0, 0 and 1 make two groups.
        relatedDrafts.forEach { draft ->
            val iterationNumber = RepeatableFormField.extractIndexFromPathAfterPrefix(draft.answerPath, this.path)
            groupedByIterationNumber.getOrPut(iterationNumber) { mutableListOf() }.add(draft)
        }

        // mutableMapOf keeps insertion order, so iterations are appended in the order each index
        // first appears. Out-of-order input triggers the warning in addRestoredAnswer.
        groupedByIterationNumber.forEach { entry ->
            val triple = entry.value

            val iterationNumber = entry.key
            val compoundAnswer = answeredQuestion.repeatedQuestion.createAnswer(submission, this)

            addRestoredAnswer(iterationNumber, compoundAnswer)
            // The child is appended before its own drafts are restored into it.
            compoundAnswer.restoreChildAnswerDrafts(triple)
        }
    }

    override fun restoreChildAnswers(answers: List<PersistentAnswer>) {
        val relatedAnswers = answers.filter { answeredQuestion.repeatedQuestion.contains(it.questionLocalId) }

        // here we are purposefully throwing away the path and questionIdentifier in the params passed in -
        // due to this instance being filtered upon by the controller, we know that we are the same.

        val groupedByRepeatIteration = mutableMapOf<Int, MutableList<PersistentAnswer>>()
        // Same grouping as the draft path, applied to persisted answers.
        relatedAnswers.forEach { a ->
            val iterationNumber = RepeatableFormField.extractIndexFromPathAfterPrefix(a.answerPath, this.path)
            groupedByRepeatIteration.getOrPut(iterationNumber) { mutableListOf() }.add(a)
        }

        groupedByRepeatIteration.forEach { entry ->
            val triple = entry.value
            val iterationNumber = entry.key
            val compoundAnswer = answeredQuestion.repeatedQuestion.createAnswer(submission, this)

            addRestoredAnswer(iterationNumber, compoundAnswer)
            compoundAnswer.restoreChildAnswers(triple)
        }
    }

    /**
     * Set before any binding lookup, so a failed lookup is not retried.
     */
    @Volatile private var isDataBindingApplied: Boolean = false

    /**
     * count visits every child with no short-circuit, so each child's calculateAnswer runs. The
     * result is true when at least one child returns true.
     */
    override fun calculateAnswer(): Boolean {
        if (shouldCalculateInitialAnswers()) {
            calculateStaticInitialAnswers()
        }
        if (shouldApplyDataBinding()) {
            applyDataBinding()
        }
        //Delegate to the CompoundAnswers
        return answersList.count { it.calculateAnswer() } > 0
    }

    fun shouldCalculateInitialAnswers(): Boolean {
        // Runs only before any initial set or restore, and only while the list is empty.
        return !isInitialAnswerSet && !hasAnswer()
    }

    fun calculateStaticInitialAnswers() {
        // The flag is set first, so forms that are not one-shot also skip this step on later
        // calls.
        isInitialAnswerSet = true

        // Not currently storing in instanceInitial format, only storing filtered entries like
        //   /root/apr/e3__0/b : value
        if (submission.answeredForm.isOneshot) {
            // Either value may be null, which leaves filteredAnswers null and creates nothing.
            val data = submission.answeredForm.initialAnswers
            val initialAnswers = data?.answerPathsToValues

            // Reduced initial answers to only those that start with me
            val filteredAnswers = initialAnswers?.filterKeys { it.startsWith(path) }?.takeIf { it.isNotEmpty() }

            // Find the max index
            val maxIndexOfCurrentAnswers = filteredAnswers?.keys?.map {
                // Keys matching at indices 0 and 2 give a max of 2, so three iterations are
                // created below and the gap at 1 is filled too.
                RepeatableFormField.extractIndexFromPathAfterPrefix(it, path)
            }?.max()

            // Create at least that many new answers
            // Subsequent answering will set initial values down the chain based on matching paths
            if (maxIndexOfCurrentAnswers != null) {
                val requiredNumberOfAnswers = maxIndexOfCurrentAnswers + 1
                for (i in 0 until requiredNumberOfAnswers) {
                    // Each call emits an added event and marks this answer dirty.
                    createNewAnswer()
                }
            }
        }
    }

    fun shouldApplyDataBinding(): Boolean {
        // Skipped once binding was applied or as soon as any iteration exists.
        return answeredQuestion.isUsingDataBinding && !isDataBindingApplied && !hasAnswer()
    }

    fun applyDataBinding() {
        isDataBindingApplied = true

        // Any missing repository, resource, reference data or table ends the block without
        // creating iterations. A null formsApplication returns from the block early.
        Option.fx {
            val (repository) = submission.answeredForm.parentRepository
            val (resource) = repository.getResource(answeredQuestion.dataBindingResourceIdentifier).toOption()
            val (refData) = resource.getReferenceData(repository.formsApplication ?: return@fx).toOption()
            val (table) = refData.getTable(answeredQuestion.dataBindingTableName).toOption()
            // Rows are 1-based. A table with 3 rows creates 3 iterations, and row i fills
            // iteration i-1.
            for (i in 1..table.rowCount) {
                val newSubAnswer = createNewAnswer()
                applyDataBindingToRepeatedAnswer(newSubAnswer, table, i)
            }
        }
    }

    fun applyDataBindingToRepeatedAnswer(answer: CompoundAnswer, table: ReferenceTable, rowIndex: Int) {
        // Scalar members with a binding column take that row's value. Nested compound members
        // recurse with the same row. A missing column or row value leaves the member unchanged.
        answer.memberAnswers.values.forEach {
            val subAnswer = it
            if (subAnswer is ScalarVariableAnswer<*, *>) {
                val varQ = subAnswer.answeredQuestion
                if (varQ.isUsingDataBinding()) {
                    Option.fx {
                        val (column) = table.getColumn(varQ.dataBindingColumn).toOption()
                        val (rowValue) = column.getRowValue(rowIndex).toOption()
                        // FIXME attempts to set init with null are being ignored
                        subAnswer.restoreFromInitialSerializedStringValue(rowValue)
                    }
                }
            } else if (subAnswer is CompoundAnswer) {
                applyDataBindingToRepeatedAnswer(subAnswer, table, rowIndex)
            }
        }
    }

    /**
     * Setting both flags means later calculateAnswer calls never add initial or data-bound
     * iterations after the user has added one.
     */
    fun notifyAnswerAdded() {
        submission.markAnswerDirty(this)
        isTouched = true
        isInitialAnswerSet = true
        isDataBindingApplied = true

        submission.answerChangesObserver.onNext(VariableAnswer.AnswerChange.AddedToRepeatableAnswer(this))
    }

    /**
     * Unlike adding, removing leaves the initial and data-binding flags as they were.
     */
    fun notifyAnswerRemoved() {
        submission.markAnswerDirty(this)
        isTouched = true
        submission.answerChangesObserver.onNext(VariableAnswer.AnswerChange.RemovedFromRepeatableAnswer(this))
    }

    override fun createController(): QuestionController {
        return RepeatQuestionController(this)
    }

    /**
     * Flattens children in iteration order. This answer adds no record of its own.
     */
    override fun toPersistentAnswersList(): List<PersistentAnswer> {
        val list = arrayListOf<PersistentAnswer>()
        answersList.forEach {
            list.addAll(it.toPersistentAnswersList())
        }
        return list
    }

    override fun toPersistentAnswerDraftsList(): List<PersistentAnswerDraft> {
        val list = arrayListOf<PersistentAnswerDraft>()
        answersList.forEach {
            list.addAll(it.toPersistentAnswerDraftsList())
        }
        return list
    }

    override fun toString(): String {
        return "RepeatableUserInputAnswer[path=$path, repeatCount=${answersList.count()}]"
    }

}
