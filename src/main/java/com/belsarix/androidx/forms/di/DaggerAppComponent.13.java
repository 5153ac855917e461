package com.belsarix.androidx.forms.di;

import androidx.lifecycle.ViewModel;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.GetFormSubmissionWithoutActivationUseCase;
import com.belsarix.androidx.forms.domain.forms.StartSyncWithServerUseCase;
import com.belsarix.androidx.forms.domain.forms.UploadFormSubmissionUseCase;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel;
import com.belsarix.androidx.forms.ui.navigation.MainActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormViewModel;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent;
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
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

// Wires the main activity and its fragment subcomponents, their view models and their injectors.
public final class DaggerAppComponent implements AppComponent {
  /**
   * The sentinel object, not null, marks that no repository has been stored yet. The field is
   * volatile so that a value written by one thread is seen by the others.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * Same sentinel scheme as formsRepository, kept in a separate field so each is tracked on its
   * own.
   */
  public volatile Object appEventsBus = new MemoizedSentinel();

  /**
   * The application given to Factory.create, where it was checked to be non-null. Every use case
   * and view model below receives it as its first argument.
   */
  public final FormsApplication arg0;

  /**
   * Inner, not static, so it can reach arg0, formsRepository() and appEventsBus() on the enclosing
   * component. The fragment subcomponents nest inside it in turn, so they share this activity's
   * provider fields.
   */
  public final class MainActivitySubcomponentImpl implements ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent {
    /**
     * These five fields start null and are filled on first use by the matching accessor. They are
     * volatile so a provider stored by one thread is visible to the others.
     */
    public volatile Provider<DispatchFormViewModel> dispatchFormViewModelProvider;

    public volatile Provider<DraftsViewModel> draftsViewModelProvider;

    public volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;

    public volatile Provider<SubmissionsViewModel> submissionsViewModelProvider;

    public volatile Provider<TemplateFormsViewModel> templateFormsViewModelProvider;

    /**
     * The activity is accepted but not stored. Nothing here keeps a reference to it.
     */
    private MainActivitySubcomponentImpl(MainActivity instance) {
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new dispatcher is built on every call. The second, empty map means no injectors are
      // registered by string key.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    public final StartSyncWithServerUseCase startSyncWithServerUseCase() {
      return new StartSyncWithServerUseCase(DaggerAppComponent.this.arg0);
    }

