package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.domain.org.AuthenticateWebAppUseCase;
import com.belsarix.androidx.forms.domain.org.RequestSignUpUseCase;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoResponseActivity;
import com.belsarix.androidx.forms.presentation.activities.AssignmentWithSsoResponseActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity;
import com.belsarix.androidx.forms.presentation.activities.SignUpRequestActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity;
import com.belsarix.androidx.forms.presentation.activities.SigningUpActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity;
import com.belsarix.androidx.forms.presentation.activities.UnassignedActivity_MembersInjector;
import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity;
import com.belsarix.androidx.forms.presentation.activities.WebAuthActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsActivity_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsDetailFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsIndexFragment;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsIndexFragment_MembersInjector;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent;
import com.belsarix.androidx.forms.ui.navigation.dispatches.map.MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the application. It holds the FormsApplication and the lazily built shared
 * values, and makes one subcomponent per injected activity or fragment. Each subcomponent sets
 * that object's fields when inject() is called.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Holds a MemoizedSentinel until the value is first built, so a sentinel here means "not yet
     * created", never a real value. The field is volatile so that a value stored by one thread is
     * seen by others that later read it.
     */
    public volatile Object httpUrls = new MemoizedSentinel();

    /**
     * Same scheme as httpUrls: a sentinel until the repository is first built.
     */
    public volatile Object formsRepository = new MemoizedSentinel();

    /**
     * Set once in the constructor and passed to every use case built by the subcomponents.
     */
    public final FormsApplication application;

    /**
     * Inner classes, not static, so each subcomponent can reach the component's application and
     * its providers.
     */
    public final class SigningUpActivitySubcomponentImpl implements ActivityBindingModule_SigningUpActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SigningUpActivitySubcomponent {
        /**
         * The activity is accepted but not stored; nothing in this subcomponent depends on which
         * activity it was made for.
         */
        private SigningUpActivitySubcomponentImpl(SigningUpActivity activity) {

        }

        /**
         * Builds a new use case on every call, so each injected activity gets its own instance,
         * bound to the application passed into the component.
         */
        public final RequestSignUpUseCase requestSignUpUseCase() {
            return new RequestSignUpUseCase(application);
        }

        @Override
        public void inject(SigningUpActivity activity) {
            injectSigningUpActivity(activity);
        }

        /**
         * The base-class injector field is set before the activity's own fields. Every call to
         * this method sets every field again with freshly requested values.
         */
        public final SigningUpActivity injectSigningUpActivity(SigningUpActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            SigningUpActivity_MembersInjector.injectCheckAssignmentUseCase(instance, checkAssignmentUseCase());
            SigningUpActivity_MembersInjector.injectRequestSignUpUseCase(instance, requestSignUpUseCase());
            SigningUpActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    public final class AssignmentWithSsoResponseActivitySubcomponentImpl implements ActivityBindingModule_AssignmentWithSsoResponseActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoResponseActivitySubcomponent {
        private AssignmentWithSsoResponseActivitySubcomponentImpl(AssignmentWithSsoResponseActivity activity) {

        }

        @Override
        public void inject(AssignmentWithSsoResponseActivity activity) {
            injectAssignmentWithSsoResponseActivity(activity);
        }

        public final AssignmentWithSsoResponseActivity injectAssignmentWithSsoResponseActivity(AssignmentWithSsoResponseActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AssignmentWithSsoResponseActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    public final class WebAuthActivitySubcomponentImpl implements ActivityBindingModule_WebAuthActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$WebAuthActivitySubcomponent {
        private WebAuthActivitySubcomponentImpl(WebAuthActivity activity) {

        }

        /**
         * As with the sign-up use case, a new instance per call, built from the component's
         * application.
         */
        public final AuthenticateWebAppUseCase authenticateWebAppUseCase() {
            return new AuthenticateWebAppUseCase(application);
        }

        @Override
        public void inject(WebAuthActivity activity) {
            injectWebAuthActivity(activity);
        }

        public final WebAuthActivity injectWebAuthActivity(WebAuthActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            WebAuthActivity_MembersInjector.injectAuthenticateWebAppUseCase(instance, authenticateWebAppUseCase());
            return instance;
        }
    }

    public final class AssignmentWithSsoRequestActivitySubcomponentImpl implements ActivityBindingModule_AssignmentWithSsoRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoRequestActivitySubcomponent {
        private AssignmentWithSsoRequestActivitySubcomponentImpl(AssignmentWithSsoRequestActivity activity) {

        }

        @Override
        public void inject(AssignmentWithSsoRequestActivity activity) {
            injectAssignmentWithSsoRequestActivity(activity);
        }

        public final AssignmentWithSsoRequestActivity injectAssignmentWithSsoRequestActivity(AssignmentWithSsoRequestActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AssignmentWithSsoRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    public final class MapOfDispatchFormsActivitySubcomponentImpl implements ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent {
        private MapOfDispatchFormsActivitySubcomponentImpl(MapOfDispatchFormsActivity activity) {

        }

        @Override
        public void inject(MapOfDispatchFormsActivity activity) {
            injectMapOfDispatchFormsActivity(activity);
        }

        public final MapOfDispatchFormsActivity injectMapOfDispatchFormsActivity(MapOfDispatchFormsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            MapOfDispatchFormsActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
            return instance;
        }

        /**
         * Fragment subcomponents sit inside the activity subcomponent, so they can only be created
         * through it and share what it can reach.
         */
        public final class MapOfDispatchFormsIndexFragmentSubcomponentImpl implements MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent {
            private MapOfDispatchFormsIndexFragmentSubcomponentImpl(MapOfDispatchFormsIndexFragment fragment) {

            }

            @Override
            public void inject(MapOfDispatchFormsIndexFragment fragment) {
                injectMapOfDispatchFormsIndexFragment(fragment);
            }

            public final MapOfDispatchFormsIndexFragment injectMapOfDispatchFormsIndexFragment(MapOfDispatchFormsIndexFragment instance) {
                // Fragments fill the injector field declared in DaggerFragment, not the activity
                // one.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
                MapOfDispatchFormsIndexFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
                return instance;
            }
        }

        public final class MapOfDispatchFormsDetailFragmentSubcomponentImpl implements MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent {
            private MapOfDispatchFormsDetailFragmentSubcomponentImpl(MapOfDispatchFormsDetailFragment fragment) {

            }

            @Override
            public void inject(MapOfDispatchFormsDetailFragment fragment) {
                injectMapOfDispatchFormsDetailFragment(fragment);
            }

            public final MapOfDispatchFormsDetailFragment injectMapOfDispatchFormsDetailFragment(MapOfDispatchFormsDetailFragment instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
                MapOfDispatchFormsDetailFragment_MembersInjector.injectViewModelFactory(instance, appViewModelFactory());
                return instance;
            }
        }

        /**
         * The private constructor limits creation to this component; SwitchingProvider id 0 is
         * where new instances come from.
         */
        public final class MapOfDispatchFormsIndexFragmentSubcomponentFactory implements AndroidInjector.Factory {
            private MapOfDispatchFormsIndexFragmentSubcomponentFactory() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // A null argument passes this cast and is then rejected by checkNotNull in the
                // typed overload. An object of another type fails here with a ClassCastException
                // before any subcomponent is built.
                return create((MapOfDispatchFormsIndexFragment) instance);
            }

            public MapOfDispatchFormsModule_ContributeMapOfDispatchFormsIndexFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsIndexFragmentSubcomponent create(MapOfDispatchFormsIndexFragment fragment) {
                // Throws NullPointerException on a null fragment, so no subcomponent is ever built
                // for null.
                Preconditions.checkNotNull(fragment);
                // The fragment is checked but not kept; the subcomponent's constructor ignores it,
                // and the instance to fill is passed again to inject().
                return new MapOfDispatchFormsIndexFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Private for the same reason as the index factory; created through SwitchingProvider id
         * 1.
         */
        public final class MapOfDispatchFormsDetailFragmentSubcomponentFactory implements AndroidInjector.Factory {
            private MapOfDispatchFormsDetailFragmentSubcomponentFactory() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                return create((MapOfDispatchFormsDetailFragment) instance);
            }

            public MapOfDispatchFormsModule_ContributeMapOfDispatchFormsDetailFragment$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsDetailFragmentSubcomponent create(MapOfDispatchFormsDetailFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new MapOfDispatchFormsDetailFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Inner, not static, so get() can reach the factory classes and
         * mapOfDispatchFormsViewModel() of the enclosing activity subcomponent.
         */
        public final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Fixed at construction and never changed, so a given provider always yields the same
             * kind of object.
             */
            public final int id;

            public SwitchingProvider(int id) {
                this.id = id;
            }

            @Override
            public T get() {
                // The id picks what get() builds: 0 gives a new index fragment factory, 1 a new
                // detail fragment factory, 2 the view model from mapOfDispatchFormsViewModel().
                // Each call to get() runs the matching branch again, so ids 0 and 1 never hand out
                // the same factory twice.
                switch (id) {
                    case 0:  {
                        return (T) new MapOfDispatchFormsIndexFragmentSubcomponentFactory();
                    }

                    case 1:  {
                        return (T) new MapOfDispatchFormsDetailFragmentSubcomponentFactory();
                    }

                    case 2:  {
                        return (T) mapOfDispatchFormsViewModel();
                    }

                    // Only ids 0, 1 and 2 are handled; a provider built with any other id fails
                    // here with an AssertionError on its first get(), not when it is constructed.
                    // Adding a case means keeping the ids in step wherever providers are created.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    public final class SignUpRequestActivitySubcomponentImpl implements ActivityBindingModule_SignUpRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignUpRequestActivitySubcomponent {
        private SignUpRequestActivitySubcomponentImpl(SignUpRequestActivity activity) {

        }

        @Override
        public void inject(SignUpRequestActivity activity) {
            injectSignUpRequestActivity(activity);
        }

        public final SignUpRequestActivity injectSignUpRequestActivity(SignUpRequestActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            SignUpRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    public final class UnassignedActivitySubcomponentImpl implements ActivityBindingModule_UnassignedActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$UnassignedActivitySubcomponent {
        private UnassignedActivitySubcomponentImpl(UnassignedActivity activity) {

        }

        @Override
        public void inject(UnassignedActivity activity) {
            injectUnassignedActivity(activity);
        }

        public final UnassignedActivity injectUnassignedActivity(UnassignedActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            // UnassignedActivity gets the dispatching injector twice: first into the field it
            // inherits from DaggerAppCompatActivity, then into its own field. The two come from
            // separate calls to dispatchingAndroidInjectorOfObject().
            UnassignedActivity_MembersInjector.injectAndroidInjector_(instance, dispatchingAndroidInjectorOfObject());
            UnassignedActivity_MembersInjector.injectCheckAssignmentUseCase(instance, checkAssignmentUseCase());
            UnassignedActivity_MembersInjector.injectHttpUrls(instance, httpUrls());
            UnassignedActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    public final class AssignmentRequestActivitySubcomponentImpl implements ActivityBindingModule_AssignmentRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentRequestActivitySubcomponent {
        private AssignmentRequestActivitySubcomponentImpl(AssignmentRequestActivity activity) {

        }

        @Override
        public void inject(AssignmentRequestActivity activity) {
            injectAssignmentRequestActivity(activity);
        }

        public final AssignmentRequestActivity injectAssignmentRequestActivity(AssignmentRequestActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AssignmentRequestActivity_MembersInjector.injectFormsRepository(instance, formsRepository());
            return instance;
        }
    }

    /**
     * Turns a SigningUpActivity into its subcomponent. The untyped create(Object) casts and
     * delegates to the typed create.
     */
    public final class SigningUpActivitySubcomponentFactory implements AndroidInjector.Factory {
        private SigningUpActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((SigningUpActivity) instance);
        }

        public ActivityBindingModule_SigningUpActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SigningUpActivitySubcomponent create(SigningUpActivity activity) {
            // A null activity fails here with NullPointerException instead of yielding an injector
            // for nothing.
            Preconditions.checkNotNull(activity);
            return new SigningUpActivitySubcomponentImpl(activity);
        }
    }

    public final class WebAuthActivitySubcomponentFactory implements AndroidInjector.Factory {
        private WebAuthActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((WebAuthActivity) instance);
        }

        public ActivityBindingModule_WebAuthActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$WebAuthActivitySubcomponent create(WebAuthActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WebAuthActivitySubcomponentImpl(activity);
        }
    }

    public final class UnassignedActivitySubcomponentFactory implements AndroidInjector.Factory {
        private UnassignedActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((UnassignedActivity) instance);
        }

        public ActivityBindingModule_UnassignedActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$UnassignedActivitySubcomponent create(UnassignedActivity activity) {
            Preconditions.checkNotNull(activity);
            return new UnassignedActivitySubcomponentImpl(activity);
        }
    }

    public final class SignUpRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
        private SignUpRequestActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((SignUpRequestActivity) instance);
        }

        public ActivityBindingModule_SignUpRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$SignUpRequestActivitySubcomponent create(SignUpRequestActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SignUpRequestActivitySubcomponentImpl(activity);
        }
    }

    public final class AssignmentWithSsoResponseActivitySubcomponentFactory implements AndroidInjector.Factory {
        private AssignmentWithSsoResponseActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((AssignmentWithSsoResponseActivity) instance);
        }

        public ActivityBindingModule_AssignmentWithSsoResponseActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoResponseActivitySubcomponent create(AssignmentWithSsoResponseActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AssignmentWithSsoResponseActivitySubcomponentImpl(activity);
        }
    }

    public final class AssignmentWithSsoRequestActivitySubcomponentFactory implements AndroidInjector.Factory {
        private AssignmentWithSsoRequestActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((AssignmentWithSsoRequestActivity) instance);
        }

        public ActivityBindingModule_AssignmentWithSsoRequestActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$AssignmentWithSsoRequestActivitySubcomponent create(AssignmentWithSsoRequestActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AssignmentWithSsoRequestActivitySubcomponentImpl(activity);
        }
    }

    public final class MapOfDispatchFormsActivitySubcomponentFactory implements AndroidInjector.Factory {
        private MapOfDispatchFormsActivitySubcomponentFactory() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            return create((MapOfDispatchFormsActivity) instance);
        }

        public ActivityBindingModule_MapOfDispatchFormsActivity$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease$MapOfDispatchFormsActivitySubcomponent create(MapOfDispatchFormsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new MapOfDispatchFormsActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Only way to make the component from outside: the constructor is reached through create(),
     * which rejects a null application first.
     */
    public static final class Factory implements AppComponent.Factory {
        private Factory() {
        }

        @Override
        public AppComponent create(FormsApplication application) {
            // Fails with NullPointerException before construction, so application is never null in
            // a built component.
            Preconditions.checkNotNull(application);
            return new DaggerAppComponent(application);
        }
    }
}
