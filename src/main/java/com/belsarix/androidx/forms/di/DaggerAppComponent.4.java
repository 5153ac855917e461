package com.belsarix.androidx.forms.di;

import androidx.work.ListenableWorker;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsApplication_MembersInjector;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFilesWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormSubmissionsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageFormsWorker_AssistedFactory;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker;
import com.belsarix.androidx.forms.data.source.gc.CollectGarbageResourcesWorker_AssistedFactory;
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
import com.belsarix.androidx.forms.domain.forms.ClearAllDataUseCase;
import com.belsarix.androidx.forms.events.AppEventsBus;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageViewModel;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-wide component. Singletons live in volatile Object fields that start as a
 * MemoizedSentinel and are replaced by the real instance on first use. Worker-factory providers
 * live in volatile fields that stay null until their accessor first runs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The application instance itself. It is passed directly into ClearAllDataUseCase.
   */
  public final FormsApplication arg0;

  /**
   * Typed as Object because the field holds either the sentinel or the built instance. Each field
   * gets its own sentinel, which also acts as the lock for its first creation, so creating one
   * singleton never blocks the creation of another.
   */
  public volatile Object belsaRixBackendWebService = new MemoizedSentinel();

  public volatile Object httpUrls = new MemoizedSentinel();

  public volatile Object resourceManager = new MemoizedSentinel();

  public volatile Object formsRepository = new MemoizedSentinel();

  public volatile Object appEventsBus = new MemoizedSentinel();

  /**
   * Stays null until initialize runs.
   */
  public Provider<FormsApplication> arg0Provider;

  /**
   * Null until the matching accessor first creates it. Later calls reuse the cached provider.
   */
  public volatile Provider<AuthenticateWebAppWorker_AssistedFactory> authenticateWebAppWorker_AssistedFactoryProvider;

  public volatile Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<CheckAssignmentWorker_AssistedFactory> checkAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFilesWorker_AssistedFactory> collectGarbageFilesWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormSubmissionsWorker_AssistedFactory> collectGarbageFormSubmissionsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageFormsWorker_AssistedFactory> collectGarbageFormsWorker_AssistedFactoryProvider;

  public volatile Provider<CollectGarbageResourcesWorker_AssistedFactory> collectGarbageResourcesWorker_AssistedFactoryProvider;

  public volatile Provider<EnqueuePendingSubmissionUploadsWorker_AssistedFactory> enqueuePendingSubmissionUploadsWorker_AssistedFactoryProvider;

  public volatile Provider<PullFormWorker_AssistedFactory> pullFormWorker_AssistedFactoryProvider;

  public volatile Provider<PullFormsListWorker_AssistedFactory> pullFormsListWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourceWorker_AssistedFactory> pullResourceWorker_AssistedFactoryProvider;

  public volatile Provider<PullResourcesListWorker_AssistedFactory> pullResourcesListWorker_AssistedFactoryProvider;

  public volatile Provider<PullThemeWorker_AssistedFactory> pullThemeWorker_AssistedFactoryProvider;

  public volatile Provider<ReportEventWorker_AssistedFactory> reportEventWorker_AssistedFactoryProvider;

  public volatile Provider<RequestAssignmentWorker_AssistedFactory> requestAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<RequestSignUpWorker_AssistedFactory> requestSignUpWorker_AssistedFactoryProvider;

  public volatile Provider<UploadFormSubmissionWorker_AssistedFactory> uploadFormSubmissionWorker_AssistedFactoryProvider;

  /**
   * Keyed by worker class so the worker factory can find the child factory for a requested worker.
   * Guava's builder throws on a duplicate key at build(), so each worker class may appear only
   * once. The expected size of 17 matches the entries below and only presizes the table. The raw
   * Provider casts bridge each AssistedFactory provider to the wildcard ChildWorkerFactory type
   * without a compile-time check. Every call builds a new map, but the providers inside it are the
   * cached ones.
   */
  public final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory<? extends ListenableWorker>>> mapOfClassOfAndProviderOfChildWorkerFactoryOf(
      ) {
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

  /**
   * Returns a fresh AppWorkerFactory on every call. Only the providers inside its map are shared.
   */
  public final AppWorkerFactory appWorkerFactory() {
    return new AppWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactoryOf());
  }

  /**
   * Not cached. Each call builds a new use case around the application and the forms repository.
   */
  public final ClearAllDataUseCase clearAllDataUseCase() {
    return new ClearAllDataUseCase(arg0, formsRepository());
  }

  // Lazily creates the singleton with double-checked locking.
  public final AppEventsBus appEventsBus() {
    // Fast path: once the bus exists, this is one volatile read and no lock.
    Object local = appEventsBus;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel rather than on this. The sentinel is unique to this field.
      synchronized (local) {
        // Re-read under the lock because another thread may have created the bus between the first
        // check and taking the lock.
        local = appEventsBus;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAppEventsBusFactory.provideAppEventsBus();
          // Throws if creating the bus re-entered this accessor on the same thread and stored a
          // different instance, which would indicate a dependency cycle.
          DoubleCheck.reentrantCheck(appEventsBus, local);
          // The volatile write publishes the fully built bus, so later readers skip the lock.
          appEventsBus = local;
        }
      }
    }
    return (AppEventsBus) local;
  }

  /**
   * Must run before anything reads arg0Provider.
   */
  public final void initialize(FormsApplication application) {
    this.arg0Provider = InstanceFactory.create(application);
  }

  @Override
  public void inject(FormsApplication app) {
    injectFormsApplication(app);
  }

  /**
   * Fills the application's injected members in place and returns the same instance. Calling it
   * again replaces the worker factory and use case with new objects, because both are built fresh
   * on each call.
   */
  public final FormsApplication injectFormsApplication(FormsApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    FormsApplication_MembersInjector.injectWorkerFactory(instance, appWorkerFactory());
    FormsApplication_MembersInjector.injectClearAllDataUseCase(instance, clearAllDataUseCase());
    FormsApplication_MembersInjector.injectFormsRepository(instance, formsRepository());
    FormsApplication_MembersInjector.injectResourceManager(instance, resourceManager());
    return instance;
  }

  // Hands out each binding by its numeric id.
  public final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Selects the binding that get() returns. The id is fixed by whoever constructs the provider,
     * so renumbering a case changes what existing providers hand out.
     */
    public final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    /**
     * Nothing is cached here. Ids 0 to 24 build a new subcomponent factory on every call. Ids 25
     * to 46 defer to the component's accessors, which decide whether the result is shared. The
     * cast to T is unchecked, so a caller expecting the wrong type fails only where it uses the
     * result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        case 0:  {
          // The factories are inner classes with private constructors, so they need this component
          // as their outer instance.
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

        case 25:  {
          return (T) cancelAssignmentWorker_AssistedFactory();
        }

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

        // Any id outside 0 to 46 fails at once, and the error carries the bad id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Turns a MultiImageActivity into a new subcomponent for that activity.
   */
  public final class MultiImageActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MultiImageActivitySubcomponentFactory() {
    }

    /**
     * An argument that is not a MultiImageActivity fails the cast with ClassCastException. A null
     * argument passes the cast and is rejected by the typed overload.
     */
    @Override
    public AndroidInjector create(Object activity) {
      return create((MultiImageActivity) activity);
    }

    public ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent create(
        MultiImageActivity activity) {
      // Throws NullPointerException on a null activity before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MultiImageActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same contract as the other activity factories: the wrong type fails the cast, and null fails
   * the not-null check.
   */
  public final class SelectionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SelectionActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      return create((SelectionActivity) activity);
    }

    public ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent create(
        SelectionActivity activity) {
      // Rejects null before a subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new SelectionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same contract as the other activity factories: the wrong type fails the cast, and null fails
   * the not-null check.
   */
  public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SettingsActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      return create((SettingsActivity) activity);
    }

    public ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      // Rejects null before a subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Same contract as the other activity factories: the wrong type fails the cast, and null fails
   * the not-null check.
   */
  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MainActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object activity) {
      return create((MainActivity) activity);
    }

    public ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent create(
        MainActivity activity) {
      // Rejects null before a subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity scope. Each provider field is filled lazily on first access and then reused for
   * the life of this subcomponent.
   */
  public final class MultiImageActivitySubcomponentImpl implements ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent {
    public volatile Provider<Object> multiImageCameraFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> multiImageGalleryFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> multiImageReviewFragmentSubcomponentFactoryProvider;

    public volatile Provider<MultiImageViewModel> multiImageViewModelProvider;

    private MultiImageActivitySubcomponentImpl(MultiImageActivity multiImageActivityParam) {

    }

    /**
     * The null check and the write are not under a lock. Two threads racing here may each build a
     * SwitchingProvider, and the volatile field keeps whichever was written last.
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
     * Same unlocked lazy creation as the camera provider above.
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
     * Same unlocked lazy creation as the camera provider above.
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

    }
  }
}
