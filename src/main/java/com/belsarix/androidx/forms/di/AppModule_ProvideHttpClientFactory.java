/*
 * Produces the OkHttpClient by handing the FormsApplication from its provider to AppModule, and
 * checks that the client is not null.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<FormsApplication> formsApplicationProvider;

  public AppModule_ProvideHttpClientFactory(Provider<FormsApplication> formsApplicationProvider) {
    this.formsApplicationProvider = formsApplicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // There is no caching here, so every get() fetches the application and asks the module for a
    // client again.
    return provideHttpClient(formsApplicationProvider.get());
  }

  // Static form for callers that already hold the application; a null client from the module
  // raises NullPointerException.
  public static OkHttpClient provideHttpClient(FormsApplication app) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideHttpClient(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
