package com.belsarix.androidx.forms.ui.navigation

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import arrow.core.Either
import arrow.core.Option
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.questions.Form
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase
import com.belsarix.androidx.forms.domain.forms.GetFormSubmissionWithoutActivationUseCase
import com.belsarix.androidx.forms.domain.forms.StartSyncWithServerUseCase
import com.belsarix.androidx.forms.domain.forms.UploadFormSubmissionUseCase
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.BottomBarTabChangeEvent
import arrow.core.toOption
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * State shared by the main screen and its four tabs: the selected tab, the search text, the list
 * counters, and the sync, upload and delete actions.
 */
class MainActivityViewModel(
    application: FormsApplication,
    val formsRepository: FormsRepository,
    private val startSyncWithServerUseCase: StartSyncWithServerUseCase,
    private val deleteFormSubmissionUseCase: DeleteFormSubmissionUseCase,
    private val uploadFormSubmissionUseCase: UploadFormSubmissionUseCase,
    private val getFormSubmissionWithoutActivationUseCase: GetFormSubmissionWithoutActivationUseCase,
    private val appEventsBus: AppEventsBus
) : AndroidViewModel(application) {

    val selectedTabId = MutableLiveData<Int>()

    /**
     * The text typed into the search box; the tabs filter their rows by title with it.
     */
    val searchQuery = MutableLiveData("")

    val dispatchedFormsCount: LiveData<Int> = formsRepository.countDispatchedForms()
    val draftsCount: LiveData<Int> = formsRepository.countDrafts()
    val uncheckedSubmissionsCount: LiveData<Int> = formsRepository.countUncheckedFormSubmissions()

    fun selectTab(tabId: Int) {
        if (selectedTabId.value != tabId) {
            selectedTabId.value = tabId
            appEventsBus.post(BottomBarTabChangeEvent(tabId))
        }
    }

    fun startSync(): LiveData<Either<Throwable, UUID>> = startSyncWithServerUseCase(Unit)

    fun uploadFormSubmission(key: SubmissionKey): LiveData<Either<Throwable, UUID>> = uploadFormSubmissionUseCase(key)

    fun deleteFormSubmission(key: SubmissionKey): LiveData<Either<Throwable, Unit>> =
        deleteFormSubmissionUseCase.executeInLiveData(key)

    fun getFormSubmission(key: SubmissionKey): LiveData<Either<Throwable, FormSubmission>> =
        getFormSubmissionWithoutActivationUseCase.executeInLiveData(key)

    /**
     * The saved template whose server id is [remoteFormId], if any.
     */
    fun findTemplateForm(remoteFormId: Long): Single<Option<Form>> =
        formsRepository.findTemplateFormDeclarations()
            .firstOrError()
            .map { forms -> forms.firstOrNull { it.remoteFormId == remoteFormId }.toOption() }
}
