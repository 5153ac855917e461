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
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsIndexFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.forms.viewers.location.MultipleLocationsViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity;
import com.belsarix.androidx.forms.ui.forms.viewers.location.SingleLocationViewActivity_MembersInjector;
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
 * Root injection graph for the application. Every per-activity subcomponent factory provider is
 * held in a volatile field that starts null and is filled on first use. Lookups made after that
 * reuse the same provider.
 */
public final class DaggerAppComponent implements AppComponent {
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
     * This starts as a MemoizedSentinel marker rather than a repository. Any read must treat the
     * sentinel as "not yet created" and never cast it directly to the repository type.
     */
    public volatile Object formsRepository = new MemoizedSentinel();
    /**
     * This is the application passed to Factory.create. It is never null, because create rejects
     * null before construction.
     */
    public final FormsApplication arg0;

    /**
     * Injection scope for one SingleLocationViewActivity. The activity argument is not kept. Each
     * instance builds its own lazily cached providers for the two location fragments and for
     * LocationViewViewModel.
     */
    public final class SingleLocationViewActivitySubcomponentImpl implements ActivityBindingModule_SingleLocationViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SingleLocationViewActivitySubcomponent {
        public volatile Provider<LocationViewViewModel> locationViewViewModelProvider;

        public volatile Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider;

        public volatile Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider;

        private SingleLocationViewActivitySubcomponentImpl(SingleLocationViewActivity activity) {

        }

        /**
         * Lazy init without a lock. Two threads racing here can each create a
         * SwitchingProvider(0), and the last write wins. That is harmless because the provider
         * holds nothing but its id.
         */
        public final Provider<Object> multipleLocationsIndexFragmentSubcomponentFactoryProvider() {
            Provider<Object> provider = this.multipleLocationsIndexFragmentSubcomponentFactoryProvider;
            if (provider == null) {
                // The id 0 must match case 0 in SwitchingProvider.get. If one changes without the
                // other, this returns the wrong factory type.
                provider = new SwitchingProvider<>(0);
                this.multipleLocationsIndexFragmentSubcomponentFactoryProvider = provider;
            }
            return provider;
        }

        public final Provider<Object> multipleLocationsDetailFragmentSubcomponentFactoryProvider() {
            Provider<Object> provider = this.multipleLocationsDetailFragmentSubcomponentFactoryProvider;
            if (provider == null) {
                // The id 1 must match case 1 in SwitchingProvider.get.
                provider = new SwitchingProvider<>(1);
                this.multipleLocationsDetailFragmentSubcomponentFactoryProvider = provider;
            }
            return provider;
        }

        /**
         * Each call builds a new LocationViewViewModel from the application and the shared forms
         * repository. Nothing here caches the result, so any sharing between the activity and its
         * fragments has to come from the caller.
         */
        public final LocationViewViewModel locationViewViewModel() {
            return new LocationViewViewModel(DaggerAppComponent.this.arg0, DaggerAppComponent.this.formsRepository());
        }

