/*
 * View model behind the completion screen. It turns each action into a call to the repository or a
 * use case, and returns the result as LiveData or an Rx type that the activity observes on the
 * main thread. The active submission is kept by the repository, not by the view model, so the
 * activity and the root question fragment both see it through getFormSubmission. The auto-save
 * subscriptions live in a composite owned here; they run until startAutoSave is called again or
 * the view model is cleared.
 */
package com.belsarix.androidx.forms.ui.forms;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import arrow.core.Either;
import arrow.core.Option;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.SaveFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.UpdateFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.UploadFormSubmissionUseCase;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.UUID;

import kotlin.Unit;

/**
 * The submission being filled in: activating it, auto-saving its answers, saving it as a draft or
 * a copy, submitting and deleting it.
 */
public final class FormCompletionViewModel extends AndroidViewModel {
    /**
     * Dependencies are injected through the constructor and never reassigned.
     */
    public final FormsRepository formsRepository;
    public final UpdateFormSubmissionUseCase updateFormSubmissionUseCase;
    public final SaveFormSubmissionUseCase saveFormSubmissionUseCase;
    public final UploadFormSubmissionUseCase uploadFormSubmissionUseCase;
    public final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase;
    /**
     * Passed into the update use case so it can add its subscriptions here; that lets the view
     * model stop auto-save later.
     */
    private final CompositeDisposable autoSaveDisposables = new CompositeDisposable();

    public FormCompletionViewModel(final FormsApplication app, final FormsRepository formsRepository,
                                   final UpdateFormSubmissionUseCase updateFormSubmissionUseCase,
                                   final SaveFormSubmissionUseCase saveFormSubmissionUseCase,
                                   final UploadFormSubmissionUseCase uploadFormSubmissionUseCase,
                                   final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase) {
        super(app);
        this.formsRepository = formsRepository;
        this.updateFormSubmissionUseCase = updateFormSubmissionUseCase;
        this.saveFormSubmissionUseCase = saveFormSubmissionUseCase;
        this.uploadFormSubmissionUseCase = uploadFormSubmissionUseCase;
        this.deleteFormSubmissionUseCase = deleteFormSubmissionUseCase;
    }

    public final LiveData<Option<FormSubmission>> getFormSubmission() {
        // Shared LiveData from the repository, so the activity and the fragment observe the same
        // active submission.
        return formsRepository.getActiveSubmission();
    }

    /**
     * Makes the submission the active one: the stored submission when its id is known, otherwise
     * a new submission of the form.
     */
    public final Single<FormSubmission> activateFormSubmission(long formId, long submissionId) {
        // A submission id above 0 selects a stored submission; 0, the value of a missing extra, or
        // any negative id creates a new submission of the form.
        final Single<FormSubmission> work = submissionId > 0
                ? formsRepository.activateFormSubmission(new SubmissionKey(submissionId, formId))
                : formsRepository.createFormSubmission(formId);
        // The work runs on the repository's transaction scheduler and the result is delivered on
        // the main thread, where the activity updates its views.
        return work.subscribeOn(formsRepository.getTransactionScheduler())
                .observeOn(AppSchedulers.mainThread());
    }

    /**
     * Dirty answers of the submission are written to its draft until the view model is cleared.
     */
    public final void startAutoSave(FormSubmission submission) {
        // Previous auto-save subscriptions are cleared first, so only the latest submission is
        // auto-saved when activation runs again.
        autoSaveDisposables.clear();
        updateFormSubmissionUseCase.invoke(new UpdateFormSubmissionUseCase.Parameters(submission, autoSaveDisposables));
    }

    public final LiveData<Either<Throwable, Unit>> saveDraft(FormSubmission submission, Option<String> description) {
        // Saved in the draft state with the chosen description; the last argument is false here,
        // as it is for saveForUpload.
        return saveFormSubmissionUseCase.executeInLiveData(new SaveFormSubmissionUseCase.Parameters(
                submission, description, Submittable.PersistentState.SAVED_AS_DRAFT, false));
    }

    /**
     * Drops the changes auto-saved to the draft: the submission stays as it was last saved.
     */
    public final Completable discardChanges() {
        // Completion is delivered on the main thread, because the activity calls finish from it.
        return formsRepository.deleteActiveFormSubmissionDraft().observeOn(AppSchedulers.mainThread());
    }

    public final LiveData<Either<Throwable, Unit>> saveCopy(FormSubmission submission) {
        // Same draft state as saveDraft, but it keeps the submission's own description and passes
        // true as the last argument.
        return saveFormSubmissionUseCase.executeInLiveData(new SaveFormSubmissionUseCase.Parameters(
                submission, Option.Companion.fromNullable(submission.getDescription()), Submittable.PersistentState.SAVED_AS_DRAFT, true));
    }

    /**
     * Saves the submission as ready for upload; the upload itself is enqueued with {@link #upload}.
     */
    public final LiveData<Either<Throwable, Unit>> saveForUpload(FormSubmission submission) {
        // Uses the READY_FOR_UPLOAD state; the activity calls upload only after this reports
        // success.
        return saveFormSubmissionUseCase.executeInLiveData(new SaveFormSubmissionUseCase.Parameters(
                submission, Option.Companion.fromNullable(submission.getDescription()), Submittable.PersistentState.READY_FOR_UPLOAD, false));
    }

    public final LiveData<Either<Throwable, UUID>> upload(SubmissionKey key) {
        // Returns the use case's LiveData, which carries a UUID on success.
        return uploadFormSubmissionUseCase.invoke(key);
    }

    public final LiveData<Either<Throwable, Unit>> delete(SubmissionKey key) {
        return deleteFormSubmissionUseCase.executeInLiveData(key);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose, unlike clear, also makes the composite dispose anything added to it later, so
        // no auto-save outlives the view model.
        autoSaveDisposables.dispose();
    }
}
