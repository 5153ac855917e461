/*
 * Builds the backend web service by asking the provider for a Retrofit and passing it to
 * AppModule, rejecting a null service.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.data.network.BelsaRixBackendWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBackendWebServiceFactory implements Factory<BelsaRixBackendWebService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideBackendWebServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BelsaRixBackendWebService get() {
    // This factory caches nothing, so every get() fetches a Retrofit and calls the module method
    // again.
    return provideBackendWebService(retrofitProvider.get());
  }

  // Static form that takes the Retrofit directly, so callers can skip the provider; a null result
  // from the module raises NullPointerException.
  public static BelsaRixBackendWebService provideBackendWebService(Retrofit retrofit) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideBackendWebService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
