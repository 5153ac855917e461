package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.domain.events.ReportEventUseCase;
import com.belsarix.androidx.forms.domain.notifications.RegisterGcmUseCase;
import com.belsarix.androidx.forms.domain.org.CancelAssignmentUseCase;
import com.belsarix.androidx.forms.domain.org.RequestAssignmentUseCase;
import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentPendingActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity_MembersInjector;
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
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.MainActivity;
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormViewModel;
import com.belsarix.androidx.forms.ui.navigation.dispatches.DispatchFormsFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsFormFragment;
import com.belsarix.androidx.forms.ui.navigation.drafts.DraftsViewModel;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsFormFragment;
import com.belsarix.androidx.forms.ui.navigation.submissions.SubmissionsViewModel;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsFragment;
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each activity subcomponent factory provider starts null and is typed Provider<Object>. The map
   * accessor in MainActivitySubcomponentImpl obtains them through the outer component's accessor
   * methods.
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
   * The field is typed Object because it holds either a MemoizedSentinel, meaning the repository
   * is not built yet, or the repository itself. It is volatile so that the repository, once
   * stored, is visible to every thread that reads the field.
   */
  public volatile Object formsRepository = new MemoizedSentinel();

  /**
   * This is the application passed to Factory.create. The null check there means this field is
   * never null. Every use case built below receives it as its only constructor argument.
   */
  public final FormsApplication arg0;

  public final class AssignmentRequestActivitySubcomponentImpl
      implements ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.AssignmentRequestActivitySubcomponent {
    /**
     * The constructor keeps nothing. Every dependency is fetched from the enclosing
     * DaggerAppComponent when inject() runs.
     */
    private AssignmentRequestActivitySubcomponentImpl(AssignmentRequestActivity activity) {
    }

    @Override
    public void inject(AssignmentRequestActivity activity) {
      injectAssignmentRequestActivity(activity);
    }

    public final AssignmentRequestActivity injectAssignmentRequestActivity(AssignmentRequestActivity activity) {
      // The AndroidInjector comes from the outer component, so anything this activity injects
      // later is looked up in the app-wide binding map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      AssignmentRequestActivity_MembersInjector.injectFormsRepository(activity,
          DaggerAppComponent.this.formsRepository());
      return activity;
    }
  }

  /**
   * The constructor is private, so instances can only be created inside DaggerAppComponent.
   */
  public static final class Factory implements AppComponent.Factory {
    private Factory() {
    }

    @Override
    public AppComponent create(FormsApplication application) {
      // A null application is rejected here, before construction, so the component never holds a
      // null arg0.
      Preconditions.checkNotNull(application);
      return new DaggerAppComponent(application);
    }
  }

  /**
   * Casts the untyped argument from AndroidInjector.Factory to AssignmentRequestActivity and
   * builds one subcomponent per activity instance.
   */
  public final class AssignmentRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentRequestActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      // An argument of the wrong type fails this cast with ClassCastException. A null argument
      // passes the cast and is then rejected by the null check in the typed overload.
      return create((AssignmentRequestActivity) o);
    }

    public ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.AssignmentRequestActivitySubcomponent create(
        AssignmentRequestActivity activity) {
      // The activity is checked but not kept, because the subcomponent constructor ignores it.
      // Injection works on the instance passed to inject().
      Preconditions.checkNotNull(activity);
      return new AssignmentRequestActivitySubcomponentImpl(activity);
    }
  }

  public final class AssignmentPendingActivitySubcomponentImpl
      implements ActivityBindingModule_AssignmentPendingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.AssignmentPendingActivitySubcomponent {
    private AssignmentPendingActivitySubcomponentImpl(AssignmentPendingActivity activity) {
    }

    /**
     * A new RequestAssignmentUseCase is built on every call, so no two injections share an
     * instance.
     */
    public final RequestAssignmentUseCase requestAssignmentUseCase() {
      return new RequestAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    /**
     * A new CancelAssignmentUseCase is built on every call, the same as the one built in
     * LauncherActivitySubcomponentImpl.
     */
    public final CancelAssignmentUseCase cancelAssignmentUseCase() {
      return new CancelAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    @Override
    public void inject(AssignmentPendingActivity activity) {
      injectAssignmentPendingActivity(activity);
    }

    /**
     * Fills every injected member of the activity in place and returns the same instance. It must
     * run before the activity reads any of these members.
     */
    public final AssignmentPendingActivity injectAssignmentPendingActivity(AssignmentPendingActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      AssignmentPendingActivity_MembersInjector.injectRequestAssignmentUseCase(activity,
          requestAssignmentUseCase());
      // Unlike the request and cancel use cases, which this subcomponent builds per injection, the
      // check use case comes from the outer component.
      AssignmentPendingActivity_MembersInjector.injectCheckAssignmentUseCase(activity,
          DaggerAppComponent.this.checkAssignmentUseCase());
      AssignmentPendingActivity_MembersInjector.injectCancelAssignmentUseCase(activity, cancelAssignmentUseCase());
      AssignmentPendingActivity_MembersInjector.injectFormsRepository(activity,
          DaggerAppComponent.this.formsRepository());
      return activity;
    }
  }

  /**
   * Same contract as the AssignmentRequestActivity factory: cast, reject null, then create a fresh
   * subcomponent.
   */
  public final class AssignmentPendingActivitySubcomponentFactory implements AndroidInjector.Factory {
    private AssignmentPendingActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      return create((AssignmentPendingActivity) o);
    }

    public ActivityBindingModule_AssignmentPendingActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.AssignmentPendingActivitySubcomponent create(
        AssignmentPendingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AssignmentPendingActivitySubcomponentImpl(activity);
    }
  }

  public final class LauncherActivitySubcomponentImpl
      implements ActivityBindingModule_LauncherActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.LauncherActivitySubcomponent {
    private LauncherActivitySubcomponentImpl(LauncherActivity activity) {
    }

    /**
     * The use cases here are built fresh on every call from the application, and none of them are
     * cached on the subcomponent.
     */
    public final ReportEventUseCase reportEventUseCase() {
      return new ReportEventUseCase(DaggerAppComponent.this.arg0);
    }

    public final RegisterGcmUseCase registerGcmUseCase() {
      return new RegisterGcmUseCase(DaggerAppComponent.this.arg0);
    }

    public final CancelAssignmentUseCase cancelAssignmentUseCase() {
      return new CancelAssignmentUseCase(DaggerAppComponent.this.arg0);
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectLauncherActivity(activity);
    }

    /**
     * All five injected members must be set before the activity uses them. The check use case and
     * the forms repository come from the outer component, while the other three are created per
     * injection.
     */
    public final LauncherActivity injectLauncherActivity(LauncherActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
          DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      LauncherActivity_MembersInjector.injectReportEventUseCase(activity, reportEventUseCase());
      LauncherActivity_MembersInjector.injectRegisterGcmUseCase(activity, registerGcmUseCase());
      LauncherActivity_MembersInjector.injectCancelAssignmentUseCase(activity, cancelAssignmentUseCase());
      LauncherActivity_MembersInjector.injectCheckAssignmentUseCase(activity,
          DaggerAppComponent.this.checkAssignmentUseCase());
      // The repository is shared through the outer component's accessor, not created per activity
      // as the use cases above are.
      LauncherActivity_MembersInjector.injectFormsRepository(activity, DaggerAppComponent.this.formsRepository());
      return activity;
    }
  }

  /**
   * Same contract as the other activity factories. A fresh LauncherActivitySubcomponentImpl is
   * made for each activity.
   */
  public final class LauncherActivitySubcomponentFactory implements AndroidInjector.Factory {
    private LauncherActivitySubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object o) {
      return create((LauncherActivity) o);
    }

    public ActivityBindingModule_LauncherActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.LauncherActivitySubcomponent create(
        LauncherActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LauncherActivitySubcomponentImpl(activity);
    }
  }

  public final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_MainActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease.MainActivitySubcomponent {
    /**
     * The view model and fragment factory providers of this subcomponent start null. They are
     * scoped to one MainActivitySubcomponentImpl, so each injected MainActivity gets its own set.
     */
    public volatile Provider<DispatchFormViewModel> dispatchFormViewModelProvider;

    public volatile Provider<Object> dispatchFormsFragmentSubcomponentFactoryProvider;

    public volatile Provider<Object> draftsFormFragmentSubcomponentFactoryProvider;

    public volatile Provider<DraftsViewModel> draftsViewModelProvider;

    public volatile Provider<MainActivityViewModel> mainActivityViewModelProvider;

    public volatile Provider<Object> submissionsFormFragmentSubcomponentFactoryProvider;

    public volatile Provider<SubmissionsViewModel> submissionsViewModelProvider;

    public volatile Provider<Object> templateFormsFragmentSubcomponentFactoryProvider;

    public volatile Provider<TemplateFormsViewModel> templateFormsViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    // The fragment factory providers below are created on first use and then cached.
    public final Provider<Object> templateFormsFragmentSubcomponentFactoryProvider() {
      // The volatile field is copied into a local once, so the null check, the store and the
      // return all use the same reference. Reading the field again could observe a different
      // write.
      Provider templateFormsFragmentSubcomponentFactoryProvider = this.templateFormsFragmentSubcomponentFactoryProvider;
      if (templateFormsFragmentSubcomponentFactoryProvider == null) {
        // Each fragment factory provider passes its own index to SwitchingProvider. This one uses
        // 0, and the ones below use 1, 2 and 3. Two providers with the same index would serve the
        // same binding.
        templateFormsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(0);
        this.templateFormsFragmentSubcomponentFactoryProvider = templateFormsFragmentSubcomponentFactoryProvider;
      }
      return templateFormsFragmentSubcomponentFactoryProvider;
    }

    public final Provider<Object> dispatchFormsFragmentSubcomponentFactoryProvider() {
      Provider dispatchFormsFragmentSubcomponentFactoryProvider = this.dispatchFormsFragmentSubcomponentFactoryProvider;
      if (dispatchFormsFragmentSubcomponentFactoryProvider == null) {
        dispatchFormsFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(1);
        this.dispatchFormsFragmentSubcomponentFactoryProvider = dispatchFormsFragmentSubcomponentFactoryProvider;
      }
      return dispatchFormsFragmentSubcomponentFactoryProvider;
    }

    public final Provider<Object> draftsFormFragmentSubcomponentFactoryProvider() {
      Provider draftsFormFragmentSubcomponentFactoryProvider = this.draftsFormFragmentSubcomponentFactoryProvider;
      if (draftsFormFragmentSubcomponentFactoryProvider == null) {
        draftsFormFragmentSubcomponentFactoryProvider = new SwitchingProvider<>(2);
        this.draftsFormFragmentSubcomponentFactoryProvider = draftsFormFragmentSubcomponentFactoryProvider;
      }
      return draftsFormFragmentSubcomponentFactoryProvider;
    }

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
      // The expected size is 29: 25 activity entries followed by 4 fragment entries. Update it
      // when an entry is added or removed. A wrong size only changes the initial capacity, not the
      // result.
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
      // These four fragment entries exist only in this map, which belongs to the MainActivity
      // subcomponent. The activity entries above are fetched from the outer component's providers.
      builder.put(TemplateFormsFragment.class, templateFormsFragmentSubcomponentFactoryProvider());
      builder.put(DispatchFormsFragment.class, dispatchFormsFragmentSubcomponentFactoryProvider());
      builder.put(DraftsFormFragment.class, draftsFormFragmentSubcomponentFactoryProvider());
      builder.put(SubmissionsFormFragment.class, submissionsFormFragmentSubcomponentFactoryProvider());
      // ImmutableMap.Builder.build() throws IllegalArgumentException if a key was put twice, so
      // each activity or fragment class may appear only once here.
      return builder.build();
    }
  }
}
