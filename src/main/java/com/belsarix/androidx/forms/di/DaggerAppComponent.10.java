package com.belsarix.androidx.forms.di;

import androidx.lifecycle.ViewModel;

import com.belsarix.androidx.forms.FormsApplication;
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
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.FormCompletionViewModel;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionFragment;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionViewModel;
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
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsIndexFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root Dagger component for the application. Subcomponent factory providers live in volatile
 * fields so a value written by one thread is visible to others.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * The application passed to Factory.create. The view models below receive it as their first
   * constructor argument.
   */
  public final FormsApplication arg0;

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

  public volatile Provider<Object> formCompletionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formTrackingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> howToVideosActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> imageViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider;

  /**
   * Holds a MemoizedSentinel, not null, until the single repository instance replaces it. The
   * sentinel marks the unset state.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * Builds a new FormCompletionActivity subcomponent on every create() call. Nothing is shared
   * between activity instances except what the outer component holds.
   */
  public final class FormCompletionActivitySubcomponentFactory implements AndroidInjector.Factory<FormCompletionActivity> {
    private FormCompletionActivitySubcomponentFactory() {}

    @Override
    public ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent create(
        FormCompletionActivity activity) {
      // A null activity fails here with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new FormCompletionActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Per-activity subcomponent. Its view-model providers are cached per instance, and the nested
   * fragment subcomponent resolves its bindings through this class.
   */
  public final class FormCompletionActivitySubcomponentImpl implements ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent {
    public volatile Provider<FormCompletionViewModel> formCompletionViewModelProvider;

    public volatile Provider<FormRootQuestionViewModel> formRootQuestionViewModelProvider;

    private FormCompletionActivitySubcomponentImpl(FormCompletionActivity activity) {
    }

    @Override
    public void inject(FormCompletionActivity activity) {
      injectFormCompletionActivity(activity);
    }

    /**
     * Sets both injected members and returns the same instance.
     */
    public final FormCompletionActivity injectFormCompletionActivity(FormCompletionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      FormCompletionActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Keyed by ViewModel class. ImmutableMap.of rejects duplicate keys and null values, so each of
     * the two providers must be non-null and each class listed once.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FormCompletionViewModel.class, (Provider) formCompletionViewModelProvider(), FormRootQuestionViewModel.class, (Provider) formRootQuestionViewModelProvider());
    }

    /**
     * Each call wraps a freshly built map. The provider objects inside it are the cached ones, so
     * only the map and factory are new.
     */
    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Creates the provider on first use without locking. Two threads racing here may each build
     * one, and the last write wins. That is harmless because SwitchingProvider holds nothing but
     * its id.
     */
    public final Provider<FormCompletionViewModel> formCompletionViewModelProvider(
        ) {
      Object localInstance = formCompletionViewModelProvider;
      if (localInstance == null) {
        // Id 1 must stay in step with case 1 in SwitchingProvider.get().
        localInstance = new SwitchingProvider<>(1);
        formCompletionViewModelProvider = (Provider<FormCompletionViewModel>) localInstance;
      }
      return (Provider<FormCompletionViewModel>) localInstance;
    }

    /**
     * Unscoped: every call returns a new view model sharing the outer component's repository.
     */
    public final FormRootQuestionViewModel formRootQuestionViewModel(
        ) {
      return new FormRootQuestionViewModel(arg0, formsRepository());
    }

    public final Provider<FormRootQuestionViewModel> formRootQuestionViewModelProvider(
        ) {
      Object localInstance = formRootQuestionViewModelProvider;
      if (localInstance == null) {
        // Id 2 must stay in step with case 2 in SwitchingProvider.get().
        localInstance = new SwitchingProvider<>(2);
        formRootQuestionViewModelProvider = (Provider<FormRootQuestionViewModel>) localInstance;
      }
      return (Provider<FormRootQuestionViewModel>) localInstance;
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
        // The ids here must match those passed by the accessors above. Any other id throws
        // AssertionError. Nothing is cached, so each get() yields a new object.
        switch (id) {
          case 0: // FormRootQuestionFragmentSubcomponentFactory
          return (T) new FormRootQuestionFragmentSubcomponentFactory();

          case 1: // com.belsarix.androidx.forms.ui.forms.FormCompletionViewModel
          return (T) formCompletionViewModel();

          case 2: // com.belsarix.androidx.forms.ui.forms.FormRootQuestionViewModel
          return (T) formRootQuestionViewModel();

          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Nested inside the activity subcomponent so the fragment resolves its bindings through the
     * enclosing activity.
     */
    public final class FormRootQuestionFragmentSubcomponentFactory implements AndroidInjector.Factory<FormRootQuestionFragment> {
      private FormRootQuestionFragmentSubcomponentFactory() {}

      @Override
      public FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent create(
          FormRootQuestionFragment fragment) {
        // A null fragment fails here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new FormRootQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    public final class FormRootQuestionFragmentSubcomponentImpl implements FormRootQuestionModule_ContributeFormRootQuestionFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormRootQuestionFragmentSubcomponent {
      private FormRootQuestionFragmentSubcomponentImpl(FormRootQuestionFragment fragment) {
      }

      @Override
      public void inject(FormRootQuestionFragment fragment) {
        injectFormRootQuestionFragment(fragment);
      }

      public final FormRootQuestionFragment injectFormRootQuestionFragment(
          FormRootQuestionFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // Resolves to the enclosing activity subcomponent's factory. The fragment therefore gets
        // the same two view-model entries as FormCompletionActivity.
        FormRootQuestionFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }
    }
  }

  /**
   * Subcomponent for MapOfDispatchFormsActivity. Besides its own view model, it supplies an
   * injector map covering the activities and its two fragments.
   */
  public final class MapOfDispatchFormsActivitySubcomponentImpl implements ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent {
    public volatile Provider<Object> mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider;

    public volatile Provider<MapOfDispatchFormsViewModel> mapOfDispatchFormsViewModelProvider;

    private MapOfDispatchFormsActivitySubcomponentImpl(MapOfDispatchFormsActivity activity) {
    }

    @Override
    public void inject(MapOfDispatchFormsActivity activity) {
      injectMapOfDispatchFormsActivity(activity);
    }

    /**
     * The expected size of 27 is the 25 activity entries plus the index and detail fragment
     * entries. It is only a sizing hint, so adding an entry without updating it still works.
     * build() throws if a class key is put twice.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(27).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) multiImageActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsIndexFragment.class, (Provider) mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider()).put(MapOfDispatchFormsDetailFragment.class, (Provider) mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second, name-keyed map is empty, so only the class-keyed entries above can match. A
      // class missing from that map gets no injector.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Only MapOfDispatchFormsViewModel is registered. Fragments injected through this
      // subcomponent get a factory that knows no other view model.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MapOfDispatchFormsViewModel.class, (Provider) mapOfDispatchFormsViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Lazily creates the provider without locking. A race may build two, and either one behaves
     * the same.
     */
    public final Provider<Object> mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider() {
      Object localInstance = mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider;
      if (localInstance == null) {
        // Id 0 must match case 0 in this subcomponent's SwitchingProvider.
        localInstance = new SwitchingProvider<>(0);
        mapOfDispatchFormsIndexFragmentSubcomponentFactoryProvider = (Provider<Object>) localInstance;
      }
      return (Provider<Object>) localInstance;
    }

    public final Provider<Object> mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider() {
      Object localInstance = mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider;
      if (localInstance == null) {
        // Id 1 must match case 1 in this subcomponent's SwitchingProvider.
        localInstance = new SwitchingProvider<>(1);
        mapOfDispatchFormsDetailFragmentSubcomponentFactoryProvider = (Provider<Object>) localInstance;
      }
      return (Provider<Object>) localInstance;
    }

    public final Provider<MapOfDispatchFormsViewModel> mapOfDispatchFormsViewModelProvider(
        ) {
      Object localInstance = mapOfDispatchFormsViewModelProvider;
      if (localInstance == null) {
        // Id 2 must match case 2 in this subcomponent's SwitchingProvider.
        localInstance = new SwitchingProvider<>(2);
        mapOfDispatchFormsViewModelProvider = (Provider<MapOfDispatchFormsViewModel>) localInstance;
      }
      return (Provider<MapOfDispatchFormsViewModel>) localInstance;
    }

    public final MapOfDispatchFormsViewModel mapOfDispatchFormsViewModel() {
      // Unscoped: every call builds a new view model over the shared repository.
      return new MapOfDispatchFormsViewModel(arg0, formsRepository());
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
        // The ids are local to this subcomponent. The same numbers mean different bindings in the
        // FormCompletionActivity subcomponent. Unknown ids throw AssertionError.
        switch (id) {
          case 0: // MapOfDispatchFormsIndexFragmentSubcomponentFactory
          return (T) new MapOfDispatchFormsIndexFragmentSubcomponentFactory();

          case 1: // MapOfDispatchFormsDetailFragmentSubcomponentFactory
          return (T) new MapOfDispatchFormsDetailFragmentSubcomponentFactory();

          case 2: // com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsViewModel
          return (T) mapOfDispatchFormsViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Entry point for building the component. Each create() call yields an independent component
   * with its own lazily filled providers and repository slot.
   */
  public static final class Factory implements AppComponent.Factory {
    private Factory() {}

    @Override
    public AppComponent create(FormsApplication application) {
      // A null application fails here with NullPointerException before the component exists.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }
}
