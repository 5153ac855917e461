package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullFormWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullFormsListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourceWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullResourcesListWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.network.PullThemeWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.AuthenticateWebAppWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.CheckAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.EnqueuePendingSubmissionUploadsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.ReportEventWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.RequestSignUpWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.uplink.UploadFormSubmissionWorker_AssistedFactory;
import com.belsarix.androidx.forms.domain.org.CheckAssignmentUseCase;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The accessors below cast the Object read from a field to Provider<Object>, and the compiler
 * cannot check that cast, so the unchecked and rawtypes warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Stateless, so every instance returned by factory() behaves the same and any of them can be
  // used.
  public static final class Factory implements AppComponent.Factory {
    /**
     * Private, so outside code has to go through DaggerAppComponent.factory().
     */
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // Rejects a null application with a NullPointerException before any component exists, so a
      // half-built component never escapes.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  // Each of these fields holds a MemoizedSentinel until it is replaced by the real instance. It is
  // typed Object so one field can hold either the sentinel or the instance, and volatile so a
  // thread sees a replacement once another thread has published it.
  public volatile Object okHttpClient = new MemoizedSentinel();

  public volatile Object retrofit = new MemoizedSentinel();

  public volatile Object belsaRixBackendWebService = new MemoizedSentinel();

  public volatile Object httpUrls = new MemoizedSentinel();

  public volatile Object formsDatabase = new MemoizedSentinel();

  public volatile Object formsInMemoryStore = new MemoizedSentinel();

  public volatile Object resourceManager = new MemoizedSentinel();

  public volatile Object formsRepository = new MemoizedSentinel();

  public volatile Object appEventsBus = new MemoizedSentinel();

  public Provider<FormsApplication> arg0Provider;

  // These start out null and are filled the first time they are needed. They are volatile so a
  // provider stored by one thread can be seen by another.
  public volatile Provider<BelsaRixBackendWebService> provideBackendWebServiceProvider;

  public volatile Provider<HttpUrls> provideHttpUrlsProvider;

  public volatile Provider<ResourceManager> provideResourceManagerProvider;

  public volatile Provider<FormsRepository> formsRepositoryProvider;

  public volatile Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider;

  public volatile Provider<PullFormsListWorker_AssistedFactory> pullFormsListWorker_AssistedFactoryProvider;

  public volatile Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourceWorker_AssistedFactory> pullResourceWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourcesListWorker_AssistedFactory> pullResourcesListWorker_AssistedFactoryProvider;

  public volatile Provider<CheckAssignmentUseCase> checkAssignmentUseCaseProvider;

  public volatile Provider<RequestAssignmentWorker_AssistedFactory> requestAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<AuthenticateWebAppWorker_AssistedFactory> authenticateWebAppWorker_AssistedFactoryProvider;

  public volatile Provider<RequestSignUpWorker_AssistedFactory> requestSignUpWorker_AssistedFactoryProvider;

  public volatile Provider<CheckAssignmentWorker_AssistedFactory> checkAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<UploadFormSubmissionWorker_AssistedFactory> uploadFormSubmissionWorker_AssistedFactoryProvider;

  public volatile Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory> enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;

  public volatile Provider<ReportEventWorker_AssistedFactory> reportEventWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory> collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFilesWorker_AssistedFactory> collectGarbageFilesWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormsWorker_AssistedFactory> collectGarbageFormsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageResourcesWorker_AssistedFactory> collectGarbageResourcesWorker_AssistedFactoryProvider;

  // Typed Provider<Object> rather than a concrete factory type. Callers have to cast what get()
  // returns.
  public volatile Provider<Object> mainActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> launcherActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signingUpActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signUpRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> unassignedActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> webAuthActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompletionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formTrackingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> howToVideosActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> imageViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  // The application this component was built from. It never changes after construction.
  public final FormsApplication arg0;

  private DaggerAppComponent(FormsApplication arg0) {
    // Assigned before initialize runs, so anything initialize reads through this.arg0 is already
    // set.
    this.arg0 = arg0;
    initialize(arg0);
  }

  // Returns a fresh Factory on every call. Since Factory holds no state, keeping one or asking
  // again makes no difference.
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  // Creates the provider lazily on the first call and returns the stored one on later calls. The
  // same shape repeats in every accessor below, and only the id given to SwitchingProvider
  // changes.
  public final Provider<Object> mainActivitySubcomponentFactoryProvider() {
    // Copies the volatile field into a local once, so the null check and the return use the same
    // value even if another thread writes the field in between.
    Object localInstance = this.mainActivitySubcomponentFactoryProvider;
    // No lock is taken here. Two threads that both see null will each build their own
    // SwitchingProvider, and each gets its own instance back. Callers must not depend on getting
    // the identical Provider object.
    if (localInstance == null) {
      // The int is the only constructor argument, so it alone tells one SwitchingProvider from
      // another. Each accessor uses a different id, 0 through 19 in declaration order, and two
      // accessors given the same id would build the same kind of provider.
      localInstance = new SwitchingProvider<>(0);
      // Stored so that later calls skip construction. If two threads race, the last write wins.
      this.mainActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    // The cast is unchecked, but this method only ever stores a SwitchingProvider in the field.
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> launcherActivitySubcomponentFactoryProvider() {
    Object localInstance = this.launcherActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(1);
      this.launcherActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentPendingActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(2);
      this.assignmentPendingActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(3);
      this.assignmentRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(4);
      this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider() {
    Object localInstance = this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(5);
      this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> signingUpActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signingUpActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(6);
      this.signingUpActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> signUpRequestActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signUpRequestActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(7);
      this.signUpRequestActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> unassignedActivitySubcomponentFactoryProvider() {
    Object localInstance = this.unassignedActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(8);
      this.unassignedActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> webAuthActivitySubcomponentFactoryProvider() {
    Object localInstance = this.webAuthActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(9);
      this.webAuthActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider() {
    Object localInstance = this.mapOfDispatchFormsActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(10);
      this.mapOfDispatchFormsActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> formCompletionActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formCompletionActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(11);
      this.formCompletionActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formCompoundQuestionActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(12);
      this.formCompoundQuestionActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.answerBarcodeCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(13);
      this.answerBarcodeCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.baseBarcodeCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(14);
      this.baseBarcodeCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.signatureCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(15);
      this.signatureCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider() {
    Object localInstance = this.sketchCaptureActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(16);
      this.sketchCaptureActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> formTrackingActivitySubcomponentFactoryProvider() {
    Object localInstance = this.formTrackingActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(17);
      this.formTrackingActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> howToVideosActivitySubcomponentFactoryProvider() {
    Object localInstance = this.howToVideosActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(18);
      this.howToVideosActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

  public final Provider<Object> imageViewActivitySubcomponentFactoryProvider() {
    Object localInstance = this.imageViewActivitySubcomponentFactoryProvider;
    if (localInstance == null) {
      localInstance = new SwitchingProvider<>(19);
      this.imageViewActivitySubcomponentFactoryProvider = (Provider<Object>) localInstance;
    }
    return (Provider<Object>) localInstance;
  }

}
