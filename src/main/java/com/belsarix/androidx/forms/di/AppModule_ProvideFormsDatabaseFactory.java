/*
 * Creates the FormsDatabase by passing the FormsApplication from its provider to AppModule, and
 * rejects a null database.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.source.database.FormsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFormsDatabaseFactory implements Factory<FormsDatabase> {
  private final Provider<FormsApplication> formsApplicationProvider;

  public AppModule_ProvideFormsDatabaseFactory(Provider<FormsApplication> formsApplicationProvider) {
    this.formsApplicationProvider = formsApplicationProvider;
  }

  @Override
  public FormsDatabase get() {
    // Nothing is cached here, so each get() fetches the application and calls the module method
    // again.
    return provideFormsDatabase(formsApplicationProvider.get());
  }

  // Static form for callers that already hold the application; it throws NullPointerException if
  // the module returns null.
  public static FormsDatabase provideFormsDatabase(FormsApplication app) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideFormsDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