        public final Provider<LocationViewViewModel> locationViewViewModelProvider() {
            Provider<LocationViewViewModel> provider = this.locationViewViewModelProvider;
            if (provider == null) {
                // The id 2 must match case 2 in SwitchingProvider.get.
                provider = new SwitchingProvider<>(2);
                this.locationViewViewModelProvider = provider;
            }
            return provider;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // The size hint of 27 equals the number of put calls below. If an entry is added or
            // removed, keep the hint in step. Guava's build throws IllegalArgumentException if the
            // same class is put twice.
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(27);
            // The activity entries resolve on the enclosing component, so all activity scopes
            // share them. Only the two fragment entries at the end belong to this subcomponent.
            builder.put(MainActivity.class, mainActivitySubcomponentFactoryProvider());
            builder.put(LauncherActivity.class, launcherActivitySubcomponentFactoryProvider());
            builder.put(AssignmentPendingActivity.class, assignmentPendingActivitySubcomponentFactoryProvider());
            builder.put(AssignmentRequestActivity.class, assignmentRequestActivitySubcomponentFactoryProvider());
            builder.put(AssignmentWithSsoRequestActivity.class, assignmentWithSsoRequestActivitySubcomponentFactoryProvider());
            builder.put(AssignmentWithSsoResponseActivity.class, assignmentWithSsoResponseActivitySubcomponentFactoryProvider());
            builder.put(SigningUpActivity.class, signingUpActivitySubcomponentFactoryProvider());
            builder.put(SignUpRequestActivity.class, signUpRequestActivitySubcomponentFactoryProvider());
            builder.put(UnassignedActivity.class, unassignedActivitySubcomponentFactoryProvider());
            builder.put(WebAuthActivity.class, webAuthActivitySubcomponentFactoryProvider());
            builder.put(MapOfDispatchFormsActivity.class, mapOfDispatchFormsActivitySubcomponentFactoryProvider());
            builder.put(FormCompletionActivity.class, formCompletionActivitySubcomponentFactoryProvider());
            builder.put(FormCompoundQuestionActivity.class, formCompoundQuestionActivitySubcomponentFactoryProvider());
            builder.put(AnswerBarcodeCaptureActivity.class, answerBarcodeCaptureActivitySubcomponentFactoryProvider());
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
            // Without these two entries, the fragments hosted by this activity could not be
            // injected through the dispatching injector.
            builder.put(MultipleLocationsIndexFragment.class, multipleLocationsIndexFragmentSubcomponentFactoryProvider());
            builder.put(MultipleLocationsDetailFragment.class, multipleLocationsDetailFragmentSubcomponentFactoryProvider());
            return builder.build();
        }

