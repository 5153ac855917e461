/*
 * Declares the operations on form declarations, their questions, selectable items and initial
 * answers, reached through FormsDatabase.formDao(), and sorts them by how results arrive. Methods
 * named Blocking hand back row ids or counts directly on the calling thread. Single results arrive
 * once per subscription, Observable and Flowable results can deliver further lists over time, and
 * the LiveData count is observed rather than read once. The overloads with a String term sit
 * beside their no-argument versions and return the same types.
 */
package com.belsarix.androidx.forms.data.source.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.belsarix.androidx.forms.data.source.database.view.FormDependentResources
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithPersistentSubmissionView
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithSubmissionId
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Access to form declarations and definitions. The queries live in [FormDao_Impl].
 */
@Dao
abstract class FormDao {

    abstract fun insertFormBlocking(form: PersistentForm): Long

    /**
     * The internal question, item, initial-answer and question-update methods can only be called
     * from code in this module.
     */
    internal abstract fun insertQuestionBlocking(question: PersistentFormField): Long

    internal abstract fun insertQuestionItemBlocking(questionItem: PersistentSelectableFormFieldItem): Long

    internal abstract fun insertInitialAnswersBlocking(answers: List<PersistentAnswer>): List<Long>

    /**
     * Unlike updateFormBlocking, this reports its Int count through a Single instead of returning
     * it directly.
     */
    abstract fun permanentlyDeleteForms(forms: List<PersistentForm>): Single<Int>

    abstract fun updateFormBlocking(form: PersistentForm): Int

    internal abstract fun updateQuestionBlocking(question: PersistentFormField): Int

    /**
     * Returns its Int synchronously, like the Blocking methods, even though its name lacks the
     * suffix.
     */
    abstract fun markFormForDeletion(formLocalId: Long): Int

    /**
     * The result is a List, so a caller looking up one form by localId has to handle an empty
     * list.
     */
    abstract fun findFormDeclarationByLocalIdInner(localId: Long): Observable<List<PersistentForm>>

    abstract fun findAllFormDeclarationsInner(): Flowable<List<PersistentForm>>

    abstract fun findAllFormDependentResources(): Single<List<FormDependentResources>>

    abstract fun findCurrentlyNeededFormDependentResources(): Single<List<FormDependentResources>>

    abstract fun findTemplateFormDeclarationsInner(): Flowable<List<PersistentForm>>

    abstract fun findTemplateFormDeclarationsInner(term: String): Flowable<List<PersistentForm>>

    abstract fun findDispatchedFormDeclarationsInner(): Flowable<List<PersistentForm>>

    abstract fun findDispatchedFormDeclarationsIncludingDraftIdsInner(): Flowable<List<PersistentFormWithSubmissionId>>

    abstract fun findDispatchedFormDeclarationsIncludingDraftsInner(): Flowable<List<PersistentFormWithPersistentSubmissionView>>

    abstract fun findDispatchedFormDeclarationsInner(term: String): Flowable<List<PersistentForm>>

    abstract fun countDispatchedForms(): LiveData<Int>

    abstract fun findFormDefinitionByLocalIdInner(localId: Long): Observable<List<PersistentFormDefinitionView>>

    abstract fun findGarbageFormDeclarations(): Single<List<PersistentForm>>
}
