/*
 * Produces the HttpUrls by handing the FormsApplication from its provider to AppModule, and
 * rejects a null result.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.network.HttpUrls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideHttpUrlsFactory implements Factory<HttpUrls> {
  private final Provider<FormsApplication> formsApplicationProvider;

  public AppModule_ProvideHttpUrlsFactory(Provider<FormsApplication> formsApplicationProvider) {
    this.formsApplicationProvider = formsApplicationProvider;
  }

  @Override
  public HttpUrls get() {
    // Each call fetches the application again and asks the module again, because this factory
    // keeps no instance.
    return provideHttpUrls(formsApplicationProvider.get());
  }

  // Static form for callers that already hold the application; a null result from the module
  // raises NullPointerException.
  public static HttpUrls provideHttpUrls(FormsApplication app) {
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideHttpUrls(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
