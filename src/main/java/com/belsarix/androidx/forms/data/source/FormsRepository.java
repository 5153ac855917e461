package com.belsarix.androidx.forms.data.source;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.answers.FormSubmission;
import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.answers.VariableAnswer;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.questions.Form;
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView;
import com.belsarix.androidx.forms.data.questions.PresentableFormException;
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.resources.Resource;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.database.FormDao;
import com.belsarix.androidx.forms.data.source.database.FormSubmissionDao;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.database.ResourceDao;
import com.belsarix.androidx.forms.data.source.database.SubmissionKey;
import com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue;
import com.belsarix.androidx.forms.data.source.database.view.FormDependentResources;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraftView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithPersistentSubmissionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithSubmissionId;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;
import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore;
import com.belsarix.androidx.forms.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.Executors;

import arrow.core.Option;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.threeten.bp.Instant;

/**
 * The single access point to the forms, submissions and resources stored on the device, and to
 * the submission being filled in (the active submission, whose answers are kept in the
 * FormSubmissionDraft and AnswerDraft tables until they are saved to their submission).
 *
 * Writes are meant to run on {@link #getTransactionScheduler()}, one at a time.
 */
public final class FormsRepository {

    private static final String TAG = "FormsRepository";

    private final WeakReference<FormsApplication> formsApplication;

    private final BelsaRixBackendWebService backendWebService;

    private final HttpUrls httpUrls;

    private final FormsDatabase database;

    private final FormsInMemoryStore inMemoryStore;

    private final ResourceManager resourceManager;

