package com.belsarix.androidx.forms.di;

import androidx.lifecycle.ViewModel;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.SaveFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.UpdateFormSubmissionUseCase;
import com.belsarix.androidx.forms.domain.forms.UploadFormSubmissionUseCase;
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
import com.belsarix.androidx.forms.ui.forms.FormCompletionViewModel;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionFragment;
import com.belsarix.androidx.forms.ui.forms.FormRootQuestionViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer.AnswerBarcodeCaptureViewModel;
import com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.capturers.sketch.SketchCaptureActivity;
import com.belsarix.androidx.forms.ui.forms.multiimage.MultiImageActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivityViewModel;
import com.belsarix.androidx.forms.ui.forms.nested.FormCompoundQuestionActivity_MembersInjector;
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
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. It holds the application and the shared repository, and it hands each listed
 * activity its own subcomponent through a keyed factory provider.
 */
public final class DaggerAppComponent implements AppComponent {

  public final FormsApplication arg0;

  /**
   * The sentinel marks that no repository has been created yet. Every binding in this file that
   * takes a repository goes through formsRepository(), so they all receive the one instance held
   * here. The field is volatile so that a value stored on one thread is seen by others.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * Every factory provider below starts null and is filled on first use. They are volatile for the
   * same visibility reason as the repository field.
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

  public static final class Factory implements AppComponent.Factory {
    /**
     * Private, so instances come only from within this component.
     */
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // A null application is rejected here, before any binding can receive it through arg0.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  public final class AnswerBarcodeCaptureActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AnswerBarcodeCaptureActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The instance must be an AnswerBarcodeCaptureActivity, or the cast throws
      // ClassCastException.
      return create((AnswerBarcodeCaptureActivity) instance);
    }

    public ActivityBindingModule_BarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AnswerBarcodeCaptureActivitySubcomponent create(AnswerBarcodeCaptureActivity activity) {
      // A null activity is rejected before a subcomponent is made for it.
      Preconditions.checkNotNull(activity);
      return new AnswerBarcodeCaptureActivitySubcomponentImpl(activity);
    }
  }

  /**
   * A new subcomponent is made for each injected activity. The activity argument is not kept.
   */
  public final class AnswerBarcodeCaptureActivitySubcomponentImpl implements ActivityBindingModule_BarcodeCaptureActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AnswerBarcodeCaptureActivitySubcomponent {
    public volatile Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider;

    private AnswerBarcodeCaptureActivitySubcomponentImpl(AnswerBarcodeCaptureActivity activity) {
    }

    public final AnswerBarcodeCaptureViewModel answerBarcodeCaptureViewModel() {
      // Unscoped, so each call returns a new view model. Only the repository is shared between
      // instances.
      return new AnswerBarcodeCaptureViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider() {
      // The field is read once into a local so the volatile is not read twice. Two threads may
      // race and each store a new SwitchingProvider. That is harmless because a provider holds
      // only its id and keeps no instance.
      Provider<AnswerBarcodeCaptureViewModel> answerBarcodeCaptureViewModelProvider = this.answerBarcodeCaptureViewModelProvider;
      if (answerBarcodeCaptureViewModelProvider == null) {
        answerBarcodeCaptureViewModelProvider = new SwitchingProvider<>(0);
        this.answerBarcodeCaptureViewModelProvider = answerBarcodeCaptureViewModelProvider;
      }
      return answerBarcodeCaptureViewModelProvider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The raw (Provider) cast is needed because a Provider of the concrete view model is not a
      // Provider<ViewModel> under Java generics. This map has exactly one entry, so the factory
      // built from it knows only AnswerBarcodeCaptureViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AnswerBarcodeCaptureViewModel.class, (Provider) answerBarcodeCaptureViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      // A new factory and a new map are built each time this is called.
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(AnswerBarcodeCaptureActivity activity) {
      injectAnswerBarcodeCaptureActivity(activity);
    }

    public final AnswerBarcodeCaptureActivity injectAnswerBarcodeCaptureActivity(AnswerBarcodeCaptureActivity instance) {
      // Each inject call sets both the activity's dispatching injector and its view-model factory.
      // The dispatcher comes from the root component, not from this subcomponent.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      AnswerBarcodeCaptureActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
      return instance;
    }

    /**
     * One provider class serves every binding in this subcomponent and picks the binding by id.
     * get() calls the creating method each time, so nothing is cached here. Callers that want one
     * instance must hold on to it themselves.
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

          return (T) AnswerBarcodeCaptureActivitySubcomponentImpl.this.answerBarcodeCaptureViewModel();

          default:
          // Reached only if an accessor passes an id with no case below. The ids handed out and
          // the cases here must be kept in step.
          throw new AssertionError(id);
        }

      }

    }

  }

  public final class FormCompoundQuestionActivitySubcomponentFactory implements AndroidInjector.Factory {
    private FormCompoundQuestionActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      // The instance must be a FormCompoundQuestionActivity, or the cast throws
      // ClassCastException.
      return create((FormCompoundQuestionActivity) instance);
    }

    public ActivityBindingModule_RepeatQuestionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompoundQuestionActivitySubcomponent create(FormCompoundQuestionActivity activity) {
      // A null activity is rejected before a subcomponent is made for it.
      Preconditions.checkNotNull(activity);
      return new FormCompoundQuestionActivitySubcomponentImpl(activity);
    }
  }

  public final class FormCompoundQuestionActivitySubcomponentImpl implements ActivityBindingModule_RepeatQuestionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompoundQuestionActivitySubcomponent {
    public volatile Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider;

    private FormCompoundQuestionActivitySubcomponentImpl(FormCompoundQuestionActivity activity) {
    }

    public final FormCompoundQuestionActivityViewModel formCompoundQuestionActivityViewModel() {
      // A new view model on every call, sharing the single repository.
      return new FormCompoundQuestionActivityViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider() {
      Provider<FormCompoundQuestionActivityViewModel> formCompoundQuestionActivityViewModelProvider = this.formCompoundQuestionActivityViewModelProvider;
      if (formCompoundQuestionActivityViewModelProvider == null) {
        formCompoundQuestionActivityViewModelProvider = new SwitchingProvider<>(0);
        this.formCompoundQuestionActivityViewModelProvider = formCompoundQuestionActivityViewModelProvider;
      }
      return formCompoundQuestionActivityViewModelProvider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Single-entry map with the same raw cast as in the barcode subcomponent. Only
      // FormCompoundQuestionActivityViewModel can be produced through it.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FormCompoundQuestionActivityViewModel.class, (Provider) formCompoundQuestionActivityViewModelProvider());
    }

    public final AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(FormCompoundQuestionActivity activity) {
      injectFormCompoundQuestionActivity(activity);
    }

    public final FormCompoundQuestionActivity injectFormCompoundQuestionActivity(FormCompoundQuestionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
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
        switch (id) {
          case 0:

          return (T) FormCompoundQuestionActivitySubcomponentImpl.this.formCompoundQuestionActivityViewModel();

          default:
          throw new AssertionError(id);
        }

      }

    }

  }

  /**
   * Unlike the other activity subcomponents, this one also injects a fragment. For that reason it
   * builds its own dispatcher rather than using the root one.
   */
  public final class FormCompletionActivitySubcomponentImpl implements ActivityBindingModule_FormCompletionActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$FormCompletionActivitySubcomponent {
    /**
     * The three providers are lazily filled and volatile, and follow the same race-tolerant
     * pattern as the other accessors.
     */
    public volatile Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider;

    public volatile Provider<FormCompletionViewModel> formCompletionViewModelProvider;

    public volatile Provider<FormRootQuestionViewModel> formRootQuestionViewModelProvider;

    private FormCompletionActivitySubcomponentImpl(FormCompletionActivity activity) {
    }

    public final Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider() {
      Provider<Object> formRootQuestionFragmentSubcomponentFactoryProvider = this.formRootQuestionFragmentSubcomponentFactoryProvider;
      if (formRootQuestionFragmentSubcomponentFactoryProvider == null) {
        formRootQuestionFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(0);
        this.formRootQuestionFragmentSubcomponentFactoryProvider = formRootQuestionFragmentSubcomponentFactoryProvider;
      }
      return formRootQuestionFragmentSubcomponentFactoryProvider;
    }

    /**
     * Built fresh on every call from the root component's 25 activity factories plus this
     * subcomponent's own FormRootQuestionFragment factory, which gives 26 entries and matches the
     * expected size. The builder rejects duplicate keys when build() runs, so adding an activity
     * here that is already keyed fails at that point.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(26).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider()).put(LauncherActivity.class, (Provider) DaggerAppComponent.this.launcherActivitySubcomponentFactoryProvider()).put(AssignmentPendingActivity.class, (Provider) DaggerAppComponent.this.assignmentPendingActivitySubcomponentFactoryProvider()).put(AssignmentRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoRequestActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoRequestActivitySubcomponentFactoryProvider()).put(AssignmentWithSsoResponseActivity.class, (Provider) DaggerAppComponent.this.assignmentWithSsoResponseActivitySubcomponentFactoryProvider()).put(SigningUpActivity.class, (Provider) DaggerAppComponent.this.signingUpActivitySubcomponentFactoryProvider()).put(SignUpRequestActivity.class, (Provider) DaggerAppComponent.this.signUpRequestActivitySubcomponentFactoryProvider()).put(UnassignedActivity.class, (Provider) DaggerAppComponent.this.unassignedActivitySubcomponentFactoryProvider()).put(WebAuthActivity.class, (Provider) DaggerAppComponent.this.webAuthActivitySubcomponentFactoryProvider()).put(MapOfDispatchFormsActivity.class, (Provider) DaggerAppComponent.this.mapOfDispatchFormsActivitySubcomponentFactoryProvider()).put(FormCompletionActivity.class, (Provider) DaggerAppComponent.this.formCompletionActivitySubcomponentFactoryProvider()).put(FormCompoundQuestionActivity.class, (Provider) DaggerAppComponent.this.formCompoundQuestionActivitySubcomponentFactoryProvider()).put(AnswerBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.answerBarcodeCaptureActivitySubcomponentFactoryProvider()).put(BaseBarcodeCaptureActivity.class, (Provider) DaggerAppComponent.this.baseBarcodeCaptureActivitySubcomponentFactoryProvider()).put(SignatureCaptureActivity.class, (Provider) DaggerAppComponent.this.signatureCaptureActivitySubcomponentFactoryProvider()).put(SketchCaptureActivity.class, (Provider) DaggerAppComponent.this.sketchCaptureActivitySubcomponentFactoryProvider()).put(FormTrackingActivity.class, (Provider) DaggerAppComponent.this.formTrackingActivitySubcomponentFactoryProvider()).put(HowToVideosActivity.class, (Provider) DaggerAppComponent.this.howToVideosActivitySubcomponentFactoryProvider()).put(ImageViewActivity.class, (Provider) DaggerAppComponent.this.imageViewActivitySubcomponentFactoryProvider()).put(SingleLocationViewActivity.class, (Provider) DaggerAppComponent.this.singleLocationViewActivitySubcomponentFactoryProvider()).put(MultipleLocationsViewActivity.class, (Provider) DaggerAppComponent.this.multipleLocationsViewActivitySubcomponentFactoryProvider()).put(SelectionActivity.class, (Provider) DaggerAppComponent.this.selectionActivitySubcomponentFactoryProvider()).put(SettingsActivity.class, (Provider) DaggerAppComponent.this.settingsActivitySubcomponentFactoryProvider()).put(MultiImageActivity.class, (Provider) DaggerAppComponent.this.multiImageActivitySubcomponentFactoryProvider()).put(FormRootQuestionFragment.class, (Provider) formRootQuestionFragmentSubcomponentFactoryProvider()).build();
    }

    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map is empty, so injection requests are resolved only through the class-keyed
      // map above.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
    }

    public final UpdateFormSubmissionUseCase updateFormSubmissionUseCase() {
      return new UpdateFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final SaveFormSubmissionUseCase saveFormSubmissionUseCase() {
      return new SaveFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final UploadFormSubmissionUseCase uploadFormSubmissionUseCase() {
      // Only the application is needed here. The other three use cases also take the repository.
      return new UploadFormSubmissionUseCase(DaggerAppComponent.this.arg0);
    }

    public final DeleteFormSubmissionUseCase deleteFormSubmissionUseCase() {
      return new DeleteFormSubmissionUseCase(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
    }

    public final FormCompletionViewModel formCompletionViewModel() {
      // Each view model gets its own new use case objects. All of them share the one repository
      // instance.
      return new FormCompletionViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository(), updateFormSubmissionUseCase(), saveFormSubmissionUseCase(), uploadFormSubmissionUseCase(), deleteFormSubmissionUseCase());
    }

    public final class SwitchingProvider<T> implements Provider<T> {

      public final int id;

      public SwitchingProvider(int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids are positional. 0 is the fragment injector factory, 1 the completion view model and
        // 2 the root question view model. Any accessor that constructs a SwitchingProvider must
        // pass the matching id.
        switch (id) {
          case 0:

          // The provider is cached by its accessor, but every get() still returns a new factory.
          return (T) new FormRootQuestionFragmentSubcomponentFactory();

          case 1:

          return (T) FormCompletionActivitySubcomponentImpl.this.formCompletionViewModel();

          case 2:

          return (T) FormCompletionActivitySubcomponentImpl.this.formRootQuestionViewModel();

          default:
          throw new AssertionError(id);
        }

      }

    }

  }

}
