/*
 * Supplies the ResourceManager straight from the AppModule singleton and rejects a null value.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.data.resources.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideResourceManagerFactory implements Factory<ResourceManager> {
  @Override
  public ResourceManager get() {
    return provideResourceManager();
  }

  public static ResourceManager provideResourceManager() {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideResourceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