    private final Scheduler transactionScheduler = Schedulers.from(Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "forms-repository-transactions");
        thread.setDaemon(true);
        return thread;
    }));

    public FormsRepository(FormsApplication application,
                           BelsaRixBackendWebService backendWebService,
                           HttpUrls httpUrls,
                           FormsDatabase database,
                           FormsInMemoryStore inMemoryStore,
                           ResourceManager resourceManager) {
        this.formsApplication = new WeakReference<>(application);
        this.backendWebService = backendWebService;
        this.httpUrls = httpUrls;
        this.database = database;
        this.inMemoryStore = inMemoryStore;
        this.resourceManager = resourceManager;
    }

    public Scheduler getTransactionScheduler() {
        return transactionScheduler;
    }

    @Nullable
    public FormsApplication getFormsApplication() {
        return formsApplication.get();
    }

    private FormDao formDao() {
        return database.formDao();
    }

    private FormSubmissionDao formSubmissionDao() {
        return database.formSubmissionDao();
    }

    private ResourceDao resourceDao() {
        return database.resourceDao();
    }

    // ---------------------------------------------------------------------------------------------
    // Forms

    public Flowable<List<Form>> findTemplateFormDeclarations() {
        return formDao().findTemplateFormDeclarationsInner().map(this::toForms);
    }

    /**
     * The dispatched (one-shot) forms whose submission is still a draft.
     */
    public Flowable<List<Form>> findDispatchedFormDeclarationsWithPersistentSubmission() {
        return formDao().findDispatchedFormDeclarationsIncludingDraftsInner().map(views -> {
            final List<Form> forms = new ArrayList<>(views.size());
            for (PersistentFormWithPersistentSubmissionView view : views) {
                if (view.getPersistentForm() != null && view.getPersistentSubmission() != null) {
                    forms.add(new Form(this, view.getPersistentForm()));
                }
            }
            return forms;
        });
    }

    /**
     * The dispatched (one-shot) forms not yet submitted, those without a submission too, each with
     * the local id of its draft submission, if it has one.
     */
    public Flowable<List<FormWithSubmissionIdView>> findDispatchedFormDeclarationsWithSubmissionId() {
        return formDao().findDispatchedFormDeclarationsIncludingDraftIdsInner().map(views -> {
            final List<FormWithSubmissionIdView> forms = new ArrayList<>(views.size());
            for (PersistentFormWithSubmissionId view : views) {
                if (view.getForm() != null) {
                    forms.add(new FormWithSubmissionIdView(
                            new Form(this, view.getForm()),
                            Option.Companion.fromNullable(view.getSubmissionLocalId())));
                }
            }
            return forms;
        });
    }

    public LiveData<Integer> countDispatchedForms() {
        return formDao().countDispatchedForms();
    }

    /**
     * The form with its whole definition (fields, selectable items and initial answers).
     * Fails with NoSuchElementException when no form has this local id.
     */
    public Single<Form> findFormDefinition(long formLocalId) {
        return formDao().findFormDefinitionByLocalIdInner(formLocalId)
                .firstOrError()
                .map(views -> {
                    if (views.isEmpty()) {
                        throw new NoSuchElementException("No form with local id " + formLocalId);
                    }
                    final PersistentFormDefinitionView view = views.get(0);
                    final Form form = new Form(this, view.getForm());
                    form.restoreDefinition(view);
                    return form;
                });
    }

    private List<Form> toForms(List<PersistentForm> persistentForms) {
        final List<Form> forms = new ArrayList<>(persistentForms.size());
        for (PersistentForm persistentForm : persistentForms) {
            forms.add(new Form(this, persistentForm));
        }
        return forms;
    }

    /**
     * Downloads the forms list and stores its changes: new and changed forms are saved as REMOTE
     * declarations, forms no longer listed are marked for deletion. Emits the local ids of the forms
     * whose definition must be pulled.
     */
    public Single<List<Long>> pullFormsList() {
        return backendWebService.getFormsForThisDevice(httpUrls.getForms(), BelsaRixBackendWebService.Companion.getXML_HEADERS())
                .map(body -> com.belsarix.androidx.forms.data.source.network.ServerFormsKt.parseFormsList(
                        com.belsarix.androidx.forms.data.network.NetworkExtensionsKt.parseDocument(body)))
                .flatMap(remoteForms -> formDao().findAllFormDeclarationsInner().firstOrError()
                        .observeOn(transactionScheduler)
                        .map(storedForms -> database.runInTransaction(() ->
                                com.belsarix.androidx.forms.data.source.network.ServerFormsKt.storeFormsList(formDao(), storedForms, remoteForms))));
    }

    /**
     * Downloads the definition of the form with this local id and stores it, then emits the form. A
     * definition the model can't build is stored SAVED_WITH_ERROR with the error's message.
     */
    public Single<Form> pullFormDefinition(long formLocalId) {
        return formDao().findFormDeclarationByLocalIdInner(formLocalId)
                .firstOrError()
                .map(declarations -> {
                    if (declarations.isEmpty()) {
                        throw new NoSuchElementException("No form " + formLocalId);
                    }
                    return declarations.get(0);
                })
                .flatMap(declaration -> backendWebService
                        .getFormDefinition(httpUrls.getFormDefinition(declaration.getRemoteId()), BelsaRixBackendWebService.Companion.getXML_HEADERS())
                        .map(com.belsarix.androidx.forms.data.network.NetworkExtensionsKt::parseDocument)
                        .observeOn(transactionScheduler)
                        .map(document -> {
                            database.runInTransaction(() ->
                                    com.belsarix.androidx.forms.data.source.network.ServerFormsKt.storeFormDefinition(this, formDao(), declaration, document));
                            return declaration.getLocalId();
                        }))
                .flatMap(localId -> findFormDefinition(localId)
                        .doOnSuccess(Form::verifyFormDefinition)
                        .onErrorResumeNext(error -> formDao().findFormDeclarationByLocalIdInner(localId)
                                .firstOrError()
                                .observeOn(transactionScheduler)
                                .map(declarations -> {
                                    final Form form = new Form(this, declarations.get(0));
                                    form.setLastError(new PresentableFormException(String.valueOf(error.getMessage()), error));
                                    form.moveToState(RootQuestion.PersistentState.SAVED_WITH_ERROR);
                                    formDao().updateFormBlocking(form.toPersistentForm());
                                    return form;
                                })));
    }

    // ---------------------------------------------------------------------------------------------
    // Submissions

    public LiveData<Option<FormSubmission>> getActiveSubmission() {
        return inMemoryStore.getActiveSubmission();
    }

    public Flowable<List<PersistentFormSubmission>> findFormSubmissionDrafts() {
        return formSubmissionDao().findFormSubmissionDraftsInner();
    }

    public Flowable<List<PersistentFormSubmission>> findCompletedFormSubmissions() {
        return formSubmissionDao().findCompletedFormSubmissionsInner();
    }

    public LiveData<Integer> countDrafts() {
        return formSubmissionDao().countDrafts();
    }

    public LiveData<Integer> countUncheckedFormSubmissions() {
        return formSubmissionDao().countUncheckedFormSubmissions();
    }

    public Completable clearUncheckedFormSubmissions() {
        return formSubmissionDao().clearUncheckedFormSubmissionsList();
    }

    /**
     * The stored submission with its answers, restored on its form. The active submission is left
     * as it is.
     */
    public Single<FormSubmission> getFormSubmissionWithoutDraftActivation(SubmissionKey key) {
        return findFormDefinition(key.getFormId())
                .flatMap(form -> formSubmissionDao().findFormSubmissionByLocalIdInner(key.getSubmissionId())
                        .firstOrError()
                        .map(views -> {
                            if (views.isEmpty()) {
                                throw new NoSuchElementException("No submission " + key);
                            }
                            final PersistentFormSubmissionView view = views.get(0);
                            return form.restoreAnswer(view);
                        }));
    }

    /**
     * Makes the stored submission the active one: its answers are copied into a new draft, which
     * replaces any previous draft, and it is published as the active submission. A submission still
     * being filled in that the stored draft belongs to is taken from that draft, auto-saved answers
     * and all, in its stored state; answers auto-saved since it was last saved count as changed.
     */
    public Single<FormSubmission> activateFormSubmission(SubmissionKey key) {
        return getFormSubmissionWithoutDraftActivation(key)
                .zipWith(formSubmissionDao().findActiveFormSubmissionDraftInner().firstOrError(), (stored, drafts) -> {
                    if (stored.isSubmissionCompleted() || drafts.isEmpty()
                            || drafts.get(0).getSubmissionDraft().getSourceLocalId() != key.getSubmissionId()) {
                        return stored;
                    }
                    final FormSubmission restored = stored.getAnsweredForm().restoreAnswerDraft(drafts.get(0));
                    restored.moveToState(stored.getPersistentState());
                    restored.setDirty(restored.getLastUpdatedAt().isAfter(stored.getLastUpdatedAt()));
                    return restored;
                })
                .observeOn(transactionScheduler)
                .map(submission -> {
                    if (submission.getPersistentDraftEntityId() == 0L) {
                        database.runInTransaction(() -> writeNewDraftBlocking(submission));
                    }
                    inMemoryStore.setActiveSubmission(Option.Companion.just(submission));
                    return submission;
                });
    }

    /**
     * Starts a new submission of the form with this local id: the submission (state FRESH) and its
     * draft are stored, and it becomes the active submission.
     */
    public Single<FormSubmission> createFormSubmission(long formLocalId) {
        return findFormDefinition(formLocalId)
                .observeOn(transactionScheduler)
                .map(form -> {
                    final FormSubmission submission = form.createAnswer();
                    submission.calculateInitialAnswers();
                    database.runInTransaction(() -> {
                        final PersistentFormSubmission persistentSubmission = submission.toPersistentFormSubmission();
                        submission.onPersistedWithId(formSubmissionDao().insertSubmissionBlocking(persistentSubmission));
                        writeNewDraftBlocking(submission);
                    });
                    inMemoryStore.setActiveSubmission(Option.Companion.just(submission));
                    return submission;
                });
    }

    /**
     * Restores the active submission from the stored draft, as after a restart of the app. Emits
     * nothing when there is no draft.
     */
    public Single<Option<FormSubmission>> restoreActiveFormSubmission() {
        return formSubmissionDao().findActiveFormSubmissionDraftInner()
                .firstOrError()
                .flatMap(views -> {
                    if (views.isEmpty()) {
                        return Single.just(Option.Companion.<FormSubmission>empty());
                    }
                    final PersistentFormSubmissionDraftView view = views.get(0);
                    return findFormDefinition(view.getSubmissionDraft().getFormLocalId())
                            .map(form -> {
                                final FormSubmission submission = form.restoreAnswerDraft(view);
                                final Option<FormSubmission> active = Option.Companion.just(submission);
                                inMemoryStore.setActiveSubmission(active);
                                return active;
                            });
                });
    }

    /**
     * Deletes the previous draft and writes the submission and its answers as the new draft. Runs
     * inside a transaction.
     */
    private void writeNewDraftBlocking(FormSubmission submission) {
        formSubmissionDao().deleteSubmissionDraftBlocking();
        submission.onPersistedWithDraftId(0L);
        final PersistentFormSubmissionDraft draft = submission.toPersistentFormSubmissionDraft();
        draft.onPersistedWithLocalId(formSubmissionDao().insertSubmissionDraftBlocking(draft));
        final List<PersistentAnswerDraft> answerDrafts = submission.toPersistentAnswerDraftsList();
        final List<Long> ids = formSubmissionDao().insertAnswerDraftsBlocking(answerDrafts);
        for (int i = 0; i < ids.size(); i++) {
            answerDrafts.get(i).onPersistedWithLocalId(ids.get(i));
        }
    }

    /**
     * Drops the active draft and its answers: its submission stays as it was last saved.
     */
    public Completable deleteActiveFormSubmissionDraft() {
        return Completable.fromAction(() -> formSubmissionDao().deleteSubmissionDraftBlocking())
                .subscribeOn(transactionScheduler);
    }

    /**
     * Writes the answers changed since the last call into the active draft.
     */
    public Completable updateFormSubmissionDraftWithDirtyAnswers(Submittable submittable) {
        return Completable.fromAction(() -> {
            final FormSubmission submission = (FormSubmission) submittable;
            final List<VariableAnswer> dirtyAnswers = submission.takeDirtyAnswers();
            if (dirtyAnswers.isEmpty() || submission.getPersistentDraftEntityId() == 0L) {
                return;
            }
            database.runInTransaction(() -> {
                final List<PersistentAnswerDraft> answerDrafts = new ArrayList<>();
                for (VariableAnswer answer : dirtyAnswers) {
                    answerDrafts.addAll(answer.toPersistentAnswerDraftsList());
                }
                final List<Long> ids = formSubmissionDao().updateAnswerDraftsBlocking(answerDrafts);
                for (int i = 0; i < ids.size(); i++) {
                    answerDrafts.get(i).onPersistedWithLocalId(ids.get(i));
                }
                formSubmissionDao().updateSubmissionDraftBlocking(submission.toPersistentFormSubmissionDraft());
            });
        }).subscribeOn(transactionScheduler);
    }

    /**
     * Saves the submission, its state and all its answers to the stored submission, replacing its
     * previous answers. The draft is kept in step.
     */
    public Completable saveFormSubmissionDraftChangesToSource(FormSubmission submission) {
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            final PersistentFormSubmission persistentSubmission = submission.toPersistentFormSubmission();
            if (persistentSubmission.getLocalId() == 0L) {
                submission.onPersistedWithId(formSubmissionDao().insertSubmissionBlocking(persistentSubmission));
            } else {
                formSubmissionDao().updateSubmissionBlocking(persistentSubmission);
            }
            formSubmissionDao().deletePreviousAnswersBlocking(
                    submission.getAnsweredForm().getPersistentEntityId(),
                    submission.getPersistentEntityId());
            final List<PersistentAnswer> answers = submission.toPersistentAnswersList();
            final List<Long> ids = formSubmissionDao().insertAnswersBlocking(answers);
            for (int i = 0; i < ids.size(); i++) {
                answers.get(i).onPersistedWithLocalId(ids.get(i));
            }
            if (submission.getPersistentDraftEntityId() != 0L) {
                formSubmissionDao().updateSubmissionDraftBlocking(submission.toPersistentFormSubmissionDraft());
                final List<PersistentAnswerDraft> answerDrafts = submission.toPersistentAnswerDraftsList();
                final List<Long> draftIds = formSubmissionDao().updateAnswerDraftsBlocking(answerDrafts);
                for (int i = 0; i < draftIds.size(); i++) {
                    answerDrafts.get(i).onPersistedWithLocalId(draftIds.get(i));
                }
            }
        })).subscribeOn(transactionScheduler);
    }

    /**
     * Saves a copy of the submission and its answers as a new draft (with its own remote id).
     * The submission itself and the draft are left as they are.
     */
    public Completable copyFormSubmission(FormSubmission submission) {
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            final PersistentFormSubmission source = submission.toPersistentFormSubmission();
            final PersistentFormSubmission copy = new PersistentFormSubmission(
                    0L,
                    source.getFormLocalId(),
                    Submittable.PersistentState.SAVED_AS_DRAFT,
                    source.getTitle(),
                    source.getDescription(),
                    Instant.now(),
                    "",
                    UUID.randomUUID().toString(),
                    null,
                    source.getCompletionTotalQuestions(),
                    source.getCompletionCompletedQuestions());
            final long copyLocalId = formSubmissionDao().insertSubmissionBlocking(copy);
            final List<PersistentAnswer> answers = new ArrayList<>();
            for (PersistentAnswer answer : submission.toPersistentAnswersList()) {
                answers.add(new PersistentAnswer(
                        0L,
                        copyLocalId,
                        answer.getFormLocalId(),
                        answer.getQuestionLocalId(),
                        answer.getAnswerValue(),
                        answer.getAnswerPath(),
                        answer.getExtraAttributes()));
            }
            formSubmissionDao().insertAnswersBlocking(answers);
        })).subscribeOn(transactionScheduler);
    }

    /**
     * Deletes the submission with its answers. If it is the active submission, its draft goes too
     * and no submission is active any more.
     */
    public Completable deleteDraftFormSubmission(SubmissionKey key) {
        return Completable.fromAction(() -> {
            final Option<FormSubmission> active = inMemoryStore.getActiveSubmissionNow();
            final FormSubmission activeSubmission = active.orNull();
            final boolean isActive = activeSubmission != null && key.equals(activeSubmission.getKey());
            database.runInTransaction(() -> {
                if (isActive) {
                    formSubmissionDao().deleteSubmissionDraftBlocking();
                }
                formSubmissionDao().deleteSubmissionByIdBlocking(key.getSubmissionId());
            });
            if (isActive) {
                inMemoryStore.setActiveSubmission(Option.Companion.empty());
            }
        }).subscribeOn(transactionScheduler);
    }

    /**
     * Uploads the stored submission with this key: its binary files first, then its answers.
     */
    public Completable uploadFormSubmission(SubmissionKey key) {
        return new com.belsarix.androidx.forms.data.uplink.FormSubmissionUpload(backendWebService, httpUrls, formDao(), formSubmissionDao())
                .upload(key);
    }

    // ---------------------------------------------------------------------------------------------
    // Resources

    public boolean areDependentResourcesAvailable(Form form, Context context) {
        return resourceManager.areDependentResourcesAvailable(form, context);
    }

    public boolean areDependentResourcesAvailable(List<String> identifiers, Context context) {
        return resourceManager.areDependentResourcesAvailable(identifiers, context);
    }

    @Nullable
    public Resource getResource(@Nullable String identifier) {
        return resourceManager.getResource(identifier);
    }

    /**
     * Stores the resources; one already stored under the same identifier is replaced. Each
     * resource is given the local id of its row.
     */
    public Completable addOrUpdateResources(List<Resource> resources) {
        return Completable.fromAction(() -> {
            if (resources.isEmpty()) {
                return;
            }
            final List<PersistentResource> persistentResources = new ArrayList<>(resources.size());
            for (Resource resource : resources) {
                persistentResources.add(resource.toPersistentResource());
            }
            final List<Long> ids = resourceDao().insertOrReplaceResourcesBlocking(persistentResources);
            for (int i = 0; i < ids.size(); i++) {
                resources.get(i).setSqlKey(ids.get(i));
            }
        });
    }

    /**
     * Has the form of the active submission load the resource's new content.
     */
    public void reloadLocalResources(Resource resource) {
        final FormSubmission activeSubmission = inMemoryStore.getActiveSubmissionNow().orNull();
        final FormsApplication application = getFormsApplication();
        if (activeSubmission != null && application != null) {
            activeSubmission.getAnsweredForm().reloadResource(resource, application);
        }
    }

    public void deleteResource(String identifier) {
        resourceDao().deleteResourceByIdentifierBlocking(identifier);
    }

    @NonNull
    public List<PersistentResource> findAllResources() {
        return resourceDao().findAllResourcesBlocking();
    }

    /**
     * The resources every stored form depends on, including forms marked for deletion.
     */
    public Single<List<FormDependentResources>> findAllFormDependentResources() {
        return formDao().findAllFormDependentResources();
    }

    public Single<List<FormDependentResources>> findCurrentlyNeededFormDependentResources() {
        return formDao().findCurrentlyNeededFormDependentResources();
    }

    // ---------------------------------------------------------------------------------------------
    // Garbage

    /**
     * Deletes the confirmed and archived submissions submitted before the instant, with their
     * answers. Emits how many were deleted.
     */
    public Single<Integer> deleteGarbageFormSubmissions(Instant submittedBefore) {
        return formSubmissionDao().findGarbageFormSubmissions(submittedBefore)
                .flatMap(submissions -> formSubmissionDao().deleteSubmissions(submissions)
                        .toSingleDefault(submissions.size()))
                .subscribeOn(transactionScheduler);
    }

    /**
     * Deletes the forms marked for deletion that no submission or draft refers to, with their
     * fields, items and initial answers. Emits how many were deleted.
     */
    public Single<Integer> deleteGarbageForms() {
        return formDao().findGarbageFormDeclarations()
                .map(forms -> {
                    database.runInTransaction(() -> {
                        for (PersistentForm form : forms) {
                            database.getOpenHelper().getWritableDatabase().execSQL(
                                    "DELETE FROM `Answer` WHERE `formLocalId` = ? AND `submissionLocalId` IS NULL",
                                    new Object[]{form.getLocalId()});
                        }
                    });
                    return forms;
                })
                .flatMap(forms -> forms.isEmpty() ? Single.just(0) : formDao().permanentlyDeleteForms(forms))
                .subscribeOn(transactionScheduler);
    }

    /**
     * The paths of the files that stored answers or the active draft's answers refer to.
     */
    public Single<List<String>> findAllAnswerFileValues() {
        return formSubmissionDao().findAllAnswersWithFileValue()
                .flatMap(answers -> formSubmissionDao().findActiveFormSubmissionDraftInner()
                        .firstOrError()
                        .map(drafts -> {
                            final List<String> values = new ArrayList<>(answers.size());
                            for (AnswerWithFileValue answer : answers) {
                                values.add(answer.getAnswerValue());
                            }
                            for (PersistentFormSubmissionDraftView draft : drafts) {
                                for (PersistentAnswerDraft answerDraft : draft.getAnswerDrafts()) {
                                    values.add(answerDraft.getAnswerValue());
                                }
                            }
                            return values;
                        }));
    }

    // ---------------------------------------------------------------------------------------------
    // All data

    /**
     * Forgets the active submission and deletes every form, submission and resource: the rows,
     * the resource files and reference databases, and the answer files.
     */
    public void clearAllData(FormsApplication application) {
        inMemoryStore.setActiveSubmission(Option.Companion.empty());
        database.clearAllTables();
        database.databaseUtilsDao().checkpointBlocking();
        resourceManager.deleteAllResources(application);
        Utils.deleteAllAppFilesWithPrefix(application, ANSWER_FILE_PREFIX);
        FormsLog.logInfo(TAG, "Cleared all data");
    }

    /**
     * The name prefix of the files that hold answers (photos, sketches, signatures).
     */
    public static final String ANSWER_FILE_PREFIX = "FileAnswer-";
}
