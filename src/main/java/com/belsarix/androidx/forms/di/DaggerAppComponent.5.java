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
import com.belsarix.androidx.forms.presentation.activities.SettingsActivity_MembersInjector;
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
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The application given to Factory.create, never null there. It is also the first argument to
   * every MultiImageViewModel.
   */
  public final FormsApplication arg0;

  /**
   * Starts as a MemoizedSentinel marker rather than null, so "not yet created" is told apart from
   * any stored value. It is volatile so the value written on one thread is seen by readers on
   * others.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * These provider fields stay null until first assigned. They are volatile so an assignment made
   * on one thread is visible to others.
   */
  public volatile Provider<Object> answerBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentPendingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> assignmentWithSsoResponseActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> baseBarcodeCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompletionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formCompoundQuestionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> formTrackingActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> howToVideosActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> imageViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> launcherActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mainActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> mapOfDispatchFormsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multiImageActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> multipleLocationsViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> selectionActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> settingsActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signUpRequestActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signatureCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> signingUpActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> singleLocationViewActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> sketchCaptureActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> unassignedActivitySubcomponentFactoryProvider;

  public volatile Provider<Object> webAuthActivitySubcomponentFactoryProvider;

  /**
   * The only way to build the component. The constructor is private, so the null check in create
   * covers every instance.
   */
  public static final class Factory implements AppComponent.Factory {
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // Throws NullPointerException for a null application, so arg0 is never null.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  /**
   * Subcomponent for one MultiImageActivity. Each create call on its factory builds a new one, so
   * its lazily filled providers are never shared between activity instances.
   */
  public final class MultiImageActivitySubcomponentImpl implements ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent {
    public volatile Provider<Object> multiImageCameraFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> multiImageGalleryFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> multiImageReviewFragmentSubcomponentFactoryProvider;

    public volatile Provider<MultiImageViewModel> multiImageViewModelProvider;

    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The size hint 28 is the 25 activity factories from the outer component plus the 3 fragment
      // factories held here. Raise it when adding an entry. Guava's builder throws
      // IllegalArgumentException on a duplicate key. The raw casts drop the generic check, so each
      // provider must yield a factory whose create casts to the same class as its key, or
      // injection fails with ClassCastException.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(28).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) DaggerAppComponent.this.launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) DaggerAppComponent.this.assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) DaggerAppComponent.this.signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) DaggerAppComponent.this.signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) DaggerAppComponent.this.unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) DaggerAppComponent.this.webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) DaggerAppComponent.this.mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) DaggerAppComponent.this.formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) DaggerAppComponent.this.formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) DaggerAppComponent.this.signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) DaggerAppComponent.this.sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) DaggerAppComponent.this.formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) DaggerAppComponent.this.howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) DaggerAppComponent.this.imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) DaggerAppComponent.this.singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) DaggerAppComponent.this.multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) DaggerAppComponent.this.selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) DaggerAppComponent.this.multiImageActivitySubcomponentFactoryProvider()).put(MultiImageCameraFragment.class, (Provider) multiImageCameraFragmentSubcomponentFactoryProvider()).put(MultiImageGalleryFragment.class, (Provider) multiImageGalleryFragmentSubcomponentFactoryProvider()).put(MultiImageReviewFragment.class, (Provider) multiImageReviewFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new map and injector are built on every call. The map includes the three fragment
      // classes, so fragments hosted by this activity can be injected through it. The second,
      // string-keyed map is always empty.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    public final MultiImageViewModel multiImageViewModel() {
      // A new view model is built on every call, from the application and the component's
      // repository. Any reuse across configuration changes has to come from the code that asks the
      // factory.
      return new MultiImageViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    /**
     * This check is not locked, so two threads may each create a SwitchingProvider(3). Either one
     * works, since a SwitchingProvider holds nothing but its id and the last write simply wins.
     */
    public final Provider<MultiImageViewModel> multiImageViewModelProvider() {
      Provider local = multiImageViewModelProvider;
      if (local == null) {
        local = new SwitchingProvider<>(3);
        multiImageViewModelProvider = (Provider<MultiImageViewModel>) local;
      }
      return (Provider<MultiImageViewModel>) local;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // MultiImageViewModel is the only key, so the factory built from this map has a provider for
      // no other ViewModel class.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MultiImageViewModel.class, (Provider) multiImageViewModelProvider());
    }

    /**
     * A new factory is built per injection, but every one wraps the same cached
     * multiImageViewModelProvider.
     */
    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Fills the activity's injector and view model factory, then returns the same instance it was
     * given.
     */
    public final MultiImageActivity injectMultiImageActivity(MultiImageActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MultiImageActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(MultiImageActivity activity) {
      injectMultiImageActivity(activity);
    }

    public final class MultiImageReviewFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageReviewFragmentSubcomponentFactory() {
      }

      /**
       * The argument must be a MultiImageReviewFragment, or the cast throws ClassCastException
       * before the null check runs.
       */
      @Override
      public AndroidInjector create(Object o) {
        return create((MultiImageReviewFragment) o);
      }

      public MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent create(
          MultiImageReviewFragment fragment) {
        // A null fragment is rejected here, before any subcomponent exists.
        Preconditions.checkNotNull(fragment);
        return new MultiImageReviewFragmentSubcomponentImpl(fragment);
      }
    }

    public final class MultiImageReviewFragmentSubcomponentImpl implements MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent {
      /**
       * The fragment is not kept. The instance to fill arrives later through inject.
       */
      private MultiImageReviewFragmentSubcomponentImpl(MultiImageReviewFragment fragment) {
      }

      /**
       * Fragments take their injector and view model factory from the enclosing activity
       * subcomponent, not from the outer component.
       */
      public final MultiImageReviewFragment injectMultiImageReviewFragment(MultiImageReviewFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        BaseMultiImageFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MultiImageReviewFragment fragment) {
        injectMultiImageReviewFragment(fragment);
      }
    }

    public final class MultiImageGalleryFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageGalleryFragmentSubcomponentFactory() {
      }

      /**
       * The argument must be a MultiImageGalleryFragment, or the cast throws ClassCastException.
       */
      @Override
      public AndroidInjector create(Object o) {
        return create((MultiImageGalleryFragment) o);
      }

      public MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent create(
          MultiImageGalleryFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MultiImageGalleryFragmentSubcomponentImpl(fragment);
      }
    }

    public final class MultiImageGalleryFragmentSubcomponentImpl implements MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent {
      private MultiImageGalleryFragmentSubcomponentImpl(MultiImageGalleryFragment fragment) {
      }

      public final MultiImageGalleryFragment injectMultiImageGalleryFragment(
          MultiImageGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        BaseMultiImageFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(MultiImageGalleryFragment fragment) {
        injectMultiImageGalleryFragment(fragment);
      }
    }

    public final class MultiImageCameraFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultiImageCameraFragmentSubcomponentFactory() {
      }

      /**
       * The argument must be a MultiImageCameraFragment, or the cast throws ClassCastException.
       */
      @Override
      public AndroidInjector create(Object o) {
        return create((MultiImageCameraFragment) o);
      }

      public MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent create(
          MultiImageCameraFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MultiImageCameraFragmentSubcomponentImpl(fragment);
      }
    }

    public final class MultiImageCameraFragmentSubcomponentImpl implements MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent {
      private MultiImageCameraFragmentSubcomponentImpl(MultiImageCameraFragment fragment) {
      }

      public final MultiImageCameraFragment injectMultiImageCameraFragment(
          MultiImageCameraFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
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
        // Ids are fixed here: 0 to 2 build a new fragment factory and 3 builds a new view model on
        // every get(). Nothing is cached at this level. A provider built with any other id fails
        // only when get() is called, with an AssertionError, so a new id needs a matching case.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageCameraFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageCameraFragmentSubcomponent.Factory 
          return (T) new MultiImageCameraFragmentSubcomponentFactory();

          case 1: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageGalleryFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageGalleryFragmentSubcomponent.Factory 
          return (T) new MultiImageGalleryFragmentSubcomponentFactory();

          case 2: // com.belsarix.androidx.forms.ui.forms.images.MultiImageModule_MultiImageReviewFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageReviewFragmentSubcomponent.Factory 
          return (T) new MultiImageReviewFragmentSubcomponentFactory();

          case 3: // androidx.lifecycle.ViewModel 
          return (T) MultiImageActivitySubcomponentImpl.this.multiImageViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Settings activities use the outer component's dispatching injector and its single
   * formsRepository field, with no per-activity bindings.
   */
  public final class SettingsActivitySubcomponentImpl implements ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
    }

    public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // Unlike the multi-image activity, this uses the outer injector, whose map is not built in
      // this class.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      SettingsActivity_MembersInjector.injectFormsRepository(instance, DaggerAppComponent.this.formsRepository());
      return instance;
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }
  }

  /**
   * Each call builds a separate subcomponent, so the fragment and view model providers are per
   * activity.
   */
  public final class MultiImageActivitySubcomponentFactory implements AndroidInjector.Factory {
    private MultiImageActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      return create((MultiImageActivity) o);
    }

    public ActivityBindingModule_MultiImageActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultiImageActivitySubcomponent create(
        MultiImageActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MultiImageActivitySubcomponentImpl(activity);
    }
  }

  public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SettingsActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      return create((SettingsActivity) o);
    }

    public ActivityBindingModule_SettingsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }
}
