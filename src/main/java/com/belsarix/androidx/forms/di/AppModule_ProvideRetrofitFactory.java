/*
 * Builds the Retrofit instance from two provided inputs, the FormsApplication and the
 * OkHttpClient, by delegating to AppModule and rejecting a null result.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<FormsApplication> formsApplicationProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public AppModule_ProvideRetrofitFactory(Provider<FormsApplication> formsApplicationProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.formsApplicationProvider = formsApplicationProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The application is fetched before the HTTP client, so any work those providers do runs in
    // that order; both are fetched again on each get().
    return provideRetrofit(formsApplicationProvider.get(), httpClientProvider.get());
  }

  // Static form that takes both inputs directly; it throws NullPointerException if the module
  // returns null.
  public static Retrofit provideRetrofit(FormsApplication app, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideRetrofit(app, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
