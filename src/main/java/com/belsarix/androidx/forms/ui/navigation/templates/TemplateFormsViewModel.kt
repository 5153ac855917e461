package com.belsarix.androidx.forms.ui.navigation.templates

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.source.FormsRepository

class TemplateFormsViewModel(application: FormsApplication, repository: FormsRepository) : AndroidViewModel(application) {
  /**
   * Each list the repository emits is wrapped as FormModels, and the stream is only subscribed
   * while the LiveData is observed.
   */
  val templateForms: LiveData<List<FormModel>> = repository
    .findTemplateFormDeclarations()
    .map { forms -> forms.map { form -> FormModel(application, form, repository) } }
    .toLiveData()
}
