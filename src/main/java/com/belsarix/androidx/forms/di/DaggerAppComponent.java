/*
 * Builds the app's object graph. The root component is created with the application instance and
 * makes app-wide singletons on first use: the HTTP client, Retrofit, the backend service, URL
 * settings, the database, the in-memory store, the resource manager, the forms repository and the
 * event bus. It then injects them into the application, its activities and fragments, and its
 * background workers. Activities and fragments are injected through dispatching injectors, whose
 * maps key each class to a provider of that class's subcomponent factory. Each activity
 * subcomponent builds its own view models and use cases and hands them in through members
 * injectors. Numbered switching providers defer every construction until get() is called, and
 * cached provider fields mean each accessor returns the same provider object after its first call.
 * Nothing works until factory().create(application) has run, because every subcomponent reads the
 * root's application field and singleton accessors.
 */
package com.belsarix.androidx.forms.di;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsApplication_MembersInjector;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore;
import com.belsarix.androidx.forms.data.source.network.PullFormWorker;
import com.belsarix.androidx.forms.data.source.network.PullFormWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourceWorker;
import com.belsarix.androidx.forms.data.source.network.PullResourceWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourcesListWorker;
import com.belsarix.androidx.forms.data.source.network.PullResourcesListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullThemeWorker;
import com.belsarix.androidx.forms.data.source.network.PullThemeWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker;
import com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker;
import com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker;
import com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.ReportEventWorker;
import com.belsarix.androidx.forms.data.uplink.ReportEventWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker;
import com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker_AssistedFactory;
import com.belsarix.androidx.forms.domain.events.ReportEventUseCase;
import com.belsarix.androidx.forms.domain.forms.ClearAllDataUseCase;
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.GetFormSubmissionWithoutActivationUseCase;
import com.belsarix.androidx.forms.domain.forms.SaveFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.StartSyncWithServerUseCase;
import com.belsarix.androidx.forms.domain.forms.UpdateFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.UploadFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.notifications.RegisterGcmUseCase;
import com.belsarix.androidx.forms.domain.org.AuthenticateWebAppUseCase;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestSignUpUseCase;
import com.belsarix.androidx.forms.events.AppEventsBus;
import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoResponseActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoResponseActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity;
import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity;
import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity;
import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.FormCompletionViewModel;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionFragment;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.images.BaseMultiImageFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.images.camera.MultiImageCameraFragment;
import com.belsarix.androidx.forms.ui.forms.images.gallery.MultiImageGalleryFragment;
import com.belsarix.androidx.forms.ui.forms.images.review.MultiImageReviewFragment;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageViewModel;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivityViewModel;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewViewModel;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewViewModel;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsDetailFragment;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsDetailFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel;
import com.belsarix.androidx.forms.ui.navigation.MainActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormViewModel;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsIndexFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsIndexFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsViewModel;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsFormFragment;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsFormFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsViewModel;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsFormFragment;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsFormFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsViewModel;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsFragment;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Providers are cached in raw or Object-typed fields and then cast to typed providers and map
 * value types, which needs unchecked, raw conversions throughout; the annotation silences those
 * warnings for this class and all of its nested classes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // The only way to get a component; create() rejects a null application before the private
  // constructor runs, so every component holds a non-null application in both arg0 and
  // arg0Provider.
  public static final class Factory implements AppComponent.Factory {
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // Throws NullPointerException on a null application, so a half-built component with a null
      // arg0 cannot be created and later fail inside some unrelated provider.
      Preconditions.checkNotNull(application);
      // Nothing beyond arg0Provider is built here; every singleton waits for its first accessor
      // call.
      return new DaggerAppComponent(application);
    }
  }

  // Holds a MemoizedSentinel until okHttpClient() stores the real client, and is typed Object so
  // one field can hold either. Being volatile, it lets threads that skip the lock see the fully
  // published client. The sentinel instance also serves as the lock for the first creation.
  public volatile Object okHttpClient = new MemoizedSentinel();

  // Same sentinel scheme as the client field; filled by retrofit(), which asks for the client
  // first, so this never holds a Retrofit built on a different client.
  public volatile Object retrofit = new MemoizedSentinel();

  // Filled by belsaRixBackendWebService(); the sentinel is replaced exactly once, after which all
  // callers and provider id 26 share this one service.
  public volatile Object belsaRixBackendWebService = new MemoizedSentinel();

  // Filled by httpUrls() from the application alone; provider id 27 returns this same stored
  // instance.
  public volatile Object httpUrls = new MemoizedSentinel();

  // Filled by formsDatabase() from the application; read only by formsRepository() in the shown
  // code, so the database is opened when the repository is first needed.
  public volatile Object formsDatabase = new MemoizedSentinel();

  // Filled by formsInMemoryStore(), which takes no arguments; shared only through the repository
  // in the shown code.
  public volatile Object formsInMemoryStore = new MemoizedSentinel();

  // Filled by resourceManager(); the application, the repository, and provider id 33 (used by
  // worker factories) all receive this same instance.
  public volatile Object resourceManager = new MemoizedSentinel();

  // Filled by formsRepository(); the instance most screens and workers depend on, created together
  // with its whole dependency chain on first demand.
  public volatile Object formsRepository = new MemoizedSentinel();

  // Filled by appEventsBus(); in the shown code only MainActivityViewModel consumes it.
  public volatile Object appEventsBus = new MemoizedSentinel();

  // Set once in initialize(), before any other member can be called; handed as a provider to the
  // check-assignment, request-assignment and sign-up worker factories, and each get() returns the
  // application passed to create().
  public Provider<FormsApplication> arg0Provider;

  // Cached provider with id 26; null until belsaRixBackendWebServiceProvider() first runs. Its
  // get() returns the memoized service, not a new one.
  public volatile Provider<BelsaRixBackendWebService> provideBackendWebServiceProvider;

  // Cached provider with id 27, returning the memoized HttpUrls on every get().
  public volatile Provider<HttpUrls> provideHttpUrlsProvider;

  // Cached provider with id 33, returning the memoized ResourceManager; given to the pull-form,
  // pull-resources-list and resource-garbage worker factories.
  public volatile Provider<ResourceManager> provideResourceManagerProvider;

  // Cached provider with id 28, returning the memoized repository; nearly every worker factory
  // takes it, so the repository is built only when one of them calls get().
  public volatile Provider<FormsRepository> formsRepositoryProvider;

  // Cached provider with id 32. Unlike the singleton providers, its get() builds a new
  // PullFormWorker_AssistedFactory on each call.
  public volatile Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider;

  // Cached provider with id 30; each get() builds a new list-pull factory holding the
  // check-assignment use case provider and the repository provider.
  public volatile Provider<PullFormsListWorker_AssistedFactory> pullFormsListWorker_AssistedFactoryProvider;

  // Cached provider with id 36; each get() builds a new theme-pull factory over the backend and
  // URL providers.
  public volatile Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider;

  // Cached provider with id 35; each get() builds a new resource-pull factory over the backend,
  // URL and repository providers.
  public volatile Provider<PullResourceWorker_AssistedFactory> pullResourceWorker_AssistedFactoryProvider;

  // Cached provider with id 34; each get() builds a new resource-list factory over four providers,
  // including the resource manager.
  public volatile Provider<PullResourcesListWorker_AssistedFactory> pullResourcesListWorker_AssistedFactoryProvider;

  // Cached provider with id 31; each get() constructs a new CheckAssignmentUseCase from the
  // application, since case 31 does not memoize.
  public volatile Provider<CheckAssignmentUseCase> checkAssignmentUseCaseProvider;

  // Cached provider with id 38 for the request-assignment worker factory, rebuilt on every get().
  public volatile Provider<RequestAssignmentWorker_AssistedFactory> requestAssignmentWorker_AssistedFactoryProvider;

  // Cached provider with id 40 for the web-app authentication worker factory, which takes only the
  // backend and URL providers.
  public volatile Provider<AuthenticateWebAppWorker_AssistedFactory> authenticateWebAppWorker_AssistedFactoryProvider;

  // Cached provider with id 39 for the sign-up worker factory, which also receives the application
  // provider.
  public volatile Provider<RequestSignUpWorker_AssistedFactory> requestSignUpWorker_AssistedFactoryProvider;

  // Cached provider with id 29 for the check-assignment worker factory.
  public volatile Provider<CheckAssignmentWorker_AssistedFactory> checkAssignmentWorker_AssistedFactoryProvider;

  // Cached provider with id 25; it is the first id after the 25 activity factory ids 0 to 24.
  public volatile Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider;

  // Cached provider with id 41; the upload factory depends only on the repository provider.
  public volatile Provider<UploadFormSubmissionWorker_AssistedFactory> uploadFormSubmissionWorker_AssistedFactoryProvider;

  // Cached provider with id 42; the pending-uploads factory also depends only on the repository
  // provider.
  public volatile Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory> enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;

  // Cached provider with id 37; the event-report factory takes the backend and URL providers, with
  // no repository.
  public volatile Provider<ReportEventWorker_AssistedFactory> reportEventWorker_AssistedFactoryProvider;

  // Cached provider with id 44 for the submission garbage-collection factory.
  public volatile Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory> collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;

  // Cached provider with id 43 for the file garbage-collection factory.
  public volatile Provider<CollectGarbageFilesWorker_AssistedFactory> collectGarbageFilesWorker_AssistedFactoryProvider;

  // Cached provider with id 45 for the form garbage-collection factory.
  public volatile Provider<CollectGarbageFormsWorker_AssistedFactory> collectGarbageFormsWorker_AssistedFactoryProvider;

  // Cached provider with id 46; the only garbage-collection factory that also takes the resource
  // manager provider.
  public volatile Provider<CollectGarbageResourcesWorker_AssistedFactory> collectGarbageResourcesWorker_AssistedFactoryProvider;

  // Cached provider with id 0; typed Provider<Object> because the same field is cast into the
  // dispatching maps as a provider of AndroidInjector.Factory. The same holds for the 24 activity
  // factory provider fields that follow, with ids 1 to 24.
  public volatile Provider<Object> mainActivitySubcomponentFactoryProvider;

  // Id 1; each get() yields a new LauncherActivitySubcomponentFactory.
  public volatile Provider<Object> launcherActivitySubcomponentFactoryProvider;

  // Id 2, for the assignment-pending activity factory.
  public volatile Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider;

  // Id 3, for the assignment-request activity factory.
  public volatile Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider;

  // Id 4, for the SSO request activity factory.
  public volatile Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider;

  // Id 5, for the SSO response activity factory.
  public volatile Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider;

  // Id 6, for the signing-up activity factory.
  public volatile Provider<Object> signingUpActivitySubcomponentFactoryProvider;

  // Id 7, for the sign-up request activity factory.
  public volatile Provider<Object> signUpRequestActivitySubcomponentFactoryProvider;

  // Id 8, for the unassigned activity factory.
  public volatile Provider<Object> unassignedActivitySubcomponentFactoryProvider;

  // Id 9, for the web-auth activity factory.
  public volatile Provider<Object> webAuthActivitySubcomponentFactoryProvider;

  // Id 10, for the dispatch-map activity factory, whose subcomponent adds two fragment bindings.
  public volatile Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider;

  // Id 11, for the form completion activity factory, whose subcomponent adds one fragment binding.
  public volatile Provider<Object> formCompletionActivitySubcomponentFactoryProvider;

  // Id 12, for the compound question activity factory.
  public volatile Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider;

  // Id 13, for the answer barcode capture activity factory.
  public volatile Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider;

  // Id 14, for the base barcode capture activity factory.
  public volatile Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider;

  // Id 15, for the signature capture activity factory.
  public volatile Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider;

  // Id 16, for the sketch capture activity factory.
  public volatile Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider;

  // Id 17, for the form tracking activity factory.
  public volatile Provider<Object> formTrackingActivitySubcomponentFactoryProvider;

  // Id 18, for the how-to videos activity factory.
  public volatile Provider<Object> howToVideosActivitySubcomponentFactoryProvider;

  // Id 19, for the image view activity factory.
  public volatile Provider<Object> imageViewActivitySubcomponentFactoryProvider;

  // Id 21; the fields are not declared in id order, because this one is 21 while the
  // single-location field below is 20.
  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  // Id 20, for the single-location activity factory.
  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  // Id 24, the last activity id; the multi-image subcomponent adds three fragment bindings.
  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  // Id 22, for the selection activity factory.
  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  // Id 23, for the settings activity factory.
  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  // The application passed to create(); subcomponents read it directly, qualified through
  // DaggerAppComponent.this or unqualified from inner classes, to construct view models and use
  // cases.
  public final FormsApplication arg0;

  // Private, so only Factory.create() can call it, and only after its null check.
  private DaggerAppComponent(FormsApplication arg0) {
    // Assigned before initialize() so that any member reachable from initialize sees a set
    // application; initialize itself only wraps the parameter.
    this.arg0 = arg0;
    initialize(arg0);
  }

  // Each call returns a new stateless Factory; components built from separate factories share no
  // singletons.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Returns the provider for id 0, building and caching it on the first call. The field write is
  // not locked, so two concurrent first calls may each create a provider, but each get() builds a
  // fresh factory either way and callers see the same result.
  public final Provider<Object> mainActivitySubcomponentFactoryProvider() {
    Object localInstance = this.mainActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      // Id 0 maps to case 0 of the root SwitchingProvider, which builds a
      // MainActivitySubcomponentFactory.
      localInstance = new SwitchingProvider<>(0);
      this.mainActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Same lazy caching for id 1; the launcher activity's subcomponent injects five use cases and
  // the repository.
  public final Provider<Object> launcherActivitySubcomponentFactoryProvider() {
    Object localInstance = this.launcherActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(1);
      this.launcherActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 2; the resulting subcomponent injects request, check and cancel assignment use cases plus
  // the repository.
  public final Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentPendingActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(2);
      this.assignmentPendingActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 3; the subcomponent injects only the android injector and the repository.
  public final Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(3);
      this.assignmentRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 4; the SSO request subcomponent injects only the injector and the repository.
  public final Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(4);
      this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 5; the SSO response subcomponent injects the same pair as the request side.
  public final Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(5);
      this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 6; the signing-up subcomponent injects the check and sign-up use cases and the repository.
  public final Provider<Object> signingUpActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signingUpActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(6);
      this.signingUpActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 7; the sign-up request subcomponent injects only the injector and the repository.
  public final Provider<Object> signUpRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signUpRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(7);
      this.signUpRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 8; the unassigned subcomponent also injects HttpUrls, which forces that singleton into
  // existence on injection.
  public final Provider<Object> unassignedActivitySubcomponentFactoryProvider() {
    Object localInstance = this.unassignedActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(8);
      this.unassignedActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 9; the web-auth subcomponent injects a new AuthenticateWebAppUseCase per injection.
  public final Provider<Object> webAuthActivitySubcomponentFactoryProvider() {
    Object localInstance = this.webAuthActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(9);
      this.webAuthActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 10; the dispatch-map subcomponent builds its own 27-entry injector map and one view model
  // binding.
  public final Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider() {
    Object localInstance = this.mapOfDispatchFormsActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(10);
      this.mapOfDispatchFormsActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 11; the form completion subcomponent holds two view model bindings and one fragment
  // binding.
  public final Provider<Object> formCompletionActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formCompletionActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(11);
      this.formCompletionActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 12; the compound question subcomponent has one view model binding and uses the root
  // injector.
  public final Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formCompoundQuestionActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(12);
      this.formCompoundQuestionActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 13; the answer barcode subcomponent likewise uses the root injector plus one view model.
  public final Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.answerBarcodeCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(13);
      this.answerBarcodeCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 14; the base barcode subcomponent injects only the root-level android injector.
  public final Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.baseBarcodeCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(14);
      this.baseBarcodeCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 15; signature capture gets a view model factory over one binding.
  public final Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signatureCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(15);
      this.signatureCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 16; sketch capture mirrors signature capture with its own view model.
  public final Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.sketchCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(16);
      this.sketchCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 17; form tracking injects only the android injector.
  public final Provider<Object> formTrackingActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formTrackingActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(17);
      this.formTrackingActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 18; how-to videos injects the backend service singleton, which may build the whole network
  // stack on first injection.
  public final Provider<Object> howToVideosActivitySubcomponentFactoryProvider() {
    Object localInstance = this.howToVideosActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(18);
      this.howToVideosActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 19; image view gets a view model factory over one binding.
  public final Provider<Object> imageViewActivitySubcomponentFactoryProvider() {
    Object localInstance = this.imageViewActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(19);
      this.imageViewActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  // Id 20; the local is a raw Provider, so the write and return need no explicit cast. The
  // behavior is the same as in the methods above.
  public final Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider() {
    Provider singleLocationViewActivitySubcomponentFactoryProvider = this.singleLocationViewActivitySubcomponentFactoryProvider;
    if (singleLocationViewActivitySubcomponentFactoryProvider == null) {
      singleLocationViewActivitySubcomponentFactoryProvider = new SwitchingProvider<>(20);
      this.singleLocationViewActivitySubcomponentFactoryProvider = singleLocationViewActivitySubcomponentFactoryProvider;
    }
    return singleLocationViewActivitySubcomponentFactoryProvider;
  }

  // Id 21; the multiple-locations subcomponent adds index and detail fragment bindings on top of
  // the 25 activity entries.
  public final Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider() {
    Provider multipleLocationsViewActivitySubcomponentFactoryProvider = this.multipleLocationsViewActivitySubcomponentFactoryProvider;
    if (multipleLocationsViewActivitySubcomponentFactoryProvider == null) {
      multipleLocationsViewActivitySubcomponentFactoryProvider = new SwitchingProvider<>(21);
      this.multipleLocationsViewActivitySubcomponentFactoryProvider = multipleLocationsViewActivitySubcomponentFactoryProvider;
    }
    return multipleLocationsViewActivitySubcomponentFactoryProvider;
  }

  // Id 22; the selection subcomponent binds one view model.
  public final Provider<Object> selectionActivitySubcomponentFactoryProvider() {
    Provider selectionActivitySubcomponentFactoryProvider = this.selectionActivitySubcomponentFactoryProvider;
    if (selectionActivitySubcomponentFactoryProvider == null) {
      selectionActivitySubcomponentFactoryProvider = new SwitchingProvider<>(22);
      this.selectionActivitySubcomponentFactoryProvider = selectionActivitySubcomponentFactoryProvider;
    }
    return selectionActivitySubcomponentFactoryProvider;
  }

  // Id 23; the settings subcomponent injects the repository directly.
  public final Provider<Object> settingsActivitySubcomponentFactoryProvider() {
    Provider settingsActivitySubcomponentFactoryProvider = this.settingsActivitySubcomponentFactoryProvider;
    if (settingsActivitySubcomponentFactoryProvider == null) {
      settingsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(23);
      this.settingsActivitySubcomponentFactoryProvider = settingsActivitySubcomponentFactoryProvider;
    }
    return settingsActivitySubcomponentFactoryProvider;
  }

  // Id 24; the multi-image subcomponent adds camera, gallery and review fragment bindings.
  public final Provider<Object> multiImageActivitySubcomponentFactoryProvider() {
    Provider multiImageActivitySubcomponentFactoryProvider = this.multiImageActivitySubcomponentFactoryProvider;
    if (multiImageActivitySubcomponentFactoryProvider == null) {
      multiImageActivitySubcomponentFactoryProvider = new SwitchingProvider<>(24);
      this.multiImageActivitySubcomponentFactoryProvider = multiImageActivitySubcomponentFactoryProvider;
    }
    return multiImageActivitySubcomponentFactoryProvider;
  }

  // Builds the root injector map with one entry per activity, 25 in all, which matches the
  // expected size passed to the builder. Values are providers, so building the map creates or
  // reuses the 25 SwitchingProviders but no subcomponent factory until the dispatching injector
  // calls get(). Fragment classes are absent here; they appear only in the maps built by the
  // activity subcomponents that own them.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw builder lets Provider<Object> values be put under the declared
    // Provider<AndroidInjector.Factory<?>> value type; the expected size is only a capacity hint.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(25);
    // Guava's builder throws at build() if a key is put twice, so adding an activity that is
    // already listed fails when the map is built rather than silently replacing the entry.
    builder.put(MainActivity.class, mainActivitySubcomponentFactoryProvider());
    builder.put(LauncherActivity.class, launcherActivitySubcomponentFactoryProvider());
    builder.put(AssignmentPendingActivity.class, assignmentPendingActivitySubcomponentFactoryProvider());
    builder.put(AssignmentRequestActivity.class, assignmentRequestActivitySubcomponentFactoryProvider());
    builder.put(AssignmentWithSsoRequestActivity.class,
        assignmentWithSsoRequestActivitySubcomponentFactoryProvider());
    builder.put(AssignmentWithSsoResponseActivity.class,
        assignmentWithSsoResponseActivitySubcomponentFactoryProvider());
    builder.put(SigningUpActivity.class, signingUpActivitySubcomponentFactoryProvider());
    builder.put(SignUpRequestActivity.class, signUpRequestActivitySubcomponentFactoryProvider());
    builder.put(UnassignedActivity.class, unassignedActivitySubcomponentFactoryProvider());
    builder.put(WebAuthActivity.class, webAuthActivitySubcomponentFactoryProvider());
    builder.put(MapOfDispatchFormsActivity.class, mapOfDispatchFormsActivitySubcomponentFactoryProvider());
    builder.put(FormCompletionActivity.class, formCompletionActivitySubcomponentFactoryProvider());
    builder.put(FormCompoundQuestionActivity.class, formCompoundQuestionActivitySubcomponentFactoryProvider());
    builder.put(AnswerBarcodeCaptureActivity.class, answerBarcodeCaptureActivitySubcomponentFactoryProvider());
    builder.put(BaseBarcodeCaptureActivity.class, baseBarcodeCaptureActivitySubcomponentFactoryProvider());
    builder.put(SignatureCaptureActivity.class, signatureCaptureActivitySubcomponentFactoryProvider());
    builder.put(SketchCaptureActivity.class, sketchCaptureActivitySubcomponentFactoryProvider());
    builder.put(FormTrackingActivity.class, formTrackingActivitySubcomponentFactoryProvider());
    builder.put(HowToVideosActivity.class, howToVideosActivitySubcomponentFactoryProvider());
    builder.put(ImageViewActivity.class, imageViewActivitySubcomponentFactoryProvider());
    builder.put(SingleLocationViewActivity.class, singleLocationViewActivitySubcomponentFactoryProvider());
    builder.put(MultipleLocationsViewActivity.class, multipleLocationsViewActivitySubcomponentFactoryProvider());
    builder.put(SelectionActivity.class, selectionActivitySubcomponentFactoryProvider());
    builder.put(SettingsActivity.class, settingsActivitySubcomponentFactoryProvider());
    builder.put(MultiImageActivity.class, multiImageActivitySubcomponentFactoryProvider());
    // Returns an immutable map; a new one is built on every call, but its provider values are the
    // cached fields, so repeated calls share the same providers.
    return builder.build();
  }

  // Makes a new DispatchingAndroidInjector over a freshly built class-keyed map. The second, empty
  // map is for bindings keyed by class-name strings, so only the class map supplies factories. The
  // application and the activities that bind no fragments of their own receive an injector from
  // here.
  public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.of());
  }

  // Lazily created singletons use double-checked locking on the sentinel.
  public final OkHttpClient okHttpClient() {
    // Reads the volatile field once, so the fast path costs one volatile read after the client
    // exists.
    Object okHttpClient = this.okHttpClient;
    // Any value other than the sentinel means creation already finished, so the lock is skipped
    // entirely.
    if (okHttpClient instanceof MemoizedSentinel) {
      // Locks on the sentinel object itself; each singleton field starts with its own sentinel, so
      // building one singleton never blocks threads building another.
      synchronized (okHttpClient) {
        // Re-reads under the lock, because a second thread may have stored the client between the
        // unlocked read and acquiring the lock; without this a second client could be created.
        Object okHttpClient1 = this.okHttpClient;
        if (okHttpClient1 instanceof MemoizedSentinel) {
          // The module method builds the client from the application; only the first caller
          // through the lock runs it.
          okHttpClient1 = AppModule_ProvideHttpClientFactory.provideHttpClient(arg0);
          // Dagger's check passes while the field still holds the sentinel. If a recursive call
          // during creation had already stored a different instance, it throws instead of letting
          // two clients exist.
          DoubleCheck.reentrantCheck(this.okHttpClient, okHttpClient1);
          // The volatile write publishes the client; from here on, unlocked readers take the fast
          // path.
          this.okHttpClient = okHttpClient1;
        }
        // Covers both outcomes: the client just built, or the one another thread stored before
        // this thread got the lock.
        okHttpClient = okHttpClient1;
      }
    }
    return (OkHttpClient) okHttpClient;
  }

  // Same double-checked scheme; the first call on a fresh component builds two singletons, the
  // client first and then Retrofit.
  public final Retrofit retrofit() {
    Object retrofit = this.retrofit;
    if (retrofit instanceof MemoizedSentinel) {
      synchronized (retrofit) {
        Object retrofit1 = this.retrofit;
        if (retrofit1 instanceof MemoizedSentinel) {
          // Calls okHttpClient() while holding Retrofit's sentinel lock, so locks nest in the
          // order Retrofit then client; no shown path takes them in the reverse order.
          retrofit1 = AppModule_ProvideRetrofitFactory.provideRetrofit(arg0, okHttpClient());
          DoubleCheck.reentrantCheck(this.retrofit, retrofit1);
          this.retrofit = retrofit1;
        }
        retrofit = retrofit1;
      }
    }
    return (Retrofit) retrofit;
  }

  // The first call on a fresh component creates three singletons in a nested chain: backend
  // service, then Retrofit, then client, each under its own sentinel lock.
  public final BelsaRixBackendWebService belsaRixBackendWebService() {
    Object belsaRixBackendWebService = this.belsaRixBackendWebService;
    if (belsaRixBackendWebService instanceof MemoizedSentinel) {
      synchronized (belsaRixBackendWebService) {
        Object belsaRixBackendWebService1 = this.belsaRixBackendWebService;
        if (belsaRixBackendWebService1 instanceof MemoizedSentinel) {
          // The service is derived from the memoized Retrofit instance, so every service shares
          // one Retrofit and one HTTP client.
          belsaRixBackendWebService1 = AppModule_ProvideBackendWebServiceFactory.provideBackendWebService(retrofit());
          DoubleCheck.reentrantCheck(this.belsaRixBackendWebService, belsaRixBackendWebService1);
          this.belsaRixBackendWebService = belsaRixBackendWebService1;
        }
        belsaRixBackendWebService = belsaRixBackendWebService1;
      }
    }
    return (BelsaRixBackendWebService) belsaRixBackendWebService;
  }

  // Unlike belsaRixBackendWebService(), this returns a provider, so nothing is created until
  // get() is called on it.
  public final Provider<BelsaRixBackendWebService> belsaRixBackendWebServiceProvider() {
    // Case 26 returns the memoized service, so every get() on this provider yields the same
    // instance; the worker factories that hold it cause no network setup until get() is first
    // called.
    Provider provideBackendWebServiceProvider = this.provideBackendWebServiceProvider;
    if (provideBackendWebServiceProvider == null) {
      provideBackendWebServiceProvider = new SwitchingProvider<>(26);
      this.provideBackendWebServiceProvider = provideBackendWebServiceProvider;
    }
    return provideBackendWebServiceProvider;
  }

  // Creates the URL settings from the application alone, under the same double-checked scheme;
  // there are no nested singletons.
  public final HttpUrls httpUrls() {
    Object httpUrls = this.httpUrls;
    if (httpUrls instanceof MemoizedSentinel) {
      synchronized (httpUrls) {
        Object httpUrls1 = this.httpUrls;
        if (httpUrls1 instanceof MemoizedSentinel) {
          // The module method receives only the application; later calls return this stored
          // instance.
          httpUrls1 = AppModule_ProvideHttpUrlsFactory.provideHttpUrls(arg0);
          DoubleCheck.reentrantCheck(this.httpUrls, httpUrls1);
          this.httpUrls = httpUrls1;
        }
        httpUrls = httpUrls1;
      }
    }
    return (HttpUrls) httpUrls;
  }

  // Id 27; get() returns the same memoized HttpUrls, so the worker factories share one URL object
  // with UnassignedActivity and the repository.
  public final Provider<HttpUrls> httpUrlsProvider() {
    Provider provideHttpUrlsProvider = this.provideHttpUrlsProvider;
    if (provideHttpUrlsProvider == null) {
      provideHttpUrlsProvider = new SwitchingProvider<>(27);
      this.provideHttpUrlsProvider = provideHttpUrlsProvider;
    }
    return provideHttpUrlsProvider;
  }

  // Opens the database singleton under its own sentinel lock; in the shown code only
  // formsRepository() calls this.
  public final FormsDatabase formsDatabase() {
    Object formsDatabase = this.formsDatabase;
    if (formsDatabase instanceof MemoizedSentinel) {
      synchronized (formsDatabase) {
        Object formsDatabase1 = this.formsDatabase;
        if (formsDatabase1 instanceof MemoizedSentinel) {
          // Built from the application; because it is memoized, the whole component uses one
          // database instance.
          formsDatabase1 = AppModule_ProvideFormsDatabaseFactory.provideFormsDatabase(arg0);
          DoubleCheck.reentrantCheck(this.formsDatabase, formsDatabase1);
          this.formsDatabase = formsDatabase1;
        }
        formsDatabase = formsDatabase1;
      }
    }
    return (FormsDatabase) formsDatabase;
  }

  // Creates the in-memory store with no arguments; it is reached through the repository and shared
  // by everything that uses the repository.
  public final FormsInMemoryStore formsInMemoryStore() {
    Object formsInMemoryStore = this.formsInMemoryStore;
    if (formsInMemoryStore instanceof MemoizedSentinel) {
      synchronized (formsInMemoryStore) {
        Object formsInMemoryStore1 = this.formsInMemoryStore;
        if (formsInMemoryStore1 instanceof MemoizedSentinel) {
          formsInMemoryStore1 = AppModule_ProvideFormsInMemoryStoreFactory.provideFormsInMemoryStore();
          DoubleCheck.reentrantCheck(this.formsInMemoryStore, formsInMemoryStore1);
          this.formsInMemoryStore = formsInMemoryStore1;
        }
        formsInMemoryStore = formsInMemoryStore1;
      }
    }
    return (FormsInMemoryStore) formsInMemoryStore;
  }

  // The module method takes no arguments. The instance stored here is the one given to the
  // repository, the application, and provider id 33.
  public final ResourceManager resourceManager() {
    Object resourceManager = this.resourceManager;
    if (resourceManager instanceof MemoizedSentinel) {
      synchronized (resourceManager) {
        Object resourceManager1 = this.resourceManager;
        if (resourceManager1 instanceof MemoizedSentinel) {
          resourceManager1 = AppModule_ProvideResourceManagerFactory.provideResourceManager();
          DoubleCheck.reentrantCheck(this.resourceManager, resourceManager1);
          this.resourceManager = resourceManager1;
        }
        resourceManager = resourceManager1;
      }
    }
    return (ResourceManager) resourceManager;
  }

  // Builds the repository once, together with everything it needs.
  public final FormsRepository formsRepository() {
    Object formsRepository = this.formsRepository;
    if (formsRepository instanceof MemoizedSentinel) {
      synchronized (formsRepository) {
        Object formsRepository1 = this.formsRepository;
        if (formsRepository1 instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right while the repository's sentinel is locked. On a
          // fresh component that means backend (with Retrofit and client), then URLs, database,
          // in-memory store and resource manager: seven singletons made in one call, with the
          // repository's lock outermost.
          formsRepository1 = new FormsRepository(arg0, belsaRixBackendWebService(), httpUrls(),
              formsDatabase(), formsInMemoryStore(), resourceManager());
          // If a nested call had stored a different repository during construction, the check
          // throws rather than overwriting it.
          DoubleCheck.reentrantCheck(this.formsRepository, formsRepository1);
          this.formsRepository = formsRepository1;
        }
        formsRepository = formsRepository1;
      }
    }
    return (FormsRepository) formsRepository;
  }

  // Id 28; every worker factory receives this provider, so a worker's first get() can trigger the
  // whole repository chain described above.
  public final Provider<FormsRepository> formsRepositoryProvider() {
    Provider formsRepositoryProvider = this.formsRepositoryProvider;
    if (formsRepositoryProvider == null) {
      formsRepositoryProvider = new SwitchingProvider<>(28);
      this.formsRepositoryProvider = formsRepositoryProvider;
    }
    return formsRepositoryProvider;
  }

  // Makes a new factory on each call; it holds three providers, not instances, so no singleton is
  // created here.
  public final CancelAssignmentWorker_AssistedFactory cancelAssignmentWorker_AssistedFactory() {
    return new CancelAssignmentWorker_AssistedFactory(belsaRixBackendWebServiceProvider(), httpUrlsProvider(),
        formsRepositoryProvider());
  }

  // Id 25; case 25 calls the method above, so each get() yields a distinct factory.
  public final Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider() {
    Provider cancelAssignmentWorker_AssistedFactoryProvider = this.cancelAssignmentWorker_AssistedFactoryProvider;
    if (cancelAssignmentWorker_AssistedFactoryProvider == null) {
      cancelAssignmentWorker_AssistedFactoryProvider = new SwitchingProvider<>(25);
      this.cancelAssignmentWorker_AssistedFactoryProvider = cancelAssignmentWorker_AssistedFactoryProvider;
    }
    return cancelAssignmentWorker_AssistedFactoryProvider;
  }

  // The application is passed as arg0Provider, set in initialize(), rather than as arg0, so this
  // factory gets the application through a provider like its other inputs.
  public final CheckAssignmentWorker_AssistedFactory checkAssignmentWorker_AssistedFactory() {
    return new CheckAssignmentWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  // Id 29. The Object-typed local allows the raw cast when storing it into the typed field.
  public final Provider<CheckAssignmentWorker_AssistedFactory>
      checkAssignmentWorker_AssistedFactoryProvider() {
    Object local = checkAssignmentWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CheckAssignmentWorker_AssistedFactory>(29);
      checkAssignmentWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CheckAssignmentWorker_AssistedFactory>) local;
  }

  // Makes a new use case on each call from the application only; the root, SigningUp, Unassigned,
  // AssignmentPending and Launcher paths each receive their own instance.
  public final CheckAssignmentUseCase checkAssignmentUseCase() {
    return new CheckAssignmentUseCase(arg0);
  }

  // Id 31; case 31 calls checkAssignmentUseCase(), so each get() returns a new use case, not a
  // shared one.
  public final Provider<CheckAssignmentUseCase> checkAssignmentUseCaseProvider() {
    Object local = checkAssignmentUseCaseProvider;
    if (local == null) {
      local = new SwitchingProvider<CheckAssignmentUseCase>(31);
      checkAssignmentUseCaseProvider = (Provider) local;
    }
    return (Provider<CheckAssignmentUseCase>) local;
  }

  // Takes the use case as a provider, so the list-pull factory can obtain a fresh use case per
  // get() together with the shared repository.
  public final PullFormsListWorker_AssistedFactory pullFormsListWorker_AssistedFactory() {
    return new PullFormsListWorker_AssistedFactory(checkAssignmentUseCaseProvider(), formsRepositoryProvider());
  }

  // Id 30; the id is lower than the use case's 31 even though this factory depends on it.
  public final Provider<PullFormsListWorker_AssistedFactory>
      pullFormsListWorker_AssistedFactoryProvider() {
    Object local = pullFormsListWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullFormsListWorker_AssistedFactory>(30);
      pullFormsListWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullFormsListWorker_AssistedFactory>) local;
  }

  // Id 33; despite the field name, get() returns the memoized resource manager rather than
  // building one.
  public final Provider<ResourceManager> resourceManagerProvider() {
    Object local = provideResourceManagerProvider;
    if (local == null) {
      local = new SwitchingProvider<ResourceManager>(33);
      provideResourceManagerProvider = (Provider) local;
    }
    return (Provider<ResourceManager>) local;
  }

  // Takes the repository and resource manager providers; both resolve to singletons.
  public final PullFormWorker_AssistedFactory pullFormWorker_AssistedFactory() {
    return new PullFormWorker_AssistedFactory(formsRepositoryProvider(), resourceManagerProvider());
  }

  // Id 32.
  public final Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider() {
    Object local = pullFormWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullFormWorker_AssistedFactory>(32);
      pullFormWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullFormWorker_AssistedFactory>) local;
  }

  // The only pull factory that takes four providers: backend, URLs, repository and resource
  // manager.
  public final PullResourcesListWorker_AssistedFactory pullResourcesListWorker_AssistedFactory() {
    return new PullResourcesListWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider(),
        resourceManagerProvider());
  }

  // Id 34.
  public final Provider<PullResourcesListWorker_AssistedFactory>
      pullResourcesListWorker_AssistedFactoryProvider() {
    Object local = pullResourcesListWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullResourcesListWorker_AssistedFactory>(34);
      pullResourcesListWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullResourcesListWorker_AssistedFactory>) local;
  }

  // Three providers; the resource manager is not among them, unlike the list variant above.
  public final PullResourceWorker_AssistedFactory pullResourceWorker_AssistedFactory() {
    return new PullResourceWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider(), formsRepositoryProvider());
  }

  // Id 35.
  public final Provider<PullResourceWorker_AssistedFactory>
      pullResourceWorker_AssistedFactoryProvider() {
    Object local = pullResourceWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullResourceWorker_AssistedFactory>(35);
      pullResourceWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullResourceWorker_AssistedFactory>) local;
  }

  // Backend and URL providers only, so creating a theme-pull worker never forces the repository or
  // database into existence.
  public final PullThemeWorker_AssistedFactory pullThemeWorker_AssistedFactory() {
    return new PullThemeWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  // Id 36.
  public final Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider() {
    Object local = pullThemeWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<PullThemeWorker_AssistedFactory>(36);
      pullThemeWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<PullThemeWorker_AssistedFactory>) local;
  }

  // Also backend and URLs only; event reporting needs neither repository nor database.
  public final ReportEventWorker_AssistedFactory reportEventWorker_AssistedFactory() {
    return new ReportEventWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  // Id 37.
  public final Provider<ReportEventWorker_AssistedFactory>
      reportEventWorker_AssistedFactoryProvider() {
    Object local = reportEventWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<ReportEventWorker_AssistedFactory>(37);
      reportEventWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<ReportEventWorker_AssistedFactory>) local;
  }

  // The same four inputs as the check-assignment factory, with the application supplied as a
  // provider.
  public final RequestAssignmentWorker_AssistedFactory requestAssignmentWorker_AssistedFactory() {
    return new RequestAssignmentWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  // Id 38.
  public final Provider<RequestAssignmentWorker_AssistedFactory>
      requestAssignmentWorker_AssistedFactoryProvider() {
    Object local = requestAssignmentWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<RequestAssignmentWorker_AssistedFactory>(38);
      requestAssignmentWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<RequestAssignmentWorker_AssistedFactory>) local;
  }

  // Same inputs as request-assignment: application provider, backend, URLs and repository.
  public final RequestSignUpWorker_AssistedFactory requestSignUpWorker_AssistedFactory() {
    return new RequestSignUpWorker_AssistedFactory(
        arg0Provider,
        belsaRixBackendWebServiceProvider(),
        httpUrlsProvider(),
        formsRepositoryProvider());
  }

  // Id 39.
  public final Provider<RequestSignUpWorker_AssistedFactory>
      requestSignUpWorker_AssistedFactoryProvider() {
    Object local = requestSignUpWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<RequestSignUpWorker_AssistedFactory>(39);
      requestSignUpWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<RequestSignUpWorker_AssistedFactory>) local;
  }

  // Backend and URLs only.
  public final AuthenticateWebAppWorker_AssistedFactory authenticateWebAppWorker_AssistedFactory() {
    return new AuthenticateWebAppWorker_AssistedFactory(
        belsaRixBackendWebServiceProvider(), httpUrlsProvider());
  }

  // Id 40.
  public final Provider<AuthenticateWebAppWorker_AssistedFactory>
      authenticateWebAppWorker_AssistedFactoryProvider() {
    Object local = authenticateWebAppWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<AuthenticateWebAppWorker_AssistedFactory>(40);
      authenticateWebAppWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<AuthenticateWebAppWorker_AssistedFactory>) local;
  }

  // Depends only on the repository provider.
  public final UploadFormSubmissionWorker_AssistedFactory uploadFormSubmissionWorker_AssistedFactory() {
    return new UploadFormSubmissionWorker_AssistedFactory(formsRepositoryProvider());
  }

  // Id 41.
  public final Provider<UploadFormSubmissionWorker_AssistedFactory>
      uploadFormSubmissionWorker_AssistedFactoryProvider() {
    Object local = uploadFormSubmissionWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<UploadFormSubmissionWorker_AssistedFactory>(41);
      uploadFormSubmissionWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<UploadFormSubmissionWorker_AssistedFactory>) local;
  }

  // Depends only on the repository provider.
  public final EnqueuePendingSubmissionUploadsWorker_AssistedFactory
      enqueuePendingSubmissionUploadsWorker_AssistedFactory() {
    return new EnqueuePendingSubmissionUploadsWorker_AssistedFactory(formsRepositoryProvider());
  }

  // Id 42.
  public final Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>
      enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider() {
    Object local = enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>(42);
      enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory>) local;
  }

  // Repository provider only.
  public final CollectGarbageFilesWorker_AssistedFactory collectGarbageFilesWorker_AssistedFactory() {
    return new CollectGarbageFilesWorker_AssistedFactory(formsRepositoryProvider());
  }

  // Id 43.
  public final Provider<CollectGarbageFilesWorker_AssistedFactory>
      collectGarbageFilesWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFilesWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFilesWorker_AssistedFactory>(43);
      collectGarbageFilesWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFilesWorker_AssistedFactory>) local;
  }

  // Repository provider only.
  public final CollectGarbageFormSubmissionsWorker_AssistedFactory
      collectGarbageFormSubmissionsWorker_AssistedFactory() {
    return new CollectGarbageFormSubmissionsWorker_AssistedFactory(formsRepositoryProvider());
  }

  // Id 44.
  public final Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory>
      collectGarbageFormSubmissionsWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFormSubmissionsWorker_AssistedFactory>(44);
      collectGarbageFormSubmissionsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory>) local;
  }

  // Repository provider only.
  public final CollectGarbageFormsWorker_AssistedFactory collectGarbageFormsWorker_AssistedFactory() {
    return new CollectGarbageFormsWorker_AssistedFactory(formsRepositoryProvider());
  }

  // Id 45.
  public final Provider<CollectGarbageFormsWorker_AssistedFactory>
      collectGarbageFormsWorker_AssistedFactoryProvider() {
    Object local = collectGarbageFormsWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageFormsWorker_AssistedFactory>(45);
      collectGarbageFormsWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageFormsWorker_AssistedFactory>) local;
  }

  // The repository plus the resource manager, both singletons reached through providers.
  public final CollectGarbageResourcesWorker_AssistedFactory
      collectGarbageResourcesWorker_AssistedFactory() {
    return new CollectGarbageResourcesWorker_AssistedFactory(
        formsRepositoryProvider(), resourceManagerProvider());
  }

  // Id 46, the highest id the root SwitchingProvider handles; any larger id reaches its default
  // branch.
  public final Provider<CollectGarbageResourcesWorker_AssistedFactory>
      collectGarbageResourcesWorker_AssistedFactoryProvider() {
    Object local = collectGarbageResourcesWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<CollectGarbageResourcesWorker_AssistedFactory>(46);
      collectGarbageResourcesWorker_AssistedFactoryProvider = (Provider) local;
    }
    return (Provider<CollectGarbageResourcesWorker_AssistedFactory>) local;
  }

  // Maps each worker class to the provider of its assisted factory, 17 entries, matching the
  // expected size. The raw Provider casts let the concretely typed providers sit under the map's
  // ChildWorkerFactory value type; nothing is checked at runtime here. No factory is built until a
  // provider's get() is called.
  public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> mapOfClassOfAndProviderOfChildWorkerFactoryOf(
      ) {
    // Chained puts on Guava's builder; a duplicated worker class would make build() throw.
    return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>>builderWithExpectedSize(17)
        .put(CancelAssignmentWorker.class, (Provider) cancelAssignmentWorker_AssistedFactoryProvider())
        .put(CheckAssignmentWorker.class, (Provider) checkAssignmentWorker_AssistedFactoryProvider())
        .put(PullFormsListWorker.class, (Provider) pullFormsListWorker_AssistedFactoryProvider())
        .put(PullFormWorker.class, (Provider) pullFormWorker_AssistedFactoryProvider())
        .put(PullResourcesListWorker.class, (Provider) pullResourcesListWorker_AssistedFactoryProvider())
        .put(PullResourceWorker.class, (Provider) pullResourceWorker_AssistedFactoryProvider())
        .put(PullThemeWorker.class, (Provider) pullThemeWorker_AssistedFactoryProvider())
        .put(ReportEventWorker.class, (Provider) reportEventWorker_AssistedFactoryProvider())
        .put(RequestAssignmentWorker.class, (Provider) requestAssignmentWorker_AssistedFactoryProvider())
        .put(RequestSignUpWorker.class, (Provider) requestSignUpWorker_AssistedFactoryProvider())
        .put(AuthenticateWebAppWorker.class, (Provider) authenticateWebAppWorker_AssistedFactoryProvider())
        .put(UploadFormSubmissionWorker.class, (Provider) uploadFormSubmissionWorker_AssistedFactoryProvider())
        .put(EnqueuePendingSubmissionUploadsWorker.class, (Provider) enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider())
        .put(CollectGarbageFilesWorker.class, (Provider) collectGarbageFilesWorker_AssistedFactoryProvider())
        .put(CollectGarbageFormSubmissionsWorker.class, (Provider) collectGarbageFormSubmissionsWorker_AssistedFactoryProvider())
        .put(CollectGarbageFormsWorker.class, (Provider) collectGarbageFormsWorker_AssistedFactoryProvider())
        .put(CollectGarbageResourcesWorker.class, (Provider) collectGarbageResourcesWorker_AssistedFactoryProvider())
        .build();
  }

  // A new worker factory over a newly built map on every call; in the shown code it is called only
  // while injecting the application.
  public final AppWorkerFactory appWorkerFactory() {
    return new AppWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactoryOf());
  }

  // A new use case per call; calling formsRepository() here builds the repository singleton if
  // nothing has yet.
  public final ClearAllDataUseCase clearAllDataUseCase() {
    return new ClearAllDataUseCase(arg0, formsRepository());
  }

  // Lazily creates the singleton with double-checked locking.
  public final AppEventsBus appEventsBus() {
    // Single volatile read for the fast path; once the bus is stored, no lock is taken.
    Object local = appEventsBus;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel read above, the same per-field lock scheme as the other singletons.
      synchronized (local) {
        // Re-read under the lock; if another thread already stored the bus, the local now holds
        // that instance and the inner block is skipped.
        local = appEventsBus;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAppEventsBusFactory.provideAppEventsBus();
          // Fails if a nested call stored a different bus during creation.
          DoubleCheck.reentrantCheck(appEventsBus, local);
          appEventsBus = local;
        }
      }
    }
    // Returns either the bus built here or the one found on the re-read.
    return (AppEventsBus) local;
  }

  // Only wraps the application in an InstanceFactory. Every other provider field stays null and
  // every singleton field stays a sentinel until first requested, so constructing the component
  // costs almost nothing.
  public final void initialize(FormsApplication application) {
    this.arg0Provider = InstanceFactory.create(application);
  }

  @Override
  public void inject(FormsApplication app) {
    // The application's single injection entry point; each call reinjects all five members with
    // newly built injector, worker factory and use case, but the same singletons.
    injectFormsApplication(app);
  }

  public final FormsApplication injectFormsApplication(FormsApplication instance) {
    // Done first; building the injector creates the 25 activity switching providers but no
    // subcomponents.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    // The worker factory's map holds providers, so no worker assisted factory or network object is
    // built here.
    FormsApplication_MembersInjector.injectWorkerFactory(instance, appWorkerFactory());
    // On a fresh component this call builds the repository and its seven-singleton chain.
    FormsApplication_MembersInjector.injectClearAllDataUseCase(instance, clearAllDataUseCase());
    // Returns the repository already stored by the previous line, so the application and its
    // clear-all use case share one instance.
    FormsApplication_MembersInjector.injectFormsRepository(instance, formsRepository());
    // The resource manager was already made during repository construction, so this is a fast-path
    // read of the same instance.
    FormsApplication_MembersInjector.injectResourceManager(instance, resourceManager());
    return instance;
  }

  // Hands out each binding by its numeric id.
  public final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Chosen by the caching accessors above; ids 0 to 46 are handled and each cached field always
     * holds a provider with its fixed id.
     */
    public final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Ids 0 to 24 build a new activity subcomponent factory on each get(). Ids 25, 29, 30, 32
      // and 34 to 46 build new worker assisted factories, and id 31 builds a new use case. Ids 26,
      // 27, 28 and 33 return memoized singletons. For example, two get() calls on provider 28
      // return the same repository, while two on provider 25 return two distinct factories.
      switch (id) {
        case 0:  {
          // The factories are inner classes of the component, so they are created through
          // DaggerAppComponent.this to give them access to the root's accessors.
          return (T) DaggerAppComponent.this.new MainActivitySubcomponentFactory();
        }

        case 1:  {
          return (T) DaggerAppComponent.this.new LauncherActivitySubcomponentFactory();
        }

        case 2:  {
          return (T) DaggerAppComponent.this.new AssignmentPendingActivitySubcomponentFactory();
        }

        case 3:  {
          return (T) DaggerAppComponent.this.new AssignmentRequestActivitySubcomponentFactory();
        }

        case 4:  {
          return (T) DaggerAppComponent.this.new AssignmentWithSsoRequestActivitySubcomponentFactory();
        }

        case 5:  {
          return (T) DaggerAppComponent.this.new AssignmentWithSsoResponseActivitySubcomponentFactory();
        }

        case 6:  {
          return (T) DaggerAppComponent.this.new SigningUpActivitySubcomponentFactory();
        }

        case 7:  {
          return (T) DaggerAppComponent.this.new SignUpRequestActivitySubcomponentFactory();
        }

        case 8:  {
          return (T) DaggerAppComponent.this.new UnassignedActivitySubcomponentFactory();
        }

        case 9:  {
          return (T) DaggerAppComponent.this.new WebAuthActivitySubcomponentFactory();
        }

        case 10:  {
          return (T) DaggerAppComponent.this.new MapOfDispatchFormsActivitySubcomponentFactory();
        }

        case 11:  {
          return (T) DaggerAppComponent.this.new FormCompletionActivitySubcomponentFactory();
        }

        case 12:  {
          return (T) DaggerAppComponent.this.new FormCompoundQuestionActivitySubcomponentFactory();
        }

        case 13:  {
          return (T) DaggerAppComponent.this.new AnswerBarcodeCaptureActivitySubcomponentFactory();
        }

        case 14:  {
          return (T) DaggerAppComponent.this.new BaseBarcodeCaptureActivitySubcomponentFactory();
        }

        case 15:  {
          return (T) DaggerAppComponent.this.new SignatureCaptureActivitySubcomponentFactory();
        }

        case 16:  {
          return (T) DaggerAppComponent.this.new SketchCaptureActivitySubcomponentFactory();
        }

        case 17:  {
          return (T) DaggerAppComponent.this.new FormTrackingActivitySubcomponentFactory();
        }

        case 18:  {
          return (T) DaggerAppComponent.this.new HowToVideosActivitySubcomponentFactory();
        }

        case 19:  {
          return (T) DaggerAppComponent.this.new ImageViewActivitySubcomponentFactory();
        }

        case 20:  {
          return (T) DaggerAppComponent.this.new SingleLocationViewActivitySubcomponentFactory();
        }

        case 21:  {
          return (T) DaggerAppComponent.this.new MultipleLocationsViewActivitySubcomponentFactory();
        }

        case 22:  {
          return (T) DaggerAppComponent.this.new SelectionActivitySubcomponentFactory();
        }

        case 23:  {
          return (T) DaggerAppComponent.this.new SettingsActivitySubcomponentFactory();
        }

        case 24:  {
          return (T) DaggerAppComponent.this.new MultiImageActivitySubcomponentFactory();
        }

        // The first non-activity id; everything from here on returns either a singleton or a newly
        // built factory or use case.
        case 25:  {
          return (T) cancelAssignmentWorker_AssistedFactory();
        }

        // Returns the memoized service, so this case never builds a second one.
        case 26:  {
          return (T) belsaRixBackendWebService();
        }

        case 27:  {
          return (T) httpUrls();
        }

        case 28:  {
          return (T) formsRepository();
        }

        case 29:  {
          return (T) checkAssignmentWorker_AssistedFactory();
        }

        case 30:  {
          return (T) pullFormsListWorker_AssistedFactory();
        }

        // Unlike the neighbouring cases, this yields a use case, not a factory; the list-pull
        // factory holds a provider for it.
        case 31:  {
          return (T) checkAssignmentUseCase();
        }

        case 32:  {
          return (T) pullFormWorker_AssistedFactory();
        }

        case 33:  {
          return (T) resourceManager();
        }

        case 34:  {
          return (T) pullResourcesListWorker_AssistedFactory();
        }

        case 35:  {
          return (T) pullResourceWorker_AssistedFactory();
        }

        case 36:  {
          return (T) pullThemeWorker_AssistedFactory();
        }

        case 37:  {
          return (T) reportEventWorker_AssistedFactory();
        }

        case 38:  {
          return (T) requestAssignmentWorker_AssistedFactory();
        }

        case 39:  {
          return (T) requestSignUpWorker_AssistedFactory();
        }

        case 40:  {
          return (T) authenticateWebAppWorker_AssistedFactory();
        }

        case 41:  {
          return (T) uploadFormSubmissionWorker_AssistedFactory();
        }

        case 42:  {
          return (T) enqueuePendingSubmissionUploadsWorker_AssistedFactory();
        }

        case 43:  {
          return (T) collectGarbageFilesWorker_AssistedFactory();
        }

        case 44:  {
          return (T) collectGarbageFormSubmissionsWorker_AssistedFactory();
        }

        case 45:  {
          return (T) collectGarbageFormsWorker_AssistedFactory();
        }

        case 46:  {
          return (T) collectGarbageResourcesWorker_AssistedFactory();
        }

        // Only reached by an id outside 0 to 46; the error carries the id, which points to a
        // mismatch between an accessor's number and this switch.
        default: throw new AssertionError(id);
      }
    }
  }

  // Root factory for multi-image activities; each create() makes a new subcomponent, so every
  // activity instance gets its own view model and fragment provider cache.
  public final class MultiImageActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MultiImageActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      // The cast throws ClassCastException for any other type; a null passes the cast and is then
      // rejected by checkNotNull in the typed overload.
      return create((MultiImageActivity) activity);
    }

    public ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent create(
        MultiImageActivity activity) {
      // Rejects null before the subcomponent exists, so injection fails here instead of inside the
      // members injectors.
      Preconditions.checkNotNull(activity);
      return new MultiImageActivitySubcomponentImpl(activity);
    }
  }

  // Same pattern for selection activities: the untyped create() casts, the typed one checks for
  // null and builds the subcomponent.
  public final class SelectionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SelectionActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      // A wrong runtime type fails at this cast.
      return create((SelectionActivity) activity);
    }

    public ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent create(
        SelectionActivity activity) {
      // Null is rejected before the subcomponent is created.
      Preconditions.checkNotNull(activity);
      return new SelectionActivitySubcomponentImpl(activity);
    }
  }

  // Same pattern for the settings activity.
  public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SettingsActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      // Casts to the settings activity; other types throw here.
      return create((SettingsActivity) activity);
    }

    public ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  // Same pattern for MainActivity; each created subcomponent owns its own nine cached providers.
  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MainActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      // Casts to MainActivity; other types throw ClassCastException.
      return create((MainActivity) activity);
    }

    public ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent create(
        MainActivity activity) {
      // Null check before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope for the multi-image screen. Its own SwitchingProvider numbers ids 0 to 3
  // independently of the root's numbers. It extends the root injector map with camera, gallery and
  // review fragment factories, and binds one view model.
  public final class MultiImageActivitySubcomponentImpl implements ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent {
    /**
     * Id 0 in this subcomponent's numbering; null until first requested.
     */
    public volatile Provider<Object> multiImageCameraFragmentSubcomponentFactoryProvider;

    /**
     * Id 1; yields a gallery fragment factory.
     */
    public volatile Provider<Object> multiImageGalleryFragmentSubcomponentFactoryProvider;

    /**
     * Id 2; yields a review fragment factory.
     */
    public volatile Provider<Object> multiImageReviewFragmentSubcomponentFactoryProvider;

    /**
     * Id 3; its get() builds a new MultiImageViewModel each time.
     */
    public volatile Provider<MultiImageViewModel> multiImageViewModelProvider;

    /**
     * The activity parameter is not stored; nothing in this subcomponent depends on the activity
     * instance itself.
     */
    private MultiImageActivitySubcomponentImpl(MultiImageActivity multiImageActivityParam) {

    }

    /**
     * Caches the provider for id 0 on first call; the raw cast is needed because the inner
     * SwitchingProvider is created without a type argument.
     */
    public final Provider<Object> multiImageCameraFragmentSubcomponentFactoryProvider() {
      Provider multiImageCameraFragmentSubcomponentFactoryProvider = this.multiImageCameraFragmentSubcomponentFactoryProvider;
      if (multiImageCameraFragmentSubcomponentFactoryProvider == null) {
        multiImageCameraFragmentSubcomponentFactoryProvider = (Provider) new SwitchingProvider(0);
        this.multiImageCameraFragmentSubcomponentFactoryProvider = multiImageCameraFragmentSubcomponentFactoryProvider;
      }
      return multiImageCameraFragmentSubcomponentFactoryProvider;
    }

    /**
     * Id 1; same lazy caching.
     */
    public final Provider<Object> multiImageGalleryFragmentSubcomponentFactoryProvider() {
      Provider multiImageGalleryFragmentSubcomponentFactoryProvider = this.multiImageGalleryFragmentSubcomponentFactoryProvider;
      if (multiImageGalleryFragmentSubcomponentFactoryProvider == null) {
        multiImageGalleryFragmentSubcomponentFactoryProvider = (Provider) new SwitchingProvider(1);
        this.multiImageGalleryFragmentSubcomponentFactoryProvider = multiImageGalleryFragmentSubcomponentFactoryProvider;
      }
      return multiImageGalleryFragmentSubcomponentFactoryProvider;
    }

    /**
     * Id 2; same lazy caching.
     */
    public final Provider<Object> multiImageReviewFragmentSubcomponentFactoryProvider() {
      Provider multiImageReviewFragmentSubcomponentFactoryProvider = this.multiImageReviewFragmentSubcomponentFactoryProvider;
      if (multiImageReviewFragmentSubcomponentFactoryProvider == null) {
        multiImageReviewFragmentSubcomponentFactoryProvider = (Provider) new SwitchingProvider(2);
        this.multiImageReviewFragmentSubcomponentFactoryProvider = multiImageReviewFragmentSubcomponentFactoryProvider;
      }
      return multiImageReviewFragmentSubcomponentFactoryProvider;
    }

    @Override
    public void inject(MultiImageActivity activity) {
      injectMultiImageActivity(activity);
    }

    /**
     * 28 entries: the root's 25 activity entries, taken from the root's cached providers through
     * DaggerAppComponent.this, plus the three fragment entries cached here. The fragments are
     * injectable only through this map, not through the root map.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(28).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) DaggerAppComponent.this.launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) DaggerAppComponent.this.assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) DaggerAppComponent.this.signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) DaggerAppComponent.this.signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) DaggerAppComponent.this.unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) DaggerAppComponent.this.webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) DaggerAppComponent.this.mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) DaggerAppComponent.this.formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) DaggerAppComponent.this.formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) DaggerAppComponent.this.signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) DaggerAppComponent.this.sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) DaggerAppComponent.this.formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) DaggerAppComponent.this.howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) DaggerAppComponent.this.imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) DaggerAppComponent.this.singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) DaggerAppComponent.this.multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) DaggerAppComponent.this.selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) DaggerAppComponent.this.multiImageActivitySubcomponentFactoryProvider()).put(MultiImageCameraFragment.class, (Provider) multiImageCameraFragmentSubcomponentFactoryProvider()).put(MultiImageGalleryFragment.class, (Provider) multiImageGalleryFragmentSubcomponentFactoryProvider()).put(MultiImageReviewFragment.class, (Provider) multiImageReviewFragmentSubcomponentFactoryProvider()).build();
    }

    /**
     * A new injector on each call; the activity and each of its fragments receive separately built
     * injectors over equivalent maps.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Each call builds a new view model from the application and the shared repository.
     */
    public final MultiImageViewModel multiImageViewModel() {
      return new MultiImageViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Id 3; the provider is cached, but each get() still builds a new view model.
     */
    public final Provider<MultiImageViewModel> multiImageViewModelProvider() {
      Provider local = multiImageViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(3);
        multiImageViewModelProvider = (Provider<MultiImageViewModel>) local;
      }
      return (Provider<MultiImageViewModel>) local;
    }

    /**
     * A one-entry map, so the resulting factory knows only MultiImageViewModel.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MultiImageViewModel.class, (Provider) multiImageViewModelProvider());
    }

    /**
     * A new factory per call; the activity and its three fragments each receive a separate
     * instance backed by the same cached view model provider.
     */
    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The android injector goes in first, then the view model factory; both come from this
     * subcomponent, so the activity's fragments resolve through the 28-entry map.
     */
    public final MultiImageActivity injectMultiImageActivity(MultiImageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MultiImageActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Factory for the review fragment, created by case 2 of this subcomponent's switch.
     */
    public final class MultiImageReviewFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageReviewFragmentSubcomponentFactory() {
      }

      @Override
      public AndroidInjector create(Object o) {
        // Casts to the review fragment; other types throw here.
        return create((MultiImageReviewFragment) o);
      }

      public MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent create(
          MultiImageReviewFragment fragment) {
        // Null check before the fragment subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new MultiImageReviewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Keeps no state; it injects the review fragment with the enclosing activity subcomponent's
     * injector and view model factory.
     */
    public final class MultiImageReviewFragmentSubcomponentImpl implements MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent {
      private MultiImageReviewFragmentSubcomponentImpl(MultiImageReviewFragment fragment) {
      }

      public final MultiImageReviewFragment injectMultiImageReviewFragment(MultiImageReviewFragment instance) {
        // dispatchingAndroidInjectorOfObject() resolves to the enclosing multi-image subcomponent,
        // so any fragments below this one also see the 28-entry map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // The base multi-image members injector is used, so all three fragment types receive the
        // view model factory through the same shared field.
        BaseMultiImageFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MultiImageReviewFragment fragment) {
        injectMultiImageReviewFragment(fragment);
      }
    }

    /**
     * Factory for the gallery fragment, created by case 1.
     */
    public final class MultiImageGalleryFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageGalleryFragmentSubcomponentFactory() {
      }

      @Override
      public AndroidInjector create(Object o) {
        // Casts to the gallery fragment; other types throw here.
        return create((MultiImageGalleryFragment) o);
      }

      public MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent create(
          MultiImageGalleryFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new MultiImageGalleryFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same injection as the review fragment, through the gallery fragment's type.
     */
    public final class MultiImageGalleryFragmentSubcomponentImpl implements MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent {
      private MultiImageGalleryFragmentSubcomponentImpl(MultiImageGalleryFragment fragment) {
      }

      public final MultiImageGalleryFragment injectMultiImageGalleryFragment(
          MultiImageGalleryFragment instance) {
        // Uses the activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A fresh view model factory over the same cached provider.
        BaseMultiImageFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MultiImageGalleryFragment fragment) {
        injectMultiImageGalleryFragment(fragment);
      }
    }

    /**
     * Factory for the camera fragment, created by case 0.
     */
    public final class MultiImageCameraFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageCameraFragmentSubcomponentFactory() {
      }

      @Override
      public AndroidInjector create(Object o) {
        // Casts to the camera fragment; other types throw here.
        return create((MultiImageCameraFragment) o);
      }

      public MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent create(
          MultiImageCameraFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new MultiImageCameraFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same injection as its sibling fragments.
     */
    public final class MultiImageCameraFragmentSubcomponentImpl implements MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent {
      private MultiImageCameraFragmentSubcomponentImpl(MultiImageCameraFragment fragment) {
      }

      public final MultiImageCameraFragment injectMultiImageCameraFragment(
          MultiImageCameraFragment instance) {
        // Uses the activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A fresh view model factory per injection.
        BaseMultiImageFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MultiImageCameraFragment fragment) {
        injectMultiImageCameraFragment(fragment);
      }
    }

    // Lazily creates the binding selected by id when first requested.
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No result is cached: each get() runs the case again, so id 3 yields a new view model per
        // call. Only the provider objects are memoized, in the outer fields.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent.Factory 
          return (T) new MultiImageCameraFragmentSubcomponentFactory();

          case 1: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent.Factory 
          return (T) new MultiImageGalleryFragmentSubcomponentFactory();

          case 2: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent.Factory 
          return (T) new MultiImageReviewFragmentSubcomponentFactory();

          case 3: // androidx.lifecycle.ViewModel 
          // Qualified with the outer instance, because this SwitchingProvider is nested inside the
          // subcomponent and has no such method of its own.
          return (T) MultiImageActivitySubcomponentImpl.this.multiImageViewModel();

          // Only ids 0 to 3 exist in this subcomponent; any other id fails with the id attached.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Settings needs no view model; it takes the android injector and the repository straight from
  // the root.
  public final class SettingsActivitySubcomponentImpl implements ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
    }

    public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // Uses the root's 25-entry injector, since settings binds no fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      // On a fresh component this may be the call that creates the repository chain.
      SettingsActivity_MembersInjector.injectFormsRepository(instance, DaggerAppComponent.this.formsRepository());
      return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
      // The single injection entry point for a settings activity.
      injectSettingsActivity(activity);
    }
  }

  // Per-activity scope for the multiple-locations screen. Ids 0 and 1 are the index and detail
  // fragment factories and id 2 the location view model. The injector map extends the root's 25
  // entries with these two fragments.
  public final class MultipleLocationsViewActivitySubcomponentImpl implements ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent {
    /**
     * Id 0; null until first requested.
     */
    public volatile Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider;

    /**
     * Id 1.
     */
    public volatile Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider;

    /**
     * Id 2; each get() builds a new LocationViewViewModel.
     */
    public volatile Provider<LocationViewViewModel> locationViewViewModelProvider;

    /**
     * The activity instance is not kept.
     */
    private MultipleLocationsViewActivitySubcomponentImpl(MultipleLocationsViewActivity activity) {

    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider() {
      Provider<Object> result = multipleLocationsIndexFragmentSubcomponentFactoryProvider;
      if (result == null) {
        result = new SwitchingProvider<>(0);
        multipleLocationsIndexFragmentSubcomponentFactoryProvider = result;
      }
      return result;
    }

    /**
     * Caches the id 1 provider on first call.
     */
    public final Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider() {
      Provider<Object> result = multipleLocationsDetailFragmentSubcomponentFactoryProvider;
      if (result == null) {
        result = new SwitchingProvider<>(1);
        multipleLocationsDetailFragmentSubcomponentFactoryProvider = result;
      }
      return result;
    }

    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 27 entries, 25 root activities plus the two location fragments. The unqualified root
      // accessor calls resolve to the enclosing component's methods, so they share its cached
      // providers.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(27).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) multiImageActivitySubcomponentFactoryProvider()).put(MultipleLocationsIndexFragment.class, (Provider) multipleLocationsIndexFragmentSubcomponentFactoryProvider()).put(MultipleLocationsDetailFragment.class, (Provider) multipleLocationsDetailFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map is typed explicitly as string-keyed and empty; only class keys are used.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    public final LocationViewViewModel locationViewViewModel() {
      // arg0 and formsRepository() resolve to the root component, so this view model gets the
      // shared repository.
      return new LocationViewViewModel(arg0, formsRepository());
    }

    /**
     * Id 2; the provider is cached, but each get() builds a new view model.
     */
    public final Provider<LocationViewViewModel> locationViewViewModelProvider() {
      Provider<LocationViewViewModel> result = locationViewViewModelProvider;
      if (result == null) {
        result = new SwitchingProvider<>(2);
        locationViewViewModelProvider = result;
      }
      return result;
    }

    /**
     * One entry; both the activity and its two fragments receive factories that know only
     * LocationViewViewModel.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LocationViewViewModel.class, (Provider) locationViewViewModelProvider());
    }

    /**
     * A new factory per call, all backed by the same cached provider.
     */
    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(MultipleLocationsViewActivity activity) {
      injectMultipleLocationsViewActivity(activity);
    }

    public final MultipleLocationsViewActivity injectMultipleLocationsViewActivity(
            MultipleLocationsViewActivity instance) {
        // The 27-entry injector, so the location fragments shown by this activity can be injected.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        MultipleLocationsViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
    }

    /**
     * Factory for the index fragment in this subcomponent; the single-location subcomponent has
     * its own nested class of the same name.
     */
    public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultipleLocationsIndexFragmentSubcomponentFactory() {}

      @Override
      public AndroidInjector create(Object instance) {
        // Casts to the index fragment; other types throw here.
        return create((MultipleLocationsIndexFragment)instance);
      }

      public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(MultipleLocationsIndexFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new MultipleLocationsIndexFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This subcomponent's id space: 0 and 1 build new fragment factories per call, 2 builds a new
     * view model per call.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids are fixed by the caching accessors above; an unknown id reaches the default branch.
        switch (id) {
          case 0:
            return (T) (new MultipleLocationsIndexFragmentSubcomponentFactory());

          case 1:
            return (T) (new MultipleLocationsDetailFragmentSubcomponentFactory());

          case 2:
            return (T) locationViewViewModel();

          // Any id other than 0, 1 or 2.
          default:
            throw new AssertionError(id);
        }
      }
    }

    /**
     * Keeps no state; it injects the detail fragment from the enclosing activity subcomponent.
     */
    public final class MultipleLocationsDetailFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent  {
      private MultipleLocationsDetailFragmentSubcomponentImpl(MultipleLocationsDetailFragment fragment) {

      }

      @Override
      public void inject(MultipleLocationsDetailFragment fragment) {
        // Delegates to the members injection below.
        injectMultipleLocationsDetailFragment(fragment);
      }

      public final MultipleLocationsDetailFragment injectMultipleLocationsDetailFragment(
              MultipleLocationsDetailFragment instance) {
          // Resolves to the activity subcomponent's injector, so the fragment sees the 27-entry
          // map.
          DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
          // The fragment gets its own factory instance over the shared location view model
          // provider.
          MultipleLocationsDetailFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
          return instance;
      }
    }

    /**
     * Factory for the detail fragment, created by case 1.
     */
    public final class MultipleLocationsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultipleLocationsDetailFragmentSubcomponentFactory() {}

      @Override
      public AndroidInjector create(Object instance) {
        // Casts to the detail fragment; other types throw.
        return create((MultipleLocationsDetailFragment)instance);
      }

      public LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent create(MultipleLocationsDetailFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new MultipleLocationsDetailFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Same injection for the index fragment.
     */
    public final class MultipleLocationsIndexFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent {
      private MultipleLocationsIndexFragmentSubcomponentImpl(MultipleLocationsIndexFragment fragment) {

      }

      @Override
      public void inject(MultipleLocationsIndexFragment fragment) {
        injectMultipleLocationsIndexFragment(fragment);
      }

      public final MultipleLocationsIndexFragment injectMultipleLocationsIndexFragment(
        MultipleLocationsIndexFragment instance
      ) {
        // The outer-instance qualification is explicit here, but it calls the same activity-level
        // injector as the unqualified form used elsewhere.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MultipleLocationsViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        // A fresh factory bound to LocationViewViewModel.
        MultipleLocationsIndexFragment_MembersInjector.injectViewModelFactory(instance, MultipleLocationsViewActivitySubcomponentImpl.this.appViewModelFactory());
        return instance;
      }
    }
  }

  // Per-activity scope for the selection screen: one view model binding, and the root injector map
  // for android injection.
  public final class SelectionActivitySubcomponentImpl implements ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent {
    /**
     * Id 0 in this subcomponent; null until first requested.
     */
    public volatile Provider<SelectionViewModel> selectionViewModelProvider;

    private SelectionActivitySubcomponentImpl(SelectionActivity activity) {

    }

    /**
     * A new view model per call from the application and the shared repository.
     */
    public final SelectionViewModel selectionViewModel() {
      return new SelectionViewModel(arg0, formsRepository());
    }

    /**
     * Caches the id 0 provider; get() still builds a new view model each time.
     */
    public final Provider<SelectionViewModel> selectionViewModelProvider() {
      Provider<SelectionViewModel> result = selectionViewModelProvider;
      if (result == null) {
        result = new SwitchingProvider<>(0);
        selectionViewModelProvider = result;
      }
      return result;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map holding only the selection view model.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SelectionViewModel.class, (Provider) selectionViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SelectionActivity activity) {
      injectSelectionActivity(activity);
    }

    public final SelectionActivity injectSelectionActivity(SelectionActivity instance) {
      // Calls the root's injector method, since this subcomponent defines none and binds no
      // fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The activity's factory can build only SelectionViewModel.
      SelectionActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionViewModel
          return (T) selectionViewModel();

          // Reached only by an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity scope for the single-location screen. It binds the same two fragment classes as
  // the multiple-locations screen, but through its own nested factories and implementations, plus
  // one view model.
  public final class SingleLocationViewActivitySubcomponentImpl implements ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent {
    /**
     * Id 2 here; builds a new LocationViewViewModel on each get().
     */
    public volatile Provider<LocationViewViewModel> locationViewViewModelProvider;

    /**
     * Id 0; yields this subcomponent's own index fragment factory.
     */
    public volatile Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider;

    /**
     * Id 1; yields this subcomponent's own detail fragment factory.
     */
    public volatile Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider;

    /**
     * The activity instance is not retained.
     */
    private SingleLocationViewActivitySubcomponentImpl(SingleLocationViewActivity activity) {

    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider() {
      Provider<Object> provider = this.multipleLocationsIndexFragmentSubcomponentFactoryProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(0);
        this.multipleLocationsIndexFragmentSubcomponentFactoryProvider = provider;
      }
      return provider;
    }

    /**
     * Caches the id 1 provider on first call.
     */
    public final Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider() {
      Provider<Object> provider = this.multipleLocationsDetailFragmentSubcomponentFactoryProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(1);
        this.multipleLocationsDetailFragmentSubcomponentFactoryProvider = provider;
      }
      return provider;
    }

    /**
     * Application and shared repository from the root.
     */
    public final LocationViewViewModel locationViewViewModel() {
      return new LocationViewViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 2 provider; each get() still builds a new view model.
     */
    public final Provider<LocationViewViewModel> locationViewViewModelProvider() {
      Provider<LocationViewViewModel> provider = this.locationViewViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(2);
        this.locationViewViewModelProvider = provider;
      }
      return provider;
    }

    /**
     * 27 entries: the root's 25 plus this subcomponent's two fragment factories. Because these
     * fragment keys point to providers cached here, a fragment shown in the single-location
     * activity is injected by the classes nested below, not by those of the multiple-locations
     * subcomponent.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw builder accepts the Provider<Object> values without casts; the expected size of 27
      // matches the puts that follow.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(27);
      builder.put(MainActivity.class, mainActivitySubcomponentFactoryProvider());
      builder.put(LauncherActivity.class, launcherActivitySubcomponentFactoryProvider());
      builder.put(AssignmentPendingActivity.class, assignmentPendingActivitySubcomponentFactoryProvider());
      builder.put(AssignmentRequestActivity.class, assignmentRequestActivitySubcomponentFactoryProvider());
      builder.put(AssignmentWithSsoRequestActivity.class, assignmentWithSsoRequestActivitySubcomponentFactoryProvider());
      builder.put(AssignmentWithSsoResponseActivity.class, assignmentWithSsoResponseActivitySubcomponentFactoryProvider());
      builder.put(SigningUpActivity.class, signingUpActivitySubcomponentFactoryProvider());
      builder.put(SignUpRequestActivity.class, signUpRequestActivitySubcomponentFactoryProvider());
      builder.put(UnassignedActivity.class, unassignedActivitySubcomponentFactoryProvider());
      builder.put(WebAuthActivity.class, webAuthActivitySubcomponentFactoryProvider());
      builder.put(MapOfDispatchFormsActivity.class, mapOfDispatchFormsActivitySubcomponentFactoryProvider());
      builder.put(FormCompletionActivity.class, formCompletionActivitySubcomponentFactoryProvider());
      builder.put(FormCompoundQuestionActivity.class, formCompoundQuestionActivitySubcomponentFactoryProvider());
      builder.put(AnswerBarcodeCaptureActivity.class, answerBarcodeCaptureActivitySubcomponentFactoryProvider());
      builder.put(BaseBarcodeCaptureActivity.class, baseBarcodeCaptureActivitySubcomponentFactoryProvider());
      builder.put(SignatureCaptureActivity.class, signatureCaptureActivitySubcomponentFactoryProvider());
      builder.put(SketchCaptureActivity.class, sketchCaptureActivitySubcomponentFactoryProvider());
      builder.put(FormTrackingActivity.class, formTrackingActivitySubcomponentFactoryProvider());
      builder.put(HowToVideosActivity.class, howToVideosActivitySubcomponentFactoryProvider());
      builder.put(ImageViewActivity.class, imageViewActivitySubcomponentFactoryProvider());
      builder.put(SingleLocationViewActivity.class, singleLocationViewActivitySubcomponentFactoryProvider());
      builder.put(MultipleLocationsViewActivity.class, multipleLocationsViewActivitySubcomponentFactoryProvider());
      builder.put(SelectionActivity.class, selectionActivitySubcomponentFactoryProvider());
      builder.put(SettingsActivity.class, settingsActivitySubcomponentFactoryProvider());
      builder.put(MultiImageActivity.class, multiImageActivitySubcomponentFactoryProvider());
      builder.put(MultipleLocationsIndexFragment.class, multipleLocationsIndexFragmentSubcomponentFactoryProvider());
      builder.put(MultipleLocationsDetailFragment.class, multipleLocationsDetailFragmentSubcomponentFactoryProvider());
      // Putting either fragment class twice would make this call throw.
      return builder.build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new injector per call over the 27-entry map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // One entry, the location view model.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LocationViewViewModel.class, (Provider) locationViewViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call, sharing the cached provider.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SingleLocationViewActivity activity) {
      injectSingleLocationViewActivity(activity);
    }

    public final SingleLocationViewActivity injectSingleLocationViewActivity(SingleLocationViewActivity instance) {
      // This subcomponent's 27-entry injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The activity's factory builds only LocationViewViewModel.
      SingleLocationViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Ids 0 and 1 build new fragment factories; id 2 builds a new view model; nothing is
        // cached in this method.
        switch (id) {
          case 0:  // MultipleLocationsIndexFragmentSubcomponentFactory
          return (T) new MultipleLocationsIndexFragmentSubcomponentFactory();

          case 1:  // MultipleLocationsDetailFragmentSubcomponentFactory
          return (T) new MultipleLocationsDetailFragmentSubcomponentFactory();

          case 2:  // LocationViewViewModel
          return (T) SingleLocationViewActivitySubcomponentImpl.this.locationViewViewModel();

          // Reached only by an id outside 0 to 2.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * The index fragment factory for this subcomponent; it builds the nested implementation that
     * uses the single-location injector.
     */
    public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultipleLocationsIndexFragmentSubcomponentFactory() {

      }

      public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(MultipleLocationsIndexFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new MultipleLocationsIndexFragmentSubcomponentImpl(instance);
      }

      @Override
      public AndroidInjector create(Object fragment) {
        // Casts to the index fragment; other types throw here before the typed overload runs.
        return create((MultipleLocationsIndexFragment) fragment);
      }
    }

    /**
     * Typed to the detail fragment, so its single create() takes that type directly and needs no
     * Object overload of its own.
     */
    public final class MultipleLocationsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsDetailFragment> {
      private MultipleLocationsDetailFragmentSubcomponentFactory() {

      }

      @Override
      public LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent create(MultipleLocationsDetailFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new MultipleLocationsDetailFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; it injects the detail fragment from the single-location subcomponent.
     */
    public final class MultipleLocationsDetailFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent {
      private MultipleLocationsDetailFragmentSubcomponentImpl(MultipleLocationsDetailFragment fragment) {

      }

      @Override
      public void inject(MultipleLocationsDetailFragment fragment) {
        injectMultipleLocationsDetailFragment(fragment);
      }

      public final MultipleLocationsDetailFragment injectMultipleLocationsDetailFragment(
        MultipleLocationsDetailFragment instance
      ) {
        // Explicitly the single-location injector, so the fragment sees that activity's 27-entry
        // map.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SingleLocationViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        // Explicitly the single-location view model factory.
        MultipleLocationsDetailFragment_MembersInjector.injectViewModelFactory(instance, SingleLocationViewActivitySubcomponentImpl.this.appViewModelFactory());
        return instance;
      }
    }

    /**
     * Same injection for the index fragment within this activity.
     */
    public final class MultipleLocationsIndexFragmentSubcomponentImpl
        implements LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent {
      private MultipleLocationsIndexFragmentSubcomponentImpl(
          MultipleLocationsIndexFragment multipleLocationsIndexFragment) {}

      @Override
      public void inject(MultipleLocationsIndexFragment fragment) {
        injectMultipleLocationsIndexFragment(fragment);
      }

      public final MultipleLocationsIndexFragment injectMultipleLocationsIndexFragment(
          MultipleLocationsIndexFragment instance) {
        // Uses the single-location injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SingleLocationViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        // Uses the single-location view model factory.
        MultipleLocationsIndexFragment_MembersInjector.injectViewModelFactory(instance, SingleLocationViewActivitySubcomponentImpl.this.appViewModelFactory());
        return instance;
      }
    }
  }

  // Root factory for the multiple-locations activity, typed to it, so it needs no casting
  // overload.
  public final class MultipleLocationsViewActivitySubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsViewActivity> {
    private MultipleLocationsViewActivitySubcomponentFactory() {

    }

    @Override
    public ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent create(MultipleLocationsViewActivity instance) {
      // Null check before the subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new MultipleLocationsViewActivitySubcomponentImpl(instance);
    }
  }

  // Root factory for the base barcode capture activity.
  public final class BaseBarcodeCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private BaseBarcodeCaptureActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((BaseBarcodeCaptureActivity) activity);
    }

    public ActivityBindingModule_SimpleBarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$BaseBarcodeCaptureActivitySubcomponent create(
        BaseBarcodeCaptureActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new BaseBarcodeCaptureActivitySubcomponentImpl(activity);
    }
  }

  // A stateless subcomponent; the only member it injects is the root-level android injector.
  public final class BaseBarcodeCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SimpleBarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$BaseBarcodeCaptureActivitySubcomponent {
    private BaseBarcodeCaptureActivitySubcomponentImpl(
        BaseBarcodeCaptureActivity baseBarcodeCaptureActivity) {}

    @Override
    public void inject(BaseBarcodeCaptureActivity activity) {
      injectBaseBarcodeCaptureActivity(activity);
    }

    public final BaseBarcodeCaptureActivity injectBaseBarcodeCaptureActivity(
        BaseBarcodeCaptureActivity instance) {
      // The root's 25-entry injector, since this activity binds nothing of its own.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Root factory for the form tracking activity.
  public final class FormTrackingActivitySubcomponentFactory implements AndroidInjector.Factory {
    private FormTrackingActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((FormTrackingActivity) activity);
    }

    public ActivityBindingModule_FormTrackingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormTrackingActivitySubcomponent create(
        FormTrackingActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new FormTrackingActivitySubcomponentImpl(activity);
    }
  }

  // Stateless; it injects only the root injector.
  public final class FormTrackingActivitySubcomponentImpl
      implements ActivityBindingModule_FormTrackingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormTrackingActivitySubcomponent {
    private FormTrackingActivitySubcomponentImpl(
        FormTrackingActivity formTrackingActivity) {}

    @Override
    public void inject(FormTrackingActivity activity) {
      injectFormTrackingActivity(activity);
    }

    public final FormTrackingActivity injectFormTrackingActivity(FormTrackingActivity instance) {
      // The root injector, the only member set.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Root factory for the how-to videos activity.
  public final class HowToVideosActivitySubcomponentFactory implements AndroidInjector.Factory {
    private HowToVideosActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((HowToVideosActivity) activity);
    }

    public ActivityBindingModule_HowToVideosActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$HowToVideosActivitySubcomponent create(
        HowToVideosActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new HowToVideosActivitySubcomponentImpl(activity);
    }
  }

  // Stateless; it injects the root injector and the backend service singleton.
  public final class HowToVideosActivitySubcomponentImpl
      implements ActivityBindingModule_HowToVideosActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$HowToVideosActivitySubcomponent {
    private HowToVideosActivitySubcomponentImpl(
        HowToVideosActivity howToVideosActivity) {}

    @Override
    public void inject(HowToVideosActivity activity) {
      injectHowToVideosActivity(activity);
    }

    public final HowToVideosActivity injectHowToVideosActivity(HowToVideosActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // Calling the singleton accessor here builds the service, Retrofit and the client if no
      // earlier caller has.
      HowToVideosActivity_MembersInjector.injectBackendService(instance, belsaRixBackendWebService());
      return instance;
    }
  }

  // Root factory for the image view activity.
  public final class ImageViewActivitySubcomponentFactory implements AndroidInjector.Factory {
    private ImageViewActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((ImageViewActivity) activity);
    }

    public ActivityBindingModule_ImageViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$ImageViewActivitySubcomponent create(
        ImageViewActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new ImageViewActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope binding one view model, with the root injector.
  public final class ImageViewActivitySubcomponentImpl
      implements ActivityBindingModule_ImageViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$ImageViewActivitySubcomponent {
    /**
     * Id 0 in this subcomponent; builds a new ImageViewViewModel per get().
     */
    public volatile Provider<ImageViewViewModel> imageViewViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private ImageViewActivitySubcomponentImpl(
        ImageViewActivity imageViewActivity) {}

    public final ImageViewViewModel imageViewViewModel() {
      // Application from the root field; repository from the root singleton accessor.
      return new ImageViewViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    public final ImageViewActivity injectImageViewActivity(ImageViewActivity instance) {
      // The root injector, since image view binds no fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory whose map holds only ImageViewViewModel.
      ImageViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(ImageViewActivity activity) {
      injectImageViewActivity(activity);
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<ImageViewViewModel> imageViewViewModelProvider() {
      Provider<ImageViewViewModel> provider = imageViewViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(0);
        imageViewViewModelProvider = provider;
      }
      return provider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ImageViewViewModel.class, (Provider) imageViewViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewViewModel
          return (T) ImageViewActivitySubcomponentImpl.this.imageViewViewModel();

          // Reached only by an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root factory for the signature capture activity.
  public final class SignatureCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SignatureCaptureActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((SignatureCaptureActivity) activity);
    }

    public ActivityBindingModule_SignatureCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignatureCaptureActivitySubcomponent create(
        SignatureCaptureActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SignatureCaptureActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope binding one view model, with the root injector.
  public final class SignatureCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SignatureCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignatureCaptureActivitySubcomponent {
    /**
     * Id 0; builds a new SignatureCaptureViewModel per get().
     */
    public volatile Provider<SignatureCaptureViewModel> signatureCaptureViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private SignatureCaptureActivitySubcomponentImpl(
        SignatureCaptureActivity signatureCaptureActivity) {}

    public final SignatureCaptureViewModel signatureCaptureViewModel() {
      // Shared repository from the root.
      return new SignatureCaptureViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    public final SignatureCaptureActivity injectSignatureCaptureActivity(SignatureCaptureActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory whose map holds only the signature view model.
      SignatureCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(SignatureCaptureActivity activity) {
      injectSignatureCaptureActivity(activity);
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<SignatureCaptureViewModel> signatureCaptureViewModelProvider() {
      Provider<SignatureCaptureViewModel> provider = signatureCaptureViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(0);
        signatureCaptureViewModelProvider = provider;
      }
      return provider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SignatureCaptureViewModel.class, (Provider) signatureCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureViewModel
          return (T) SignatureCaptureActivitySubcomponentImpl.this.signatureCaptureViewModel();

          // Reached only by an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root factory for the sketch capture activity.
  public final class SketchCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SketchCaptureActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((SketchCaptureActivity) activity);
    }

    public ActivityBindingModule_SketchCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SketchCaptureActivitySubcomponent create(
        SketchCaptureActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SketchCaptureActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope binding one view model, with the root injector.
  public final class SketchCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SketchCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SketchCaptureActivitySubcomponent {
    /**
     * Id 0; builds a new SketchCaptureViewModel per get().
     */
    public volatile Provider<SketchCaptureViewModel> sketchCaptureViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private SketchCaptureActivitySubcomponentImpl(
        SketchCaptureActivity sketchCaptureActivity) {}

    public final SketchCaptureViewModel sketchCaptureViewModel() {
      // Shared repository from the root.
      return new SketchCaptureViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    public final SketchCaptureActivity injectSketchCaptureActivity(SketchCaptureActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory over the sketch view model only.
      SketchCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(SketchCaptureActivity activity) {
      injectSketchCaptureActivity(activity);
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<SketchCaptureViewModel> sketchCaptureViewModelProvider() {
      Provider<SketchCaptureViewModel> provider = sketchCaptureViewModelProvider;
      if (provider == null) {
        provider = new SwitchingProvider<>(0);
        sketchCaptureViewModelProvider = provider;
      }
      return provider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SketchCaptureViewModel.class, (Provider) sketchCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureViewModel
          return (T) SketchCaptureActivitySubcomponentImpl.this.sketchCaptureViewModel();

          // Reached only by an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root factory for the single-location activity, created by root case 20.
  public final class SingleLocationViewActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SingleLocationViewActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      // Casts; other types throw here.
      return create((SingleLocationViewActivity) activity);
    }

    public ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent create(
        SingleLocationViewActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SingleLocationViewActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the answer barcode capture activity, created by root case 13.
  public final class AnswerBarcodeCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AnswerBarcodeCaptureActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((AnswerBarcodeCaptureActivity) instance);
    }

    public ActivityBindingModule_BarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AnswerBarcodeCaptureActivitySubcomponent create(AnswerBarcodeCaptureActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AnswerBarcodeCaptureActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope binding one view model; android injection uses the root's map.
  public final class AnswerBarcodeCaptureActivitySubcomponentImpl implements ActivityBindingModule_BarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AnswerBarcodeCaptureActivitySubcomponent {
    /**
     * Id 0; builds a new AnswerBarcodeCaptureViewModel per get().
     */
    public volatile Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private AnswerBarcodeCaptureActivitySubcomponentImpl(AnswerBarcodeCaptureActivity activity) {
    }

    public final AnswerBarcodeCaptureViewModel answerBarcodeCaptureViewModel() {
      // Application and shared repository from the root.
      return new AnswerBarcodeCaptureViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider() {
      Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider = this.answerBarcodeCaptureViewModelProvider;
      if (answerBarcodeCaptureViewModelProvider == null) {
        answerBarcodeCaptureViewModelProvider = new SwitchingProvider<>(0);
        this.answerBarcodeCaptureViewModelProvider = answerBarcodeCaptureViewModelProvider;
      }
      return answerBarcodeCaptureViewModelProvider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AnswerBarcodeCaptureViewModel.class, (Provider) answerBarcodeCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(AnswerBarcodeCaptureActivity activity) {
      injectAnswerBarcodeCaptureActivity(activity);
    }

    public final AnswerBarcodeCaptureActivity injectAnswerBarcodeCaptureActivity(AnswerBarcodeCaptureActivity instance) {
      // Qualified to the root, because this subcomponent defines no injector of its own.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      // A factory over the answer barcode view model only.
      AnswerBarcodeCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0:

          // Each call builds a new view model.
          return (T) AnswerBarcodeCaptureActivitySubcomponentImpl.this.answerBarcodeCaptureViewModel();

          default:
          // Reached only by an id other than 0.
          throw new AssertionError(id);
        }

      }
    }
  }

  // Root factory for the compound question activity, created by root case 12.
  public final class FormCompoundQuestionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private FormCompoundQuestionActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((FormCompoundQuestionActivity) instance);
    }

    public ActivityBindingModule_RepeatQuestionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompoundQuestionActivitySubcomponent create(FormCompoundQuestionActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new FormCompoundQuestionActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope with one view model binding, using the root's injector.
  public final class FormCompoundQuestionActivitySubcomponentImpl implements ActivityBindingModule_RepeatQuestionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompoundQuestionActivitySubcomponent {
    /**
     * Id 0; builds a new FormCompoundQuestionActivityViewModel per get().
     */
    public volatile Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private FormCompoundQuestionActivitySubcomponentImpl(FormCompoundQuestionActivity activity) {
    }

    public final FormCompoundQuestionActivityViewModel formCompoundQuestionActivityViewModel() {
      // Application and shared repository from the root.
      return new FormCompoundQuestionActivityViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider() {
      Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider = this.formCompoundQuestionActivityViewModelProvider;
      if (formCompoundQuestionActivityViewModelProvider == null) {
        formCompoundQuestionActivityViewModelProvider = new SwitchingProvider<>(0);
        this.formCompoundQuestionActivityViewModelProvider = formCompoundQuestionActivityViewModelProvider;
      }
      return formCompoundQuestionActivityViewModelProvider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // A one-entry map.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FormCompoundQuestionActivityViewModel.class, (Provider) formCompoundQuestionActivityViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(FormCompoundQuestionActivity activity) {
      injectFormCompoundQuestionActivity(activity);
    }

    public final FormCompoundQuestionActivity injectFormCompoundQuestionActivity(FormCompoundQuestionActivity instance) {
      // The root injector, since this activity binds no fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      // A factory over the compound question view model only.
      FormCompoundQuestionActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A single case; any other id fails.
        switch (id) {
          case 0:

          // Each call builds a new view model.
          return (T) FormCompoundQuestionActivitySubcomponentImpl.this.formCompoundQuestionActivityViewModel();

          default:
          // Reached only by an id other than 0.
          throw new AssertionError(id);
        }

      }
    }
  }

  // Per-activity scope for form completion. Id 0 is the root question fragment factory, id 1 the
  // completion view model and id 2 the root question view model. Its injector map adds the
  // fragment to the root's 25 entries, and the activity and fragment share the same two-entry view
  // model map.
  public final class FormCompletionActivitySubcomponentImpl implements ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent {
    /**
     * Id 0; null until first requested.
     */
    public volatile Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider;

    /**
     * Id 1; builds a new FormCompletionViewModel, with four new use cases, per get().
     */
    public volatile Provider<FormCompletionViewModel> formCompletionViewModelProvider;

    /**
     * Id 2; builds a new FormRootQuestionViewModel per get().
     */
    public volatile Provider<FormRootQuestionViewModel> formRootQuestionViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private FormCompletionActivitySubcomponentImpl(FormCompletionActivity activity) {
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider() {
      Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider = this.formRootQuestionFragmentSubcomponentFactoryProvider;
      if (formRootQuestionFragmentSubcomponentFactoryProvider == null) {
        formRootQuestionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(0);
        this.formRootQuestionFragmentSubcomponentFactoryProvider = formRootQuestionFragmentSubcomponentFactoryProvider;
      }
      return formRootQuestionFragmentSubcomponentFactoryProvider;
    }

    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // 26 entries, the root's 25 plus FormRootQuestionFragment; the fragment is injectable only
      // through this activity's injector.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(26).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) DaggerAppComponent.this.launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) DaggerAppComponent.this.assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) DaggerAppComponent.this.signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) DaggerAppComponent.this.signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) DaggerAppComponent.this.unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) DaggerAppComponent.this.webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) DaggerAppComponent.this.mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) DaggerAppComponent.this.formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) DaggerAppComponent.this.formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) DaggerAppComponent.this.signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) DaggerAppComponent.this.sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) DaggerAppComponent.this.formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) DaggerAppComponent.this.howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) DaggerAppComponent.this.imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) DaggerAppComponent.this.singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) DaggerAppComponent.this.multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) DaggerAppComponent.this.selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) DaggerAppComponent.this.multiImageActivitySubcomponentFactoryProvider()).put(FormRootQuestionFragment.class, (Provider) formRootQuestionFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Explicitly typed empty string-keyed map; lookups use only the class map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * A new use case per call, given the application and the shared repository.
     */
    public final UpdateFormSubmissionUseCase updateFormSubmissionUseCase() {
      return new UpdateFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Same inputs as the update use case, a new instance per call.
     */
    public final SaveFormSubmissionUseCase saveFormSubmissionUseCase() {
      return new SaveFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Takes only the application, not the repository.
     */
    public final UploadFormSubmissionUseCase uploadFormSubmissionUseCase() {
      return new UploadFormSubmissionUseCase(DaggerAppComponent.this.arg0);
    }

    /**
     * A new delete use case per call over the shared repository.
     */
    public final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase() {
      return new DeleteFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Arguments are evaluated left to right, so update, save, upload and delete use cases are
     * built in that order. Each completion view model gets its own four use cases, while all of
     * them share the one repository.
     */
    public final FormCompletionViewModel formCompletionViewModel() {
      return new FormCompletionViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository(), updateFormSubmissionUseCase(), saveFormSubmissionUseCase(), uploadFormSubmissionUseCase(), deleteFormSubmissionUseCase());
    }

    @Override
    public void inject(FormCompletionActivity activity) {
      // The injection entry point for the completion activity.
      injectFormCompletionActivity(activity);
    }

    public final FormCompletionActivity injectFormCompletionActivity(FormCompletionActivity instance) {
      // This subcomponent's 26-entry injector, so the root question fragment can be injected
      // later.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory able to build both the completion and the root question view models.
      FormCompletionActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Two entries, so the activity's factory and the fragment's factory can each build either
      // view model class.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FormCompletionViewModel.class, (Provider) formCompletionViewModelProvider(), FormRootQuestionViewModel.class, (Provider) formRootQuestionViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call over the same two cached providers.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Caches the id 1 provider on first call.
     */
    public final Provider<FormCompletionViewModel> formCompletionViewModelProvider(
        ) {
      Object localInstance = formCompletionViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(1);
        formCompletionViewModelProvider = (Provider<FormCompletionViewModel>) localInstance;
      }
      return (Provider<FormCompletionViewModel>) localInstance;
    }

    /**
     * Application and shared repository, resolved on the root.
     */
    public final FormRootQuestionViewModel formRootQuestionViewModel(
        ) {
      return new FormRootQuestionViewModel(arg0, formsRepository());
    }

    /**
     * Caches the id 2 provider on first call.
     */
    public final Provider<FormRootQuestionViewModel> formRootQuestionViewModelProvider(
        ) {
      Object localInstance = formRootQuestionViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(2);
        formRootQuestionViewModelProvider = (Provider<FormRootQuestionViewModel>) localInstance;
      }
      return (Provider<FormRootQuestionViewModel>) localInstance;
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case 0 builds a new fragment factory and cases 1 and 2 build new view models; nothing is
        // cached in this method.
        switch (id) {
          case 0: // FormRootQuestionFragmentSubcomponentFactory
          return (T) new FormRootQuestionFragmentSubcomponentFactory();

          case 1: // com.belsarix.androidx.forms.ui.forms.FormCompletionViewModel
          return (T) formCompletionViewModel();

          case 2: // com.belsarix.androidx.forms.ui.forms.FormRootQuestionViewModel
          return (T) formRootQuestionViewModel();

          // Reached only by an id outside 0 to 2.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Typed to the root question fragment, so it needs no casting overload.
     */
    public final class FormRootQuestionFragmentSubcomponentFactory implements AndroidInjector.Factory<FormRootQuestionFragment> {
      private FormRootQuestionFragmentSubcomponentFactory() {}

      @Override
      public FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent create(
          FormRootQuestionFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new FormRootQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Keeps no state; it injects the fragment from the completion activity's subcomponent.
     */
    public final class FormRootQuestionFragmentSubcomponentImpl implements FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent {
      private FormRootQuestionFragmentSubcomponentImpl(FormRootQuestionFragment fragment) {
      }

      @Override
      public void inject(FormRootQuestionFragment fragment) {
        injectFormRootQuestionFragment(fragment);
      }

      public final FormRootQuestionFragment injectFormRootQuestionFragment(
          FormRootQuestionFragment instance) {
        // The activity-level 26-entry injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // The same two-entry view model map as the activity.
        FormRootQuestionFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }
    }
  }

  // Root factory for the completion activity, typed to it, created by root case 11.
  public final class FormCompletionActivitySubcomponentFactory implements AndroidInjector.Factory<FormCompletionActivity> {
    private FormCompletionActivitySubcomponentFactory() {}

    @Override
    public ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent create(
        FormCompletionActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new FormCompletionActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope for the dispatch map screen. Ids 0 and 1 are the index and detail fragment
  // factories and id 2 the map view model; its injector map extends the root's with these two
  // fragments.
  public final class MapOfDispatchFormsActivitySubcomponentImpl implements ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent {
    /**
     * Id 0; null until first requested.
     */
    public volatile Provider<Object> mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider;

    /**
     * Id 1.
     */
    public volatile Provider<Object> mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider;

    /**
     * Id 2; builds a new MapOfDispatchFormsViewModel per get().
     */
    public volatile Provider<MapOfDispatchFormsViewModel> mapOfDispatchFormsViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private MapOfDispatchFormsActivitySubcomponentImpl(MapOfDispatchFormsActivity activity) {
    }

    @Override
    public void inject(MapOfDispatchFormsActivity activity) {
      // The injection entry point for this activity.
      injectMapOfDispatchFormsActivity(activity);
    }

    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // 27 entries, 25 root activities plus the two map fragments; the unqualified calls resolve
      // to the root's cached providers.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(27).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) multiImageActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsIndexFragment.class, (Provider) mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider()).put(MapOfDispatchFormsDetailFragment.class, (Provider) mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new injector per call; the string-keyed map is empty.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A one-entry map; the activity and both fragments can build only the map view model.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MapOfDispatchFormsViewModel.class, (Provider) mapOfDispatchFormsViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Caches the id 0 provider on first call.
     */
    public final Provider<Object> mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider() {
      Object localInstance = mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(0);
        mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider = (Provider<Object>) localInstance;
      }
      return (Provider<Object>) localInstance;
    }

    /**
     * Caches the id 1 provider on first call.
     */
    public final Provider<Object> mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider() {
      Object localInstance = mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(1);
        mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider = (Provider<Object>) localInstance;
      }
      return (Provider<Object>) localInstance;
    }

    /**
     * Caches the id 2 provider on first call.
     */
    public final Provider<MapOfDispatchFormsViewModel> mapOfDispatchFormsViewModelProvider(
        ) {
      Object localInstance = mapOfDispatchFormsViewModelProvider;
      if (localInstance == null) {
        localInstance = new SwitchingProvider<>(2);
        mapOfDispatchFormsViewModelProvider = (Provider<MapOfDispatchFormsViewModel>) localInstance;
      }
      return (Provider<MapOfDispatchFormsViewModel>) localInstance;
    }

    public final MapOfDispatchFormsViewModel mapOfDispatchFormsViewModel() {
      // Application and shared repository from the root.
      return new MapOfDispatchFormsViewModel(arg0, formsRepository());
    }

    public final MapOfDispatchFormsActivity injectMapOfDispatchFormsActivity(MapOfDispatchFormsActivity instance) {
      // The 27-entry injector, enabling injection of the two map fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory over the map view model only.
      MapOfDispatchFormsActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    // Creates the binding picked by id on each get().
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 and 1 build fragment factories and id 2 a view model.
        switch (id) {
          case 0: // MapOfDispatchFormsIndexFragmentSubcomponentFactory
          return (T) new MapOfDispatchFormsIndexFragmentSubcomponentFactory();

          case 1: // MapOfDispatchFormsDetailFragmentSubcomponentFactory
          return (T) new MapOfDispatchFormsDetailFragmentSubcomponentFactory();

          case 2: // com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsViewModel
          return (T) mapOfDispatchFormsViewModel();

          // Reached only by an id outside 0 to 2.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Keeps no state; it injects the index fragment from the dispatch map subcomponent.
     */
    public final class MapOfDispatchFormsIndexFragmentSubcomponentImpl implements MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent {
      private MapOfDispatchFormsIndexFragmentSubcomponentImpl(MapOfDispatchFormsIndexFragment fragment) {

      }

      @Override
      public void inject(MapOfDispatchFormsIndexFragment fragment) {
        // Delegates to the members injection below.
        injectMapOfDispatchFormsIndexFragment(fragment);
      }

      public final MapOfDispatchFormsIndexFragment injectMapOfDispatchFormsIndexFragment(MapOfDispatchFormsIndexFragment instance) {
        // The activity-level 27-entry injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A new factory over the shared map view model provider.
        MapOfDispatchFormsIndexFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }
    }

    /**
     * Same injection for the detail fragment.
     */
    public final class MapOfDispatchFormsDetailFragmentSubcomponentImpl implements MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent {
      private MapOfDispatchFormsDetailFragmentSubcomponentImpl(MapOfDispatchFormsDetailFragment fragment) {

      }

      @Override
      public void inject(MapOfDispatchFormsDetailFragment fragment) {
        // Delegates to the members injection below.
        injectMapOfDispatchFormsDetailFragment(fragment);
      }

      public final MapOfDispatchFormsDetailFragment injectMapOfDispatchFormsDetailFragment(MapOfDispatchFormsDetailFragment instance) {
        // The activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A new view model factory.
        MapOfDispatchFormsDetailFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }
    }

    /**
     * Index fragment factory, created by case 0.
     */
    public final class MapOfDispatchFormsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MapOfDispatchFormsIndexFragmentSubcomponentFactory() {
      }

      @Override
      public AndroidInjector create(Object instance) {
        // Casts; other types throw here.
        return create((MapOfDispatchFormsIndexFragment) instance);
      }

      public MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent create(MapOfDispatchFormsIndexFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new MapOfDispatchFormsIndexFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Detail fragment factory, created by case 1.
     */
    public final class MapOfDispatchFormsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MapOfDispatchFormsDetailFragmentSubcomponentFactory() {
      }

      @Override
      public AndroidInjector create(Object instance) {
        // Casts; other types throw here.
        return create((MapOfDispatchFormsDetailFragment) instance);
      }

      public MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent create(MapOfDispatchFormsDetailFragment fragment) {
        // Null check before construction.
        Preconditions.checkNotNull(fragment);
        return new MapOfDispatchFormsDetailFragmentSubcomponentImpl(fragment);
      }
    }
  }

  // Scope for the signing-up activity: no view models, only use cases and the repository injected
  // directly.
  public final class SigningUpActivitySubcomponentImpl implements ActivityBindingModule_SigningUpActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SigningUpActivitySubcomponent {
    private SigningUpActivitySubcomponentImpl(SigningUpActivity activity) {

    }

    public final RequestSignUpUseCase requestSignUpUseCase() {
      // A new sign-up use case per call, given only the application.
      return new RequestSignUpUseCase(arg0);
    }

    @Override
    public void inject(SigningUpActivity activity) {
      // The injection entry point.
      injectSigningUpActivity(activity);
    }

    public final SigningUpActivity injectSigningUpActivity(SigningUpActivity instance) {
      // The root injector, since this activity binds no fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The root-level use case method, so the activity gets its own new instance.
      SigningUpActivity_MembersInjector.injectCheckAssignmentUseCase(instance, checkAssignmentUseCase());
      // Built by this subcomponent's method above.
      SigningUpActivity_MembersInjector.injectRequestSignUpUseCase(instance, requestSignUpUseCase());
      // The shared repository singleton.
      SigningUpActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Stateless scope that injects only the root injector and the repository.
  public final class AssignmentWithSsoResponseActivitySubcomponentImpl implements ActivityBindingModule_AssignmentWithSsoResponseActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoResponseActivitySubcomponent {
    private AssignmentWithSsoResponseActivitySubcomponentImpl(AssignmentWithSsoResponseActivity activity) {

    }

    @Override
    public void inject(AssignmentWithSsoResponseActivity activity) {
      // The injection entry point.
      injectAssignmentWithSsoResponseActivity(activity);
    }

    public final AssignmentWithSsoResponseActivity injectAssignmentWithSsoResponseActivity(AssignmentWithSsoResponseActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The shared repository.
      AssignmentWithSsoResponseActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Stateless scope that injects the root injector and a web-app authentication use case.
  public final class WebAuthActivitySubcomponentImpl implements ActivityBindingModule_WebAuthActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$WebAuthActivitySubcomponent {
    private WebAuthActivitySubcomponentImpl(WebAuthActivity activity) {

    }

    public final AuthenticateWebAppUseCase authenticateWebAppUseCase() {
      // A new use case per call, given only the application.
      return new AuthenticateWebAppUseCase(arg0);
    }

    @Override
    public void inject(WebAuthActivity activity) {
      // The injection entry point.
      injectWebAuthActivity(activity);
    }

    public final WebAuthActivity injectWebAuthActivity(WebAuthActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A new use case for each injected activity.
      WebAuthActivity_MembersInjector.injectAuthenticateWebAppUseCase(instance, authenticateWebAppUseCase());
      return instance;
    }
  }

  // Stateless scope with the root injector and repository.
  public final class AssignmentWithSsoRequestActivitySubcomponentImpl implements ActivityBindingModule_AssignmentWithSsoRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoRequestActivitySubcomponent {
    private AssignmentWithSsoRequestActivitySubcomponentImpl(AssignmentWithSsoRequestActivity activity) {

    }

    @Override
    public void inject(AssignmentWithSsoRequestActivity activity) {
      // The injection entry point.
      injectAssignmentWithSsoRequestActivity(activity);
    }

    public final AssignmentWithSsoRequestActivity injectAssignmentWithSsoRequestActivity(AssignmentWithSsoRequestActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The shared repository.
      AssignmentWithSsoRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Stateless scope with the root injector and repository.
  public final class SignUpRequestActivitySubcomponentImpl implements ActivityBindingModule_SignUpRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignUpRequestActivitySubcomponent {
    private SignUpRequestActivitySubcomponentImpl(SignUpRequestActivity activity) {

    }

    @Override
    public void inject(SignUpRequestActivity activity) {
      // The injection entry point.
      injectSignUpRequestActivity(activity);
    }

    public final SignUpRequestActivity injectSignUpRequestActivity(SignUpRequestActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The shared repository.
      SignUpRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Stateless scope that injects a root-level injector through two fields, plus a use case, URLs
  // and the repository.
  public final class UnassignedActivitySubcomponentImpl implements ActivityBindingModule_UnassignedActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$UnassignedActivitySubcomponent {
    private UnassignedActivitySubcomponentImpl(UnassignedActivity activity) {

    }

    @Override
    public void inject(UnassignedActivity activity) {
      // The injection entry point.
      injectUnassignedActivity(activity);
    }

    public final UnassignedActivity injectUnassignedActivity(UnassignedActivity instance) {
      // The first root-level injector, set on the base class field.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A second, separately built root-level injector, set on a field of this activity's own
      // injector.
      UnassignedActivity_MembersInjector.injectAndroidInjector_(instance, dispatchingAndroidInjectorOfObject());
      // A new check-assignment use case from the root method.
      UnassignedActivity_MembersInjector.injectCheckAssignmentUseCase(instance, checkAssignmentUseCase());
      // Forces the URL singleton into existence if nothing has yet.
      UnassignedActivity_MembersInjector.injectHttpUrls(instance, httpUrls());
      // The shared repository.
      UnassignedActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Stateless scope with the root injector and repository.
  public final class AssignmentRequestActivitySubcomponentImpl implements ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentRequestActivitySubcomponent {
    private AssignmentRequestActivitySubcomponentImpl(AssignmentRequestActivity activity) {

    }

    @Override
    public void inject(AssignmentRequestActivity activity) {
      // The injection entry point.
      injectAssignmentRequestActivity(activity);
    }

    public final AssignmentRequestActivity injectAssignmentRequestActivity(AssignmentRequestActivity instance) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The shared repository.
      AssignmentRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
      return instance;
    }
  }

  // Root factory for the signing-up activity, created by root case 6.
  public final class SigningUpActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SigningUpActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((SigningUpActivity) instance);
    }

    public ActivityBindingModule_SigningUpActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SigningUpActivitySubcomponent create(SigningUpActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SigningUpActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the web-auth activity, created by root case 9.
  public final class WebAuthActivitySubcomponentFactory implements AndroidInjector.Factory {
    private WebAuthActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((WebAuthActivity) instance);
    }

    public ActivityBindingModule_WebAuthActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$WebAuthActivitySubcomponent create(WebAuthActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new WebAuthActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the unassigned activity, created by root case 8.
  public final class UnassignedActivitySubcomponentFactory implements AndroidInjector.Factory {
    private UnassignedActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((UnassignedActivity) instance);
    }

    public ActivityBindingModule_UnassignedActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$UnassignedActivitySubcomponent create(UnassignedActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new UnassignedActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the sign-up request activity, created by root case 7.
  public final class SignUpRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SignUpRequestActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((SignUpRequestActivity) instance);
    }

    public ActivityBindingModule_SignUpRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignUpRequestActivitySubcomponent create(SignUpRequestActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new SignUpRequestActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the SSO response activity, created by root case 5.
  public final class AssignmentWithSsoResponseActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentWithSsoResponseActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((AssignmentWithSsoResponseActivity) instance);
    }

    public ActivityBindingModule_AssignmentWithSsoResponseActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoResponseActivitySubcomponent create(AssignmentWithSsoResponseActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AssignmentWithSsoResponseActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the SSO request activity, created by root case 4.
  public final class AssignmentWithSsoRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentWithSsoRequestActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((AssignmentWithSsoRequestActivity) instance);
    }

    public ActivityBindingModule_AssignmentWithSsoRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoRequestActivitySubcomponent create(AssignmentWithSsoRequestActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AssignmentWithSsoRequestActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the dispatch map activity, created by root case 10.
  public final class MapOfDispatchFormsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MapOfDispatchFormsActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // Casts; other types throw here.
      return create((MapOfDispatchFormsActivity) instance);
    }

    public ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent create(MapOfDispatchFormsActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new MapOfDispatchFormsActivitySubcomponentImpl(activity);
    }
  }

  // Root factory for the assignment request activity, created by root case 3.
  public final class AssignmentRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentRequestActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      // Casts; other types throw here.
      return create((AssignmentRequestActivity) o);
    }

    public ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentRequestActivitySubcomponent create(
        AssignmentRequestActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AssignmentRequestActivitySubcomponentImpl(activity);
    }
  }

  // Stateless scope for the assignment-pending activity; it injects three assignment use cases and
  // the repository.
  public final class AssignmentPendingActivitySubcomponentImpl
      implements ActivityBindingModule_AssignmentPendingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentPendingActivitySubcomponent {
    /**
     * The activity instance is not retained.
     */
    private AssignmentPendingActivitySubcomponentImpl(AssignmentPendingActivity activity) {
    }

    public final RequestAssignmentUseCase requestAssignmentUseCase() {
      // A new use case per call, given only the application.
      return new RequestAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    public final CancelAssignmentUseCase cancelAssignmentUseCase() {
      // A new cancel use case per call; the launcher subcomponent has its own identical method.
      return new CancelAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    @Override
    public void inject(AssignmentPendingActivity activity) {
      // The injection entry point.
      injectAssignmentPendingActivity(activity);
    }

    public final AssignmentPendingActivity injectAssignmentPendingActivity(AssignmentPendingActivity activity) {
      // The root injector, since this activity binds no fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      // Built by this subcomponent's method above.
      AssignmentPendingActivity_MembersInjector.injectRequestAssignmentUseCase(activity,
          requestAssignmentUseCase());
      // The root-level method, so a new use case per injection.
      AssignmentPendingActivity_MembersInjector.injectCheckAssignmentUseCase(activity,
          DaggerAppComponent.this.checkAssignmentUseCase());
      // A new cancel use case.
      AssignmentPendingActivity_MembersInjector.injectCancelAssignmentUseCase(activity, cancelAssignmentUseCase());
      // The shared repository.
      AssignmentPendingActivity_MembersInjector.injectFormsRepository(activity,
          DaggerAppComponent.this.formsRepository());
      return activity;
    }
  }

  // Root factory for the assignment-pending activity, created by root case 2.
  public final class AssignmentPendingActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentPendingActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      // Casts; other types throw here.
      return create((AssignmentPendingActivity) o);
    }

    public ActivityBindingModule_AssignmentPendingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentPendingActivitySubcomponent create(
        AssignmentPendingActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new AssignmentPendingActivitySubcomponentImpl(activity);
    }
  }

  // Stateless scope for the launcher activity; it injects four use cases and the repository.
  public final class LauncherActivitySubcomponentImpl
      implements ActivityBindingModule_LauncherActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$LauncherActivitySubcomponent {
    /**
     * The activity instance is not retained.
     */
    private LauncherActivitySubcomponentImpl(LauncherActivity activity) {
    }

    public final ReportEventUseCase reportEventUseCase() {
      // A new event-report use case per call from the application.
      return new ReportEventUseCase(DaggerAppComponent.this.arg0);
    }

    public final RegisterGcmUseCase registerGcmUseCase() {
      // A new use case per call from the application.
      return new RegisterGcmUseCase(DaggerAppComponent.this.arg0);
    }

    public final CancelAssignmentUseCase cancelAssignmentUseCase() {
      // A new cancel use case per call.
      return new CancelAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    @Override
    public void inject(LauncherActivity activity) {
      // The injection entry point.
      injectLauncherActivity(activity);
    }

    public final LauncherActivity injectLauncherActivity(LauncherActivity activity) {
      // The root injector.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      // Members are set in this order: report, register, cancel, check, then repository. Each use
      // case is new; the repository is the shared singleton.
      LauncherActivity_MembersInjector.injectReportEventUseCase(activity, reportEventUseCase());
      LauncherActivity_MembersInjector.injectRegisterGcmUseCase(activity, registerGcmUseCase());
      LauncherActivity_MembersInjector.injectCancelAssignmentUseCase(activity, cancelAssignmentUseCase());
      // The root-level use case method.
      LauncherActivity_MembersInjector.injectCheckAssignmentUseCase(activity,
          DaggerAppComponent.this.checkAssignmentUseCase());
      // On a fresh component this may create the repository chain, since the launcher may be the
      // first screen injected.
      LauncherActivity_MembersInjector.injectFormsRepository(activity, DaggerAppComponent.this.formsRepository());
      return activity;
    }
  }

  // Root factory for the launcher activity, created by root case 1.
  public final class LauncherActivitySubcomponentFactory implements AndroidInjector.Factory {
    private LauncherActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      // Casts; other types throw here.
      return create((LauncherActivity) o);
    }

    public ActivityBindingModule_LauncherActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$LauncherActivitySubcomponent create(
        LauncherActivity activity) {
      // Null check before construction.
      Preconditions.checkNotNull(activity);
      return new LauncherActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope for the main screen. Ids 0 to 3 are the template, dispatch, drafts and
  // submissions fragment factories, and ids 4 to 8 the five view models. Its injector map extends
  // the root's with the four fragments, and the activity and all fragments share a five-entry view
  // model map.
  public final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent {
    /**
     * Id 6; builds a new DispatchFormViewModel per get().
     */
    public volatile Provider<DispatchFormViewModel> dispatchFormViewModelProvider;

    /**
     * Id 1.
     */
    public volatile Provider<Object> dispatchFormsFragmentSubcomponentFactoryProvider;

    /**
     * Id 2.
     */
    public volatile Provider<Object> draftsFormFragmentSubcomponentFactoryProvider;

    /**
     * Id 7; builds a new DraftsViewModel per get().
     */
    public volatile Provider<DraftsViewModel> draftsViewModelProvider;

    /**
     * Id 4; builds a new MainActivityViewModel, with four new use cases, per get().
     */
    public volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;

    /**
     * Id 3.
     */
    public volatile Provider<Object> submissionsFormFragmentSubcomponentFactoryProvider;

    /**
     * Id 8.
     */
    public volatile Provider<SubmissionsViewModel> submissionsViewModelProvider;

    /**
     * Id 0.
     */
    public volatile Provider<Object> templateFormsFragmentSubcomponentFactoryProvider;

    /**
     * Id 5.
     */
    public volatile Provider<TemplateFormsViewModel> templateFormsViewModelProvider;

    /**
     * The activity instance is not retained.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    // The fragment factory providers below are created on first use and then cached.
    public final Provider<Object> templateFormsFragmentSubcomponentFactoryProvider() {
      // Raw local, so the cached field and the return need no cast; this one is id 0.
      Provider templateFormsFragmentSubcomponentFactoryProvider = this.templateFormsFragmentSubcomponentFactoryProvider;
      if (templateFormsFragmentSubcomponentFactoryProvider == null) {
        templateFormsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(0);
        this.templateFormsFragmentSubcomponentFactoryProvider = templateFormsFragmentSubcomponentFactoryProvider;
      }
      return templateFormsFragmentSubcomponentFactoryProvider;
    }

    /**
     * Id 1, cached on first call.
     */
    public final Provider<Object> dispatchFormsFragmentSubcomponentFactoryProvider() {
      Provider dispatchFormsFragmentSubcomponentFactoryProvider = this.dispatchFormsFragmentSubcomponentFactoryProvider;
      if (dispatchFormsFragmentSubcomponentFactoryProvider == null) {
        dispatchFormsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(1);
        this.dispatchFormsFragmentSubcomponentFactoryProvider = dispatchFormsFragmentSubcomponentFactoryProvider;
      }
      return dispatchFormsFragmentSubcomponentFactoryProvider;
    }

    /**
     * Id 2, cached on first call.
     */
    public final Provider<Object> draftsFormFragmentSubcomponentFactoryProvider() {
      Provider draftsFormFragmentSubcomponentFactoryProvider = this.draftsFormFragmentSubcomponentFactoryProvider;
      if (draftsFormFragmentSubcomponentFactoryProvider == null) {
        draftsFormFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(2);
        this.draftsFormFragmentSubcomponentFactoryProvider = draftsFormFragmentSubcomponentFactoryProvider;
      }
      return draftsFormFragmentSubcomponentFactoryProvider;
    }

    /**
     * Id 3, cached on first call.
     */
    public final Provider<Object> submissionsFormFragmentSubcomponentFactoryProvider() {
      Provider submissionsFormFragmentSubcomponentFactoryProvider = this.submissionsFormFragmentSubcomponentFactoryProvider;
      if (submissionsFormFragmentSubcomponentFactoryProvider == null) {
        submissionsFormFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(3);
        this.submissionsFormFragmentSubcomponentFactoryProvider = submissionsFormFragmentSubcomponentFactoryProvider;
      }
      return submissionsFormFragmentSubcomponentFactoryProvider;
    }

    // Maps every injectable activity and fragment class to its subcomponent factory provider.
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The expected size is 29: 25 root activity entries plus 4 fragment entries, matching the
      // puts below.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(29);
      builder.put(MainActivity.class, DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider());
      builder.put(LauncherActivity.class, DaggerAppComponent.this.launcherActivitySubcomponentFactoryProvider());
      builder.put(AssignmentPendingActivity.class,
          DaggerAppComponent.this.assignmentPendingActivitySubcomponentFactoryProvider());
      builder.put(AssignmentRequestActivity.class,
          DaggerAppComponent.this.assignmentRequestActivitySubcomponentFactoryProvider());
      builder.put(AssignmentWithSsoRequestActivity.class,
          DaggerAppComponent.this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider());
      builder.put(AssignmentWithSsoResponseActivity.class,
          DaggerAppComponent.this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider());
      builder.put(SigningUpActivity.class, DaggerAppComponent.this.signingUpActivitySubcomponentFactoryProvider());
      builder.put(SignUpRequestActivity.class,
          DaggerAppComponent.this.signUpRequestActivitySubcomponentFactoryProvider());
      builder.put(UnassignedActivity.class,
          DaggerAppComponent.this.unassignedActivitySubcomponentFactoryProvider());
      builder.put(WebAuthActivity.class, DaggerAppComponent.this.webAuthActivitySubcomponentFactoryProvider());
      builder.put(MapOfDispatchFormsActivity.class,
          DaggerAppComponent.this.mapOfDispatchFormsActivitySubcomponentFactoryProvider());
      builder.put(FormCompletionActivity.class,
          DaggerAppComponent.this.formCompletionActivitySubcomponentFactoryProvider());
      builder.put(FormCompoundQuestionActivity.class,
          DaggerAppComponent.this.formCompoundQuestionActivitySubcomponentFactoryProvider());
      builder.put(AnswerBarcodeCaptureActivity.class,
          DaggerAppComponent.this.answerBarcodeCaptureActivitySubcomponentFactoryProvider());
      builder.put(BaseBarcodeCaptureActivity.class,
          DaggerAppComponent.this.baseBarcodeCaptureActivitySubcomponentFactoryProvider());
      builder.put(SignatureCaptureActivity.class,
          DaggerAppComponent.this.signatureCaptureActivitySubcomponentFactoryProvider());
      builder.put(SketchCaptureActivity.class,
          DaggerAppComponent.this.sketchCaptureActivitySubcomponentFactoryProvider());
      builder.put(FormTrackingActivity.class,
          DaggerAppComponent.this.formTrackingActivitySubcomponentFactoryProvider());
      builder.put(HowToVideosActivity.class,
          DaggerAppComponent.this.howToVideosActivitySubcomponentFactoryProvider());
      builder.put(ImageViewActivity.class, DaggerAppComponent.this.imageViewActivitySubcomponentFactoryProvider());
      builder.put(SingleLocationViewActivity.class,
          DaggerAppComponent.this.singleLocationViewActivitySubcomponentFactoryProvider());
      builder.put(MultipleLocationsViewActivity.class,
          DaggerAppComponent.this.multipleLocationsViewActivitySubcomponentFactoryProvider());
      builder.put(SelectionActivity.class, DaggerAppComponent.this.selectionActivitySubcomponentFactoryProvider());
      builder.put(SettingsActivity.class, DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider());
      builder.put(MultiImageActivity.class,
          DaggerAppComponent.this.multiImageActivitySubcomponentFactoryProvider());
      // The four fragment entries come from this subcomponent's cached providers, so these
      // fragments can be injected only through the main activity's injector.
      builder.put(TemplateFormsFragment.class, templateFormsFragmentSubcomponentFactoryProvider());
      builder.put(DispatchFormsFragment.class, dispatchFormsFragmentSubcomponentFactoryProvider());
      builder.put(DraftsFormFragment.class, draftsFormFragmentSubcomponentFactoryProvider());
      builder.put(SubmissionsFormFragment.class, submissionsFormFragmentSubcomponentFactoryProvider());
      // Throws if any class was put twice.
      return builder.build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new injector per call; the string-keyed map is empty.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    public final StartSyncWithServerUseCase startSyncWithServerUseCase() {
      // A new sync use case per call, given only the application.
      return new StartSyncWithServerUseCase(DaggerAppComponent.this.arg0);
    }

    public final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase() {
      // A new delete use case per call; template fragments get one through this method too.
      return new DeleteFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final UploadFormSubmissionUseCase uploadFormSubmissionUseCase() {
      // A new upload use case per call from the application.
      return new UploadFormSubmissionUseCase(DaggerAppComponent.this.arg0);
    }

    public final GetFormSubmissionWithoutActivationUseCase getFormSubmissionWithoutActivationUseCase() {
      // A new use case per call over the shared repository.
      return new GetFormSubmissionWithoutActivationUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final MainActivityViewModel mainActivityViewModel() {
      // Arguments are evaluated left to right: the repository, then four new use cases, then the
      // event bus. The call to appEventsBus() creates the bus singleton on the first main view
      // model.
      return new MainActivityViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository(), startSyncWithServerUseCase(), deleteFormSubmissionUseCase(), uploadFormSubmissionUseCase(), getFormSubmissionWithoutActivationUseCase(), DaggerAppComponent.this.appEventsBus());
    }

    /**
     * Caches the id 4 provider on first call.
     */
    public final Provider<MainActivityViewModel> mainActivityViewModelProvider() {
      Object local = mainActivityViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(4);
        mainActivityViewModelProvider = (Provider<MainActivityViewModel>) local;
      }
      return (Provider<MainActivityViewModel>) local;
    }

    public final TemplateFormsViewModel templateFormsViewModel() {
      // Application and shared repository.
      return new TemplateFormsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 5 provider on first call.
     */
    public final Provider<TemplateFormsViewModel> templateFormsViewModelProvider() {
      Object local = templateFormsViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(5);
        templateFormsViewModelProvider = (Provider<TemplateFormsViewModel>) local;
      }
      return (Provider<TemplateFormsViewModel>) local;
    }

    public final DispatchFormViewModel dispatchFormViewModel() {
      // Application and shared repository.
      return new DispatchFormViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 6 provider on first call.
     */
    public final Provider<DispatchFormViewModel> dispatchFormViewModelProvider() {
      Object local = dispatchFormViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(6);
        dispatchFormViewModelProvider = (Provider<DispatchFormViewModel>) local;
      }
      return (Provider<DispatchFormViewModel>) local;
    }

    public final DraftsViewModel draftsViewModel() {
      // Application and shared repository.
      return new DraftsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 7 provider on first call.
     */
    public final Provider<DraftsViewModel> draftsViewModelProvider() {
      Object local = draftsViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(7);
        draftsViewModelProvider = (Provider<DraftsViewModel>) local;
      }
      return (Provider<DraftsViewModel>) local;
    }

    public final SubmissionsViewModel submissionsViewModel() {
      // Application and shared repository.
      return new SubmissionsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * Caches the id 8 provider on first call.
     */
    public final Provider<SubmissionsViewModel> submissionsViewModelProvider() {
      Object local = submissionsViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(8);
        submissionsViewModelProvider = (Provider<SubmissionsViewModel>) local;
      }
      return (Provider<SubmissionsViewModel>) local;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Five class-to-provider pairs; the activity and every fragment receive factories that can
      // build any of the five view models.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider(), TemplateFormsViewModel.class, (Provider) templateFormsViewModelProvider(), DispatchFormViewModel.class, (Provider) dispatchFormViewModelProvider(), DraftsViewModel.class, (Provider) draftsViewModelProvider(), SubmissionsViewModel.class, (Provider) submissionsViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory per call over the same five cached providers.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public final MainActivity injectMainActivity(MainActivity instance) {
      // The 29-entry injector, so the four fragments can be injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // A factory over all five view models.
      MainActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(MainActivity instance) {
      // The injection entry point for MainActivity.
      injectMainActivity(instance);
    }

    /**
     * Keeps no state; it injects the submissions fragment from the main activity's subcomponent.
     */
    public final class SubmissionsFormFragmentSubcomponentImpl implements SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent {
      private SubmissionsFormFragmentSubcomponentImpl(SubmissionsFormFragment instance) {
      }

      public final SubmissionsFormFragment injectSubmissionsFormFragment(SubmissionsFormFragment instance) {
        // The activity-level 29-entry injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A factory over all five main-screen view models.
        SubmissionsFormFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SubmissionsFormFragment instance) {
        // Delegates to the members injection above.
        injectSubmissionsFormFragment(instance);
      }
    }

    /**
     * Typed to the submissions fragment; created by case 3.
     */
    public final class SubmissionsFormFragmentSubcomponentFactory implements AndroidInjector.Factory<SubmissionsFormFragment> {
      private SubmissionsFormFragmentSubcomponentFactory() {
      }

      @Override
      public SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent create(SubmissionsFormFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new SubmissionsFormFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; it injects the drafts fragment.
     */
    public final class DraftsFormFragmentSubcomponentImpl implements DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent {
      private DraftsFormFragmentSubcomponentImpl(DraftsFormFragment instance) {
      }

      public final DraftsFormFragment injectDraftsFormFragment(DraftsFormFragment instance) {
        // The activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A factory over the five main-screen view models.
        DraftsFormFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(DraftsFormFragment instance) {
        // Delegates to the members injection above.
        injectDraftsFormFragment(instance);
      }
    }

    /**
     * Typed to the drafts fragment; created by case 2.
     */
    public final class DraftsFormFragmentSubcomponentFactory implements AndroidInjector.Factory<DraftsFormFragment> {
      private DraftsFormFragmentSubcomponentFactory() {
      }

      @Override
      public DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent create(DraftsFormFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new DraftsFormFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; it injects the dispatch forms fragment.
     */
    public final class DispatchFormsFragmentSubcomponentImpl implements DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent {
      private DispatchFormsFragmentSubcomponentImpl(DispatchFormsFragment instance) {
      }

      public final DispatchFormsFragment injectDispatchFormsFragment(DispatchFormsFragment instance) {
        // The activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A factory over the five main-screen view models.
        DispatchFormsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(DispatchFormsFragment instance) {
        // Delegates to the members injection above.
        injectDispatchFormsFragment(instance);
      }
    }

    /**
     * Typed to the dispatch forms fragment; created by case 1.
     */
    public final class DispatchFormsFragmentSubcomponentFactory implements AndroidInjector.Factory<DispatchFormsFragment> {
      private DispatchFormsFragmentSubcomponentFactory() {
      }

      @Override
      public DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent create(DispatchFormsFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new DispatchFormsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * Keeps no state; the only main-screen fragment that also receives a use case directly.
     */
    public final class TemplateFormsFragmentSubcomponentImpl implements TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent {
      private TemplateFormsFragmentSubcomponentImpl(TemplateFormsFragment instance) {
      }

      public final TemplateFormsFragment injectTemplateFormsFragment(TemplateFormsFragment instance) {
        // The activity-level injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A factory over the five main-screen view models.
        TemplateFormsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        // A new delete use case per injected fragment, from the enclosing subcomponent's method.
        TemplateFormsFragment_MembersInjector.injectDeleteFormSubmissionUseCase(instance, deleteFormSubmissionUseCase());
        return instance;
      }

      @Override
      public void inject(TemplateFormsFragment instance) {
        // Delegates to the members injection above.
        injectTemplateFormsFragment(instance);
      }
    }

    /**
     * Typed to the template fragment; created by case 0.
     */
    public final class TemplateFormsFragmentSubcomponentFactory implements AndroidInjector.Factory<TemplateFormsFragment> {
      private TemplateFormsFragmentSubcomponentFactory() {
      }

      @Override
      public TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent create(TemplateFormsFragment instance) {
        // Null check before construction.
        Preconditions.checkNotNull(instance);
        return new TemplateFormsFragmentSubcomponentImpl(instance);
      }
    }

    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      public T get() {
        // Ids 0 to 3 build new fragment factories and ids 4 to 8 build new view models; nothing is
        // memoized in this method.
        switch (id) {
          case 0:
          // Each call makes a new template fragment factory.
          return (T) new TemplateFormsFragmentSubcomponentFactory();

          case 1:
          return (T) new DispatchFormsFragmentSubcomponentFactory();

          case 2:
          return (T) new DraftsFormFragmentSubcomponentFactory();

          case 3:
          return (T) new SubmissionsFormFragmentSubcomponentFactory();

          case 4: // com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
          // Builds the main view model and its four use cases afresh each time.
          return (T) mainActivityViewModel();

          case 5: // com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsViewModel
          return (T) templateFormsViewModel();

          case 6: // com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormViewModel
          return (T) dispatchFormViewModel();

          case 7: // com.belsarix.androidx.forms.ui.navigation.drafts.DraftsViewModel
          return (T) draftsViewModel();

          case 8: // com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsViewModel
          return (T) submissionsViewModel();

          // Reached only by an id outside 0 to 8.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
