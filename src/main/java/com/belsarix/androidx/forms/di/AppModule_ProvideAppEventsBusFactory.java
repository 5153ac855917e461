/*
 * Supplies the AppEventsBus from the AppModule singleton and rejects a null result.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.events.AppEventsBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppEventsBusFactory implements Factory<AppEventsBus> {
  @Override
  public AppEventsBus get() {
    return provideAppEventsBus();
  }

  public static AppEventsBus provideAppEventsBus() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get() never hands out null.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideAppEventsBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
