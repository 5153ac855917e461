/*
 * Copies the fields the form lists use out of a Form. It also asks the repository once, at
 * construction, whether the form's dependent resources are available.
 */
package com.belsarix.androidx.forms.ui.navigation.templates

import android.content.Context

import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.source.FormsRepository

import org.threeten.bp.Instant

/**
 * A snapshot of a form declaration for the forms lists, taken when the repository emitted it.
 */
class FormModel(val context: Context, form: Form, repository: FormsRepository) {
  val persistentEntityId: Long = form.persistentEntityId
  val remoteFormId: Long = form.remoteFormId
  val lastErrorMessage: String = form.lastErrorMessage
  val lastUpdatedAt: Instant = form.lastUpdatedAt
  val persistentState: RootQuestion.PersistentState = form.persistentState
  val version: String = form.version
  val staticTitle: String = form.staticTitle
  val staticDescription: String? = form.staticDescription
  /**
   * Copied with toList, so later changes to the form's collection do not show here.
   */
  val dependentResourceIdentifiers: List<String> = form.dependentResourceIdentifiers.toList()
  /**
   * Computed in the constructor, so the flag keeps its value from when the model was built even if
   * resources arrive later.
   */
  val hasResourcesAvailable: Boolean = repository.areDependentResourcesAvailable(dependentResourceIdentifiers, context)
}
