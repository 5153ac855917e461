/*
 * Exposes the dispatched forms that have a geolocation as LiveData, filtering each repository
 * emission, and decides whether a dispatched form may be opened.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.source.FormsRepository

class MapOfDispatchFormsViewModel(
    application: FormsApplication,
    private val formsRepository: FormsRepository
) : AndroidViewModel(application) {

    val geolocatedDispatchForms: LiveData<List<FormWithSubmissionIdView>> = LiveDataReactiveStreams.fromPublisher(
        formsRepository.findDispatchedFormDeclarationsWithSubmissionId().map { forms -> forms.filter { it.form.geolocation.isDefined() } }
    )

    /**
     * Because && short-circuits, the dependent-resource check runs only for forms whose persistent
     * state is SAVED.
     */
    fun canOpenDispatch(formDeclaration: Form) =
        formDeclaration.persistentState == RootQuestion.PersistentState.SAVED &&
        formsRepository.areDependentResourcesAvailable(formDeclaration, getApplication())
}
