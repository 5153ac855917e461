package com.belsarix.androidx.forms.di;

import androidx.lifecycle.ViewModel;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.presentation.activities.FormTrackingActivity;
import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity;
import com.belsarix.androidx.forms.presentation.activities.HowToVideosActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewViewModel;
import com.belsarix.androidx.forms.ui.forms.viewers.location.LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root graph built once per FormsApplication; each nested factory and subcomponent below is an
 * inner class, so it reads the shared fields of this instance.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Holds a MemoizedSentinel until the first lookup replaces it, so "not yet built" differs from
   * any real value. It is volatile so a value stored by one thread is seen by others.
   */
  public volatile Object belsaRixBackendWebService = new MemoizedSentinel();

  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * The application passed to Factory.create. Each capture and viewer ViewModel receives it as its
   * first constructor argument.
   */
  public final FormsApplication arg0;

  public static final class Factory implements AppComponent.Factory {
    private Factory() {}

    @Override
    public AppComponent create(FormsApplication application) {
      // A null application fails here with a NullPointerException instead of producing a graph
      // that fails later.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  public final class BaseBarcodeCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private BaseBarcodeCaptureActivitySubcomponentFactory() {}

    /**
     * The untyped entry point casts its argument; any object that is not a
     * BaseBarcodeCaptureActivity throws ClassCastException before the null check runs.
     */
    @Override
    public AndroidInjector create(Object activity) {
      return create((BaseBarcodeCaptureActivity) activity);
    }

    public ActivityBindingModule_SimpleBarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$BaseBarcodeCaptureActivitySubcomponent create(
        BaseBarcodeCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BaseBarcodeCaptureActivitySubcomponentImpl(activity);
    }
  }

  public final class BaseBarcodeCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SimpleBarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$BaseBarcodeCaptureActivitySubcomponent {
    private BaseBarcodeCaptureActivitySubcomponentImpl(
        BaseBarcodeCaptureActivity baseBarcodeCaptureActivity) {}

    @Override
    public void inject(BaseBarcodeCaptureActivity activity) {
      injectBaseBarcodeCaptureActivity(activity);
    }

    /**
     * This activity receives only its AndroidInjector, so it can inject its own fragments; it gets
     * no ViewModel factory.
     */
    public final BaseBarcodeCaptureActivity injectBaseBarcodeCaptureActivity(
        BaseBarcodeCaptureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  public final class FormTrackingActivitySubcomponentFactory implements AndroidInjector.Factory {
    private FormTrackingActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((FormTrackingActivity) activity);
    }

    public ActivityBindingModule_FormTrackingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormTrackingActivitySubcomponent create(
        FormTrackingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FormTrackingActivitySubcomponentImpl(activity);
    }
  }

  public final class FormTrackingActivitySubcomponentImpl
      implements ActivityBindingModule_FormTrackingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormTrackingActivitySubcomponent {
    private FormTrackingActivitySubcomponentImpl(
        FormTrackingActivity formTrackingActivity) {}

    @Override
    public void inject(FormTrackingActivity activity) {
      injectFormTrackingActivity(activity);
    }

    public final FormTrackingActivity injectFormTrackingActivity(FormTrackingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  public final class HowToVideosActivitySubcomponentFactory implements AndroidInjector.Factory {
    private HowToVideosActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((HowToVideosActivity) activity);
    }

    public ActivityBindingModule_HowToVideosActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$HowToVideosActivitySubcomponent create(
        HowToVideosActivity activity) {
      Preconditions.checkNotNull(activity);
      return new HowToVideosActivitySubcomponentImpl(activity);
    }
  }

  public final class HowToVideosActivitySubcomponentImpl
      implements ActivityBindingModule_HowToVideosActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$HowToVideosActivitySubcomponent {
    private HowToVideosActivitySubcomponentImpl(
        HowToVideosActivity howToVideosActivity) {}

    @Override
    public void inject(HowToVideosActivity activity) {
      injectHowToVideosActivity(activity);
    }

    /**
     * Besides its AndroidInjector, this activity is the only one here that receives the backend
     * web service.
     */
    public final HowToVideosActivity injectHowToVideosActivity(HowToVideosActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      HowToVideosActivity_MembersInjector.injectBackendService(instance, belsaRixBackendWebService());
      return instance;
    }
  }

  public final class ImageViewActivitySubcomponentFactory implements AndroidInjector.Factory {
    private ImageViewActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((ImageViewActivity) activity);
    }

    public ActivityBindingModule_ImageViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$ImageViewActivitySubcomponent create(
        ImageViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ImageViewActivitySubcomponentImpl(activity);
    }
  }

  public final class ImageViewActivitySubcomponentImpl
      implements ActivityBindingModule_ImageViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$ImageViewActivitySubcomponent {
    /**
     * Starts null and is filled on first use by imageViewViewModelProvider(). It is volatile so
     * other threads see the stored provider.
     */
    public volatile Provider<ImageViewViewModel> imageViewViewModelProvider;

    private ImageViewActivitySubcomponentImpl(
        ImageViewActivity imageViewActivity) {}

    /**
     * Every call builds a new ImageViewViewModel. Nothing here caches it; reuse across
     * configuration changes depends on the ViewModel store that the factory feeds.
     */
    public final ImageViewViewModel imageViewViewModel() {
      return new ImageViewViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    /**
     * The AndroidInjector is set before the view-model factory, and each injection gets its own
     * AppViewModelFactory instance.
     */
    public final ImageViewActivity injectImageViewActivity(ImageViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      ImageViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(ImageViewActivity activity) {
      injectImageViewActivity(activity);
    }

    /**
     * Lazily creates the provider without a lock. Two racing threads may each build one, but both
     * only switch on id 0, so either gives the same result.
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
      // The raw (Provider) cast is needed because Java generics are invariant: a
      // Provider<ImageViewViewModel> is not a Provider<ViewModel>. The map has exactly one key, so
      // the factory can only serve ImageViewViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ImageViewViewModel.class, (Provider) imageViewViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * One provider class serves every binding in this subcomponent, selected by id. Each get()
     * call builds a new instance rather than returning a stored one.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Only id 0 is ever constructed here. Any other id means a provider was created with an id
        // this switch does not know, and it fails fast with AssertionError.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewViewModel
          return (T) ImageViewActivitySubcomponentImpl.this.imageViewViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  public final class SignatureCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SignatureCaptureActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((SignatureCaptureActivity) activity);
    }

    public ActivityBindingModule_SignatureCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignatureCaptureActivitySubcomponent create(
        SignatureCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SignatureCaptureActivitySubcomponentImpl(activity);
    }
  }

  public final class SignatureCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SignatureCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignatureCaptureActivitySubcomponent {
    public volatile Provider<SignatureCaptureViewModel> signatureCaptureViewModelProvider;

    private SignatureCaptureActivitySubcomponentImpl(
        SignatureCaptureActivity signatureCaptureActivity) {}

    /**
     * Like the image viewer, every call returns a new ViewModel built from the application and
     * formsRepository().
     */
    public final SignatureCaptureViewModel signatureCaptureViewModel() {
      return new SignatureCaptureViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    public final SignatureCaptureActivity injectSignatureCaptureActivity(SignatureCaptureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SignatureCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(SignatureCaptureActivity activity) {
      injectSignatureCaptureActivity(activity);
    }

    /**
     * Created on first request and then reused. The ViewModel it yields is not reused.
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
      // The raw (Provider) cast satisfies the invariant Provider<ViewModel> value type. The map
      // holds a single entry for SignatureCaptureViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SignatureCaptureViewModel.class, (Provider) signatureCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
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
        // Id 0 is the only valid id; any other value throws AssertionError.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureViewModel
          return (T) SignatureCaptureActivitySubcomponentImpl.this.signatureCaptureViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  public final class SketchCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SketchCaptureActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((SketchCaptureActivity) activity);
    }

    public ActivityBindingModule_SketchCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SketchCaptureActivitySubcomponent create(
        SketchCaptureActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SketchCaptureActivitySubcomponentImpl(activity);
    }
  }

  public final class SketchCaptureActivitySubcomponentImpl
      implements ActivityBindingModule_SketchCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SketchCaptureActivitySubcomponent {
    public volatile Provider<SketchCaptureViewModel> sketchCaptureViewModelProvider;

    private SketchCaptureActivitySubcomponentImpl(
        SketchCaptureActivity sketchCaptureActivity) {}

    /**
     * Returns a new SketchCaptureViewModel on every call, sharing the application and
     * formsRepository() with the other capture screens.
     */
    public final SketchCaptureViewModel sketchCaptureViewModel() {
      return new SketchCaptureViewModel(DaggerAppComponent.this.arg0, formsRepository());
    }

    public final SketchCaptureActivity injectSketchCaptureActivity(SketchCaptureActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SketchCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(SketchCaptureActivity activity) {
      injectSketchCaptureActivity(activity);
    }

    /**
     * Lazy, unlocked creation; a race can at worst create a second equivalent provider.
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
      // The single-entry map limits the factory to SketchCaptureViewModel; the raw cast bridges
      // the invariant generic types.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SketchCaptureViewModel.class, (Provider) sketchCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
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
        // Id 0 is the only valid id; any other value throws AssertionError.
        switch (id) {
          case 0: // com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureViewModel
          return (T) SketchCaptureActivitySubcomponentImpl.this.sketchCaptureViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  public final class SingleLocationViewActivitySubcomponentFactory implements AndroidInjector.Factory {
    private SingleLocationViewActivitySubcomponentFactory() {}

    @Override
    public AndroidInjector create(Object activity) {
      return create((SingleLocationViewActivity) activity);
    }

    public ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent create(
        SingleLocationViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SingleLocationViewActivitySubcomponentImpl(activity);
    }
  }

  public final class SingleLocationViewActivitySubcomponentImpl
      implements ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent {

    /**
     * Fragment scope nested in the location activity scope. It can reach the activity-level
     * injector and view-model factory through the enclosing instance.
     */
    public final class MultipleLocationsIndexFragmentSubcomponentImpl
        implements LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent {
      private MultipleLocationsIndexFragmentSubcomponentImpl(
          MultipleLocationsIndexFragment multipleLocationsIndexFragment) {}

      @Override
      public void inject(MultipleLocationsIndexFragment fragment) {
        injectMultipleLocationsIndexFragment(fragment);
      }

      /**
       * The fragment's AndroidInjector and view-model factory both come from the enclosing
       * SingleLocationViewActivity subcomponent, not from the root graph.
       */
      public final MultipleLocationsIndexFragment injectMultipleLocationsIndexFragment(
          MultipleLocationsIndexFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SingleLocationViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        MultipleLocationsIndexFragment_MembersInjector.injectViewModelFactory(instance, SingleLocationViewActivitySubcomponentImpl.this.appViewModelFactory());
        return instance;
      }
    }

    public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
      private MultipleLocationsIndexFragmentSubcomponentFactory() {}

      @Override
      public AndroidInjector create(Object fragment) {
        return create((MultipleLocationsIndexFragment) fragment);
      }

      public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(
          MultipleLocationsIndexFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MultipleLocationsIndexFragmentSubcomponentImpl(fragment);
      }
    }
  }
}