        public final DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // A new injector and map are built on every call, though the providers inside are
            // cached. The string-keyed map is empty, so lookup is by class only. Injecting a class
            // absent from the map above fails at runtime.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            // The raw Provider cast is needed because Java generics are invariant, so
            // Provider<LocationViewViewModel> is not a Provider<ViewModel>. LocationViewViewModel
            // is the only entry in this map.
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LocationViewViewModel.class, (Provider) locationViewViewModelProvider());
        }

        public final AppViewModelFactory appViewModelFactory() {
            return new AppViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(SingleLocationViewActivity activity) {
            injectSingleLocationViewActivity(activity);
        }

        public final SingleLocationViewActivity injectSingleLocationViewActivity(SingleLocationViewActivity instance) {
            // The dispatching injector is set before the view model factory. Both are built fresh
            // for this call.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            SingleLocationViewActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
            return instance;
        }

        /**
         * One provider class serves all three bindings of this scope, with the id selecting which
         * one. Each get call creates a new object and caches nothing. An id outside 0 to 2 throws
         * AssertionError.
         */
        public final class SwitchingProvider<T> implements Provider<T> {
            public final int id;

            public SwitchingProvider(int id) {
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0:  // MultipleLocationsIndexFragmentSubcomponentFactory
                    return (T) new MultipleLocationsIndexFragmentSubcomponentFactory();

                    case 1:  // MultipleLocationsDetailFragmentSubcomponentFactory
                    return (T) new MultipleLocationsDetailFragmentSubcomponentFactory();

                    case 2:  // LocationViewViewModel
                    return (T) SingleLocationViewActivitySubcomponentImpl.this.locationViewViewModel();

                    default: throw new AssertionError(id);
                }
            }
        }

        public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsIndexFragment> {
            private MultipleLocationsIndexFragmentSubcomponentFactory() {

            }

            @Override
            public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(MultipleLocationsIndexFragment instance) {
                // A null fragment fails here with a NullPointerException, before any subcomponent
                // is created.
                Preconditions.checkNotNull(instance);
                return new MultipleLocationsIndexFragmentSubcomponentImpl(instance);
            }
        }

        public final class MultipleLocationsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsDetailFragment> {
            private MultipleLocationsDetailFragmentSubcomponentFactory() {

            }

            @Override
            public LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent create(MultipleLocationsDetailFragment instance) {
                // A null fragment fails here with a NullPointerException, before any subcomponent
                // is created.
                Preconditions.checkNotNull(instance);
                return new MultipleLocationsDetailFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * The fragment argument is not kept. Injection uses only the enclosing activity
         * subcomponent.
         */
        public final class MultipleLocationsDetailFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsDetailFragmentSubcomponent {
            private MultipleLocationsDetailFragmentSubcomponentImpl(MultipleLocationsDetailFragment fragment) {

            }

            @Override
            public void inject(MultipleLocationsDetailFragment fragment) {
                injectMultipleLocationsDetailFragment(fragment);
            }

            public final MultipleLocationsDetailFragment injectMultipleLocationsDetailFragment(
                MultipleLocationsDetailFragment instance
            ) {
                // The fragment receives the activity subcomponent's injector and view model
                // factory. That gives it the same bindings as its host activity, but a separately
                // built factory instance.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, SingleLocationViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
                MultipleLocationsDetailFragment_MembersInjector.injectViewModelFactory(instance, SingleLocationViewActivitySubcomponentImpl.this.appViewModelFactory());
                return instance;
            }
        }
    }

    public final class MultipleLocationsViewActivitySubcomponentImpl implements ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent {
        public final class MultipleLocationsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsIndexFragment> {
            private MultipleLocationsIndexFragmentSubcomponentFactory() {

            }

            @Override
            public LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent create(MultipleLocationsIndexFragment instance) {
                Preconditions.checkNotNull(instance);
                return new MultipleLocationsIndexFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * The fragment argument is not kept. All injected values are drawn from the enclosing
         * MultipleLocationsViewActivitySubcomponentImpl.
         */
        public final class MultipleLocationsIndexFragmentSubcomponentImpl implements LocationViewModule_ContributeMultipleLocationsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsIndexFragmentSubcomponent {
            private MultipleLocationsIndexFragmentSubcomponentImpl(MultipleLocationsIndexFragment fragment) {

            }

            @Override
            public void inject(MultipleLocationsIndexFragment fragment) {
                injectMultipleLocationsIndexFragment(fragment);
            }

            public final MultipleLocationsIndexFragment injectMultipleLocationsIndexFragment(
                MultipleLocationsIndexFragment instance
            ) {
                // The injector and view model factory come from the host activity's scope. This
                // keeps the index fragment on the same bindings as MultipleLocationsViewActivity.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, MultipleLocationsViewActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
                MultipleLocationsIndexFragment_MembersInjector.injectViewModelFactory(instance, MultipleLocationsViewActivitySubcomponentImpl.this.appViewModelFactory());
                return instance;
            }
        }
    }

    public final class MultipleLocationsViewActivitySubcomponentFactory implements AndroidInjector.Factory<MultipleLocationsViewActivity> {
        private MultipleLocationsViewActivitySubcomponentFactory() {

        }

        @Override
        public ActivityBindingModule_MultipleLocationsViewActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MultipleLocationsViewActivitySubcomponent create(MultipleLocationsViewActivity instance) {
            // A null activity fails here with a NullPointerException, and no subcomponent is
            // created.
            Preconditions.checkNotNull(instance);
            return new MultipleLocationsViewActivitySubcomponentImpl(instance);
        }
    }

    /**
     * The only way to build the component, since the constructor of this factory is private. Each
     * create call yields a new, independent graph.
     */
    public static final class Factory implements AppComponent.Factory {
        private Factory() {

        }

        @Override
        public AppComponent create(FormsApplication application) {
            // A null application fails here with a NullPointerException, so arg0 is never null.
            Preconditions.checkNotNull(application);
            return new DaggerAppComponent(application);
        }
    }
}
