/*
 * Root injector for FormsApplication, built by its nested Factory from the application instance.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<FormsApplication> {

  interface Factory extends AndroidInjector.Factory<FormsApplication> { }
}
