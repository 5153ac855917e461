package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;
import com.belsarix.androidx.forms.data.network.HttpUrls;
import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;
import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore;
import com.belsarix.androidx.forms.data.uplink.CancelAssignmentWorker_AssistedFactory;
import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoResponseActivity;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity;
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity;
import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;
import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Fields are held as Provider<Object> and read into raw Provider locals, so the casts on return
 * are unchecked; this suppression covers them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Each provider field stays null until its accessor first runs, and is then reused so every
  // caller gets the same provider object.
  public volatile Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider;

  public volatile Provider<Object> formCompletionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formTrackingActivitySubcomponentFactoryProvider;

  public volatile Provider<FormsRepository> formsRepositoryProvider;

  public volatile Provider<Object> howToVideosActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> imageViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> launcherActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mainActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  public volatile Provider<BelsaRixBackendWebService> provideBackendWebServiceProvider;

  public volatile Provider<HttpUrls> provideHttpUrlsProvider;

  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signUpRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signingUpActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> unassignedActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> webAuthActivitySubcomponentFactoryProvider;

  // Each singleton field starts as its own sentinel instance. That object is both the "not yet
  // created" marker and the lock for that one binding, so creating one singleton never blocks
  // another.
  public volatile Object okHttpClient = new MemoizedSentinel();

  public volatile Object retrofit = new MemoizedSentinel();

  public volatile Object belsaRixBackendWebService = new MemoizedSentinel();

  public volatile Object httpUrls = new MemoizedSentinel();

  public volatile Object formsDatabase = new MemoizedSentinel();

  public volatile Object formsInMemoryStore = new MemoizedSentinel();

  public volatile Object resourceManager = new MemoizedSentinel();

  public volatile Object formsRepository = new MemoizedSentinel();

  // The application instance given to the component, passed to every provider that needs a
  // Context.
  public final FormsApplication arg0;

  public final Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider() {
    Provider singleLocationViewActivitySubcomponentFactoryProvider = this.singleLocationViewActivitySubcomponentFactoryProvider;
    // No lock here. Two threads can race and each build a SwitchingProvider; the volatile write
    // keeps whichever lands last, and either one is returned.
    if (singleLocationViewActivitySubcomponentFactoryProvider == null) {
      // The integer tells SwitchingProviders apart. Each accessor uses a distinct value (20 to 28
      // across this class), so reusing one would hand out the wrong binding.
      singleLocationViewActivitySubcomponentFactoryProvider = new SwitchingProvider<>(20);
      this.singleLocationViewActivitySubcomponentFactoryProvider = singleLocationViewActivitySubcomponentFactoryProvider;
    }
    return singleLocationViewActivitySubcomponentFactoryProvider;
  }

  public final Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider() {
    Provider multipleLocationsViewActivitySubcomponentFactoryProvider = this.multipleLocationsViewActivitySubcomponentFactoryProvider;
    if (multipleLocationsViewActivitySubcomponentFactoryProvider == null) {
      multipleLocationsViewActivitySubcomponentFactoryProvider = new SwitchingProvider<>(21);
      this.multipleLocationsViewActivitySubcomponentFactoryProvider = multipleLocationsViewActivitySubcomponentFactoryProvider;
    }
    return multipleLocationsViewActivitySubcomponentFactoryProvider;
  }

  public final Provider<Object> selectionActivitySubcomponentFactoryProvider() {
    Provider selectionActivitySubcomponentFactoryProvider = this.selectionActivitySubcomponentFactoryProvider;
    if (selectionActivitySubcomponentFactoryProvider == null) {
      selectionActivitySubcomponentFactoryProvider = new SwitchingProvider<>(22);
      this.selectionActivitySubcomponentFactoryProvider = selectionActivitySubcomponentFactoryProvider;
    }
    return selectionActivitySubcomponentFactoryProvider;
  }

  public final Provider<Object> settingsActivitySubcomponentFactoryProvider() {
    Provider settingsActivitySubcomponentFactoryProvider = this.settingsActivitySubcomponentFactoryProvider;
    if (settingsActivitySubcomponentFactoryProvider == null) {
      settingsActivitySubcomponentFactoryProvider = new SwitchingProvider<>(23);
      this.settingsActivitySubcomponentFactoryProvider = settingsActivitySubcomponentFactoryProvider;
    }
    return settingsActivitySubcomponentFactoryProvider;
  }

  public final Provider<Object> multiImageActivitySubcomponentFactoryProvider() {
    Provider multiImageActivitySubcomponentFactoryProvider = this.multiImageActivitySubcomponentFactoryProvider;
    if (multiImageActivitySubcomponentFactoryProvider == null) {
      multiImageActivitySubcomponentFactoryProvider = new SwitchingProvider<>(24);
      this.multiImageActivitySubcomponentFactoryProvider = multiImageActivitySubcomponentFactoryProvider;
    }
    return multiImageActivitySubcomponentFactoryProvider;
  }

  // This runs again on every call and builds a new map. The provider values are the memoized
  // fields, so the same provider objects are reused.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // Sized for exactly the 25 entries below. ImmutableMap.Builder.build() throws on a duplicate
    // key, so each Activity class may appear only once.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(25);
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
    // BaseBarcodeCaptureActivity has its own entry separate from AnswerBarcodeCaptureActivity.
    // Lookup goes by the exact class being injected.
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
    return builder.build();
  }

  // An Activity class missing from the map cannot be injected through this dispatcher.
  public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second, string-keyed map is empty, so only the class-keyed entries above take part in
    // dispatch.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        ImmutableMap.of());
  }

  // Lazily created singletons use double-checked locking on the sentinel.
  public final OkHttpClient okHttpClient() {
    Object okHttpClient = this.okHttpClient;
    // Fast path: once the field holds the real client, later calls skip the lock entirely.
    if (okHttpClient instanceof MemoizedSentinel) {
      // Locks on the sentinel just read, not on this component. After the field is replaced, new
      // callers never touch that lock again.
      synchronized (okHttpClient) {
        // Re-read under the lock: another thread may have created the client while this one
        // waited.
        Object okHttpClient1 = this.okHttpClient;
        if (okHttpClient1 instanceof MemoizedSentinel) {
          okHttpClient1 = AppModule_ProvideHttpClientFactory.provideHttpClient(arg0);
          // Runs before the write. If building the value recursively asked for this same binding
          // and already stored a different instance, this throws instead of keeping two
          // singletons.
          DoubleCheck.reentrantCheck(this.okHttpClient, okHttpClient1);
          this.okHttpClient = okHttpClient1;
        }
        okHttpClient = okHttpClient1;
      }
    }
    return (OkHttpClient) okHttpClient;
  }

  public final Retrofit retrofit() {
    Object retrofit = this.retrofit;
    if (retrofit instanceof MemoizedSentinel) {
      // Held while okHttpClient() takes its own lock below. Locks are always taken in dependency
      // order (client, then retrofit, then web service), never the reverse.
      synchronized (retrofit) {
        Object retrofit1 = this.retrofit;
        if (retrofit1 instanceof MemoizedSentinel) {
          // Needs the shared client, so Retrofit is built only after okHttpClient() has returned
          // its singleton.
          retrofit1 = AppModule_ProvideRetrofitFactory.provideRetrofit(arg0, okHttpClient());
          DoubleCheck.reentrantCheck(this.retrofit, retrofit1);
          this.retrofit = retrofit1;
        }
        retrofit = retrofit1;
      }
    }
    return (Retrofit) retrofit;
  }

  public final BelsaRixBackendWebService belsaRixBackendWebService() {
    Object belsaRixBackendWebService = this.belsaRixBackendWebService;
    if (belsaRixBackendWebService instanceof MemoizedSentinel) {
      synchronized (belsaRixBackendWebService) {
        Object belsaRixBackendWebService1 = this.belsaRixBackendWebService;
        if (belsaRixBackendWebService1 instanceof MemoizedSentinel) {
          // Built from the shared Retrofit. All users of this service therefore share one client
          // and one Retrofit.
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
    Provider provideBackendWebServiceProvider = this.provideBackendWebServiceProvider;
    if (provideBackendWebServiceProvider == null) {
      provideBackendWebServiceProvider = new SwitchingProvider<>(26);
      this.provideBackendWebServiceProvider = provideBackendWebServiceProvider;
    }
    return provideBackendWebServiceProvider;
  }

  public final HttpUrls httpUrls() {
    Object httpUrls = this.httpUrls;
    if (httpUrls instanceof MemoizedSentinel) {
      synchronized (httpUrls) {
        Object httpUrls1 = this.httpUrls;
        if (httpUrls1 instanceof MemoizedSentinel) {
          httpUrls1 = AppModule_ProvideHttpUrlsFactory.provideHttpUrls(arg0);
          DoubleCheck.reentrantCheck(this.httpUrls, httpUrls1);
          this.httpUrls = httpUrls1;
        }
        httpUrls = httpUrls1;
      }
    }
    return (HttpUrls) httpUrls;
  }

  // Same lazy pattern as the web service provider: the HttpUrls singleton is not created by this
  // call.
  public final Provider<HttpUrls> httpUrlsProvider() {
    Provider provideHttpUrlsProvider = this.provideHttpUrlsProvider;
    if (provideHttpUrlsProvider == null) {
      provideHttpUrlsProvider = new SwitchingProvider<>(27);
      this.provideHttpUrlsProvider = provideHttpUrlsProvider;
    }
    return provideHttpUrlsProvider;
  }

  public final FormsDatabase formsDatabase() {
    Object formsDatabase = this.formsDatabase;
    if (formsDatabase instanceof MemoizedSentinel) {
      synchronized (formsDatabase) {
        Object formsDatabase1 = this.formsDatabase;
        if (formsDatabase1 instanceof MemoizedSentinel) {
          formsDatabase1 = AppModule_ProvideFormsDatabaseFactory.provideFormsDatabase(arg0);
          DoubleCheck.reentrantCheck(this.formsDatabase, formsDatabase1);
          this.formsDatabase = formsDatabase1;
        }
        formsDatabase = formsDatabase1;
      }
    }
    return (FormsDatabase) formsDatabase;
  }

  public final FormsInMemoryStore formsInMemoryStore() {
    Object formsInMemoryStore = this.formsInMemoryStore;
    if (formsInMemoryStore instanceof MemoizedSentinel) {
      synchronized (formsInMemoryStore) {
        Object formsInMemoryStore1 = this.formsInMemoryStore;
        if (formsInMemoryStore1 instanceof MemoizedSentinel) {
          // Takes no arguments, unlike the database, which needs the application.
          formsInMemoryStore1 = AppModule_ProvideFormsInMemoryStoreFactory.provideFormsInMemoryStore();
          DoubleCheck.reentrantCheck(this.formsInMemoryStore, formsInMemoryStore1);
          this.formsInMemoryStore = formsInMemoryStore1;
        }
        formsInMemoryStore = formsInMemoryStore1;
      }
    }
    return (FormsInMemoryStore) formsInMemoryStore;
  }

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

  public final FormsRepository formsRepository() {
    Object formsRepository = this.formsRepository;
    if (formsRepository instanceof MemoizedSentinel) {
      // While this lock is held, the calls below create and lock each dependency in turn. If any
      // of them needed FormsRepository, the reentrant check would fail.
      synchronized (formsRepository) {
        Object formsRepository1 = this.formsRepository;
        if (formsRepository1 instanceof MemoizedSentinel) {
          // The constructor arguments are evaluated left to right, so a first call creates the web
          // service (and with it Retrofit and the client) before HttpUrls, the database, the
          // in-memory store and the resource manager.
          formsRepository1 = new FormsRepository(arg0, belsaRixBackendWebService(), httpUrls(),
              formsDatabase(), formsInMemoryStore(), resourceManager());
          DoubleCheck.reentrantCheck(this.formsRepository, formsRepository1);
          this.formsRepository = formsRepository1;
        }
        formsRepository = formsRepository1;
      }
    }
    return (FormsRepository) formsRepository;
  }

  public final Provider<FormsRepository> formsRepositoryProvider() {
    Provider formsRepositoryProvider = this.formsRepositoryProvider;
    if (formsRepositoryProvider == null) {
      formsRepositoryProvider = new SwitchingProvider<>(28);
      this.formsRepositoryProvider = formsRepositoryProvider;
    }
    return formsRepositoryProvider;
  }

  // Creates a new factory on every call. It receives providers rather than instances, so building
  // the factory does not create the web service, HttpUrls or the repository.
  public final CancelAssignmentWorker_AssistedFactory cancelAssignmentWorker_AssistedFactory() {
    return new CancelAssignmentWorker_AssistedFactory(belsaRixBackendWebServiceProvider(), httpUrlsProvider(),
        formsRepositoryProvider());
  }

  // Caches only the provider. Whether each get() returns a new factory depends on that provider.
  public final Provider<CancelAssignmentWorker_AssistedFactory> cancelAssignmentWorker_AssistedFactoryProvider() {
    Provider cancelAssignmentWorker_AssistedFactoryProvider = this.cancelAssignmentWorker_AssistedFactoryProvider;
    if (cancelAssignmentWorker_AssistedFactoryProvider == null) {
      cancelAssignmentWorker_AssistedFactoryProvider = new SwitchingProvider<>(25);
      this.cancelAssignmentWorker_AssistedFactoryProvider = cancelAssignmentWorker_AssistedFactoryProvider;
    }
    return cancelAssignmentWorker_AssistedFactoryProvider;
  }
}
