/*
 * Turns the repository's stream of dispatched forms into LiveData for the dispatched tab. It pairs
 * each row with a FormModel built from its form, so the list adapter and the submission lookup
 * share one emission.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.ui.navigation.templates.FormModel

/**
 * The repository is public because the fragment hands it to its list adapter.
 */
class DispatchFormViewModel(application: FormsApplication, val repository: FormsRepository) : AndroidViewModel(application) {

  /**
   * Each dispatched form with the id of its submission, if one was started.
   */
  val dispatchedForms: LiveData<List<Pair<FormModel, FormWithSubmissionIdView>>> = LiveDataReactiveStreams.fromPublisher(
    repository.findDispatchedFormDeclarationsWithSubmissionId()
      .map { views -> views.map { view -> FormModel(application, view.form, repository) to view } }
  )
}