    public final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase() {
      // A new use case is built on each call. The one inside MainActivityViewModel and the one
      // given to TemplateFormsFragment are separate objects.
      return new DeleteFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final UploadFormSubmissionUseCase uploadFormSubmissionUseCase() {
      return new UploadFormSubmissionUseCase(DaggerAppComponent.this.arg0);
    }

    public final GetFormSubmissionWithoutActivationUseCase getFormSubmissionWithoutActivationUseCase() {
      return new GetFormSubmissionWithoutActivationUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final MainActivityViewModel mainActivityViewModel() {
      // Each argument is built fresh here except arg0, the repository and the event bus, which
      // come from the enclosing component.
      return new MainActivityViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository(), startSyncWithServerUseCase(), deleteFormSubmissionUseCase(), uploadFormSubmissionUseCase(), getFormSubmissionWithoutActivationUseCase(), DaggerAppComponent.this.appEventsBus());
    }

    public final Provider<MainActivityViewModel> mainActivityViewModelProvider() {
      // The provider is created lazily without a lock. Two threads racing here may each build one.
      // That is harmless because a SwitchingProvider holds only its id, and either copy yields a
      // new view model on each get().
      Object local = mainActivityViewModelProvider;
      if (local == null) {
        // Id 4 must match the MainActivityViewModel case in SwitchingProvider.get(). A wrong id
        // yields a different type and fails later at the caller's cast.
        local = new SwitchingProvider<>(4);
        mainActivityViewModelProvider = (Provider<MainActivityViewModel>) local;
      }
      return (Provider<MainActivityViewModel>) local;
    }

    public final TemplateFormsViewModel templateFormsViewModel() {
      return new TemplateFormsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<TemplateFormsViewModel> templateFormsViewModelProvider() {
      Object local = templateFormsViewModelProvider;
      if (local == null) {
        // Id 5 pairs with the TemplateFormsViewModel case.
        local = new SwitchingProvider<>(5);
        templateFormsViewModelProvider = (Provider<TemplateFormsViewModel>) local;
      }
      return (Provider<TemplateFormsViewModel>) local;
    }

    public final DispatchFormViewModel dispatchFormViewModel() {
      return new DispatchFormViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<DispatchFormViewModel> dispatchFormViewModelProvider() {
      Object local = dispatchFormViewModelProvider;
      if (local == null) {
        // Id 6 pairs with the DispatchFormViewModel case.
        local = new SwitchingProvider<>(6);
        dispatchFormViewModelProvider = (Provider<DispatchFormViewModel>) local;
      }
      return (Provider<DispatchFormViewModel>) local;
    }

    public final DraftsViewModel draftsViewModel() {
      return new DraftsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<DraftsViewModel> draftsViewModelProvider() {
      Object local = draftsViewModelProvider;
      if (local == null) {
        // Id 7 pairs with the DraftsViewModel case.
        local = new SwitchingProvider<>(7);
        draftsViewModelProvider = (Provider<DraftsViewModel>) local;
      }
      return (Provider<DraftsViewModel>) local;
    }

    public final SubmissionsViewModel submissionsViewModel() {
      return new SubmissionsViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<SubmissionsViewModel> submissionsViewModelProvider() {
      Object local = submissionsViewModelProvider;
      if (local == null) {
        // Id 8 pairs with the SubmissionsViewModel case.
        local = new SwitchingProvider<>(8);
        submissionsViewModelProvider = (Provider<SubmissionsViewModel>) local;
      }
      return (Provider<SubmissionsViewModel>) local;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ImmutableMap.of throws IllegalArgumentException if a class key appears twice. The five
      // entries keep this insertion order when iterated.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider(), TemplateFormsViewModel.class, (Provider) templateFormsViewModelProvider(), DispatchFormViewModel.class, (Provider) dispatchFormViewModelProvider(), DraftsViewModel.class, (Provider) draftsViewModelProvider(), SubmissionsViewModel.class, (Provider) submissionsViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // Each call builds a new factory, but its map points at the cached providers above.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    public final MainActivity injectMainActivity(MainActivity instance) {
      // The activity receives a new dispatcher and a new factory each time it is injected.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    public final class SubmissionsFormFragmentSubcomponentImpl implements SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent {
      /**
       * The fragment is not kept, and every dependency comes from the enclosing activity
       * subcomponent.
       */
      private SubmissionsFormFragmentSubcomponentImpl(SubmissionsFormFragment instance) {
      }

      public final SubmissionsFormFragment injectSubmissionsFormFragment(SubmissionsFormFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // Each fragment gets its own factory instance. View models still come from the same shared
        // providers.
        SubmissionsFormFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SubmissionsFormFragment instance) {
        injectSubmissionsFormFragment(instance);
      }
    }

    public final class SubmissionsFormFragmentSubcomponentFactory implements AndroidInjector.Factory<SubmissionsFormFragment> {
      private SubmissionsFormFragmentSubcomponentFactory() {
      }

      @Override
      public SubmissionsFormModule_ContributeSubmissionsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SubmissionsFormFragmentSubcomponent create(SubmissionsFormFragment instance) {
        // Throws NullPointerException on a null fragment before any subcomponent is built.
        Preconditions.checkNotNull(instance);
        return new SubmissionsFormFragmentSubcomponentImpl(instance);
      }
    }

    public final class DraftsFormFragmentSubcomponentImpl implements DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent {
      private DraftsFormFragmentSubcomponentImpl(DraftsFormFragment instance) {
      }

      public final DraftsFormFragment injectDraftsFormFragment(DraftsFormFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        DraftsFormFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(DraftsFormFragment instance) {
        injectDraftsFormFragment(instance);
      }
    }

    public final class DraftsFormFragmentSubcomponentFactory implements AndroidInjector.Factory<DraftsFormFragment> {
      private DraftsFormFragmentSubcomponentFactory() {
      }

      @Override
      public DraftsFormModule_ContributeDraftsFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DraftsFormFragmentSubcomponent create(DraftsFormFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DraftsFormFragmentSubcomponentImpl(instance);
      }
    }

    public final class DispatchFormsFragmentSubcomponentImpl implements DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent {
      private DispatchFormsFragmentSubcomponentImpl(DispatchFormsFragment instance) {
      }

      public final DispatchFormsFragment injectDispatchFormsFragment(DispatchFormsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        DispatchFormsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        return instance;
      }

      @Override
      public void inject(DispatchFormsFragment instance) {
        injectDispatchFormsFragment(instance);
      }
    }

    public final class DispatchFormsFragmentSubcomponentFactory implements AndroidInjector.Factory<DispatchFormsFragment> {
      private DispatchFormsFragmentSubcomponentFactory() {
      }

      @Override
      public DispatchFormsModule_ContributeDispatchFormFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$DispatchFormsFragmentSubcomponent create(DispatchFormsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DispatchFormsFragmentSubcomponentImpl(instance);
      }
    }

    public final class TemplateFormsFragmentSubcomponentImpl implements TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent {
      private TemplateFormsFragmentSubcomponentImpl(TemplateFormsFragment instance) {
      }

      public final TemplateFormsFragment injectTemplateFormsFragment(TemplateFormsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        TemplateFormsFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
        // This is the only fragment that also receives a use case directly. It is a fresh
        // DeleteFormSubmissionUseCase, not the one held by MainActivityViewModel.
        TemplateFormsFragment_MembersInjector.injectDeleteFormSubmissionUseCase(instance, deleteFormSubmissionUseCase());
        return instance;
      }

      @Override
      public void inject(TemplateFormsFragment instance) {
        injectTemplateFormsFragment(instance);
      }
    }

    public final class TemplateFormsFragmentSubcomponentFactory implements AndroidInjector.Factory<TemplateFormsFragment> {
      private TemplateFormsFragmentSubcomponentFactory() {
      }

      @Override
      public TemplateFormsModule_ContributeAllFormsFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$TemplateFormsFragmentSubcomponent create(TemplateFormsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new TemplateFormsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * One provider class serves every binding, chosen by id. Ids 0 to 3 yield fragment
     * subcomponent factories and 4 to 8 yield view models.
     */
    public final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @Override
      public T get() {
        // Every call creates a new object, so nothing returned here is cached or shared between
        // calls.
        switch (id) {
          case 0:
          // The cast to T is unchecked. A caller that asks for the wrong type gets a
          // ClassCastException only where it uses the result.
          return (T) new TemplateFormsFragmentSubcomponentFactory();

          case 1:
          return (T) new DispatchFormsFragmentSubcomponentFactory();

          case 2:
          return (T) new DraftsFormFragmentSubcomponentFactory();

          case 3:
          return (T) new SubmissionsFormFragmentSubcomponentFactory();

          case 4: // com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
          return (T) mainActivityViewModel();

          case 5: // com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsViewModel
          return (T) templateFormsViewModel();

          case 6: // com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormViewModel
          return (T) dispatchFormViewModel();

          case 7: // com.belsarix.androidx.forms.ui.navigation.drafts.DraftsViewModel
          return (T) draftsViewModel();

          case 8: // com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsViewModel
          return (T) submissionsViewModel();

          // Any id outside 0 to 8 fails fast with the id in the message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    private MainActivitySubcomponentFactory() {
    }

    @Override
    public ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MainActivitySubcomponent create(MainActivity instance) {
      // Null activities are rejected here with a NullPointerException.
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  public static final class Factory implements AppComponent.Factory {
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // Null is rejected before construction, so arg0 is never null afterwards.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }
}
