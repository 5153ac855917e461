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
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewViewModel;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsDetailFragment;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsDetailFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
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
 * Root injector for the app. Each activity's subcomponent factory sits behind its own Provider
 * field, filled on first use, so nothing per-screen is built until that screen is injected.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Volatile so a provider stored by one thread is seen fully built by another. The lazy getters
   * don't lock, so two threads may each create one, and the last write wins.
   */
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

  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  /**
   * Holds a MemoizedSentinel until the repository instance replaces it. The sentinel, not null,
   * marks the unset state.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  public final FormsApplication arg0;

  /**
   * Entry point for building the component. The private constructor leaves this the only way to
   * get an instance.
   */
  public static final class Factory implements AppComponent.Factory {
    private Factory() {}

    @Override
    public AppComponent create(FormsApplication application) {
      // A null application fails here with NullPointerException, before any component is built.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  /**
   * Scope for one MultipleLocationsViewActivity and its two location fragments. The activity
   * passed in is not stored.
   */
  public final class MultipleLocationsViewActivitySubcomponentImpl implements ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent {

      public volatile Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider;

      public volatile Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider;

      public volatile Provider<LocationViewViewModel> locationViewViewModelProvider;

      private MultipleLocationsViewActivitySubcomponentImpl(MultipleLocationsViewActivity activity) {

      }

      /**
       * Lazily creates the provider on first call and reuses it afterwards. Id 0 must match the
       * case in SwitchingProvider that builds the index fragment factory.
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
       * Same lazy pattern as above, using id 1 for the detail fragment factory.
       */
      public final Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider() {
          Provider<Object> result = multipleLocationsDetailFragmentSubcomponentFactoryProvider;
          if (result == null) {
              result = new SwitchingProvider<>(1);
              multipleLocationsDetailFragmentSubcomponentFactoryProvider = result;
          }
          return result;
      }

      /**
       * Rebuilt on every call. There are 27 entries: 25 activities from the root plus the two
       * location fragments, which only this subcomponent can inject. The expected size matches
       * that count. Guava's builder throws on build if a class is added twice. The raw Provider
       * casts are needed because the fields are typed Provider<Object>.
       */
      public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
          return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(27).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) multiImageActivitySubcomponentFactoryProvider()).put(MultipleLocationsIndexFragment.class, (Provider) multipleLocationsIndexFragmentSubcomponentFactoryProvider()).put(MultipleLocationsDetailFragment.class, (Provider) multipleLocationsDetailFragmentSubcomponentFactoryProvider()).build();
      }

      public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
          // No string-keyed factories exist, so lookup is by class alone. An object whose class is
          // not a key in the map above cannot be injected through this injector.
          return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
      }

      /**
       * Builds a new view model on every call. Nothing here caches it.
       */
      public final LocationViewViewModel locationViewViewModel() {
          return new LocationViewViewModel(arg0, formsRepository());
      }

      /**
       * Id 2 must match the view model case in SwitchingProvider.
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
       * LocationViewViewModel is the only view model registered in this scope.
       */
      public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LocationViewViewModel.class, (Provider) locationViewViewModelProvider());
      }

      /**
       * A new factory is built per call, each over a freshly built map.
       */
      public final AppViewModelFactory appViewModelFactory() {
          return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(MultipleLocationsViewActivity activity) {
          injectMultipleLocationsViewActivity(activity);
      }

      /**
       * Sets the Android injector first, then the view model factory. Both are built fresh for
       * this activity instance.
       */
      public final MultipleLocationsViewActivity injectMultipleLocationsViewActivity(
              MultipleLocationsViewActivity instance) {
          DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
          MultipleLocationsViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
          return instance;
      }

      public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
          private MultipleLocationsIndexFragmentSubcomponentFactory() {}

          @Override
          public AndroidInjector create(Object instance) {
              // Passing anything other than a MultipleLocationsIndexFragment fails here with
              // ClassCastException.
              return create((MultipleLocationsIndexFragment)instance);
          }

          public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(MultipleLocationsIndexFragment instance) {
              // Rejects a null fragment before a subcomponent is created for it.
              Preconditions.checkNotNull(instance);
              return new MultipleLocationsIndexFragmentSubcomponentImpl(instance);
          }
      }

      /**
       * One provider class serves every binding in this scope, picked by id. Valid ids are 0 to 2.
       * get() builds a new object on every call; the only state it holds is the id.
       */
      public final class SwitchingProvider<T> implements Provider<T> {
          public final int id;

          public SwitchingProvider(int id) {
              this.id = id;
          }

          @SuppressWarnings("unchecked")
          @Override
          public T get() {
              switch (id) {
                  case 0:
                      return (T) (new MultipleLocationsIndexFragmentSubcomponentFactory());

                  case 1:
                      return (T) (new MultipleLocationsDetailFragmentSubcomponentFactory());

                  case 2:
                      return (T) locationViewViewModel();

                  default:
                      // Reached only if an id outside 0 to 2 is passed in, since the getters above
                      // use just those three.
                      throw new AssertionError(id);
              }
          }
      }

      /**
       * Injects the detail fragment using the enclosing activity subcomponent's bindings. The
       * fragment therefore gets the same class map and the same kind of view model factory as the
       * activity.
       */
      public final class MultipleLocationsDetailFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent  {
          private MultipleLocationsDetailFragmentSubcomponentImpl(MultipleLocationsDetailFragment fragment) {

          }

          @Override
          public void inject(MultipleLocationsDetailFragment fragment) {
              injectMultipleLocationsDetailFragment(fragment);
          }

          public final MultipleLocationsDetailFragment injectMultipleLocationsDetailFragment(
                  MultipleLocationsDetailFragment instance) {
              // The fragment gets its own Android injector and view model factory, built here
              // rather than shared with the activity instance.
              DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
              MultipleLocationsDetailFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
              return instance;
          }
      }

      public final class MultipleLocationsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
          private MultipleLocationsDetailFragmentSubcomponentFactory() {}

          @Override
          public AndroidInjector create(Object instance) {
              // A wrong argument type fails here with ClassCastException.
              return create((MultipleLocationsDetailFragment)instance);
          }

          public LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent create(MultipleLocationsDetailFragment instance) {
              // Rejects a null fragment before a subcomponent is created for it.
              Preconditions.checkNotNull(instance);
              return new MultipleLocationsDetailFragmentSubcomponentImpl(instance);
          }
      }
  }

  /**
   * Scope for one SelectionActivity, which only supplies SelectionViewModel. The activity passed
   * in is not stored.
   */
  public final class SelectionActivitySubcomponentImpl implements ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent {

    public volatile Provider<SelectionViewModel> selectionViewModelProvider;

    private SelectionActivitySubcomponentImpl(SelectionActivity activity) {

    }

    /**
     * Builds a new view model on every call, from the application and the shared repository.
     */
    public final SelectionViewModel selectionViewModel() {
      return new SelectionViewModel(arg0, formsRepository());
    }

    /**
     * Lazily creates the provider on first use. Id 0 is the only id this scope's SwitchingProvider
     * accepts.
     */
    public final Provider<SelectionViewModel> selectionViewModelProvider() {
      Provider<SelectionViewModel> result = selectionViewModelProvider;
      if (result == null) {
        result = new SwitchingProvider<>(0);
        selectionViewModelProvider = result;
      }
      return result;
    }

    /**
     * SelectionViewModel is the only view model registered in this scope.
     */
    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SelectionViewModel.class, (Provider) selectionViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(SelectionActivity activity) {
      injectSelectionActivity(activity);
    }

    /**
     * Sets the Android injector before the view model factory. The injector uses the root's class
     * map, so no fragment factories are available here.
     */
    public final SelectionActivity injectSelectionActivity(SelectionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SelectionActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * Separate from the location scope's provider. Here id 0 is the only valid value, and any
     * other id throws AssertionError.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionViewModel
          return (T) selectionViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Creates one SelectionActivitySubcomponentImpl per activity instance handed to it.
   */
  public final class SelectionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SelectionActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object instance) {
      // Passing anything other than a SelectionActivity fails here with ClassCastException.
      return create((SelectionActivity)instance);
    }

    public ActivityBindingModule_SelectionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SelectionActivitySubcomponent create(SelectionActivity instance) {
      // Rejects a null activity before a subcomponent is created for it.
      Preconditions.checkNotNull(instance);
      return new SelectionActivitySubcomponentImpl(instance);
    }
  }
}
