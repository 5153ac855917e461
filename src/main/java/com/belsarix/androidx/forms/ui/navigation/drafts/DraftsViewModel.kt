/*
 * Turns the repository's draft-submission stream and its dispatched-declaration stream into
 * LiveData for the UI. fromPublisher subscribes to each publisher while the LiveData has active
 * observers.
 */
package com.belsarix.androidx.forms.ui.navigation.drafts

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.ui.navigation.templates.FormModel

class DraftsViewModel(application: FormsApplication, repository: FormsRepository) : AndroidViewModel(application) {

  val submissionDrafts: LiveData<List<PersistentFormSubmission>> = LiveDataReactiveStreams.fromPublisher(repository.findFormSubmissionDrafts())
  /**
   * Each emitted list of declarations is rebuilt into FormModel objects that share the application
   * and repository.
   */
  val dispatchedDrafts: LiveData<List<FormModel>> = LiveDataReactiveStreams.fromPublisher(
    repository.findDispatchedFormDeclarationsWithPersistentSubmission()
      .map { declarations -> declarations.map { declaration -> FormModel(application, declaration, repository) } }
  )
}
