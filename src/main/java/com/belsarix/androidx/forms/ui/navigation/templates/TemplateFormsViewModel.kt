/*
 * Exposes the repository's template form declarations as LiveData of FormModel lists. Each
 * resource-downloaded event re-emits the current list so that availability is evaluated again. A
 * new declarations list replaces the previous event stream.
 */
package com.belsarix.androidx.forms.ui.navigation.templates

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.ResourceDownloadedEvent

import io.reactivex.rxjava3.core.BackpressureStrategy

class TemplateFormsViewModel(application: FormsApplication, repository: FormsRepository) : AndroidViewModel(application) {
  /**
   * LATEST keeps only the newest list when emissions outpace the consumer. Every emission is
   * wrapped into new FormModel objects.
   */
  val templateForms: LiveData<List<FormModel>> = repository
    .findTemplateFormDeclarations()
    // Wrapped again whenever a resource has been downloaded, which can make a form openable.
    .switchMap { forms -> AppEventsBus.observableEvents.filter { it is ResourceDownloadedEvent }.map { forms }
      .startWithItem(forms).toFlowable(BackpressureStrategy.LATEST) }
    .map { forms -> forms.map { form -> FormModel(application, form, repository) } }
    .toLiveData()
}
