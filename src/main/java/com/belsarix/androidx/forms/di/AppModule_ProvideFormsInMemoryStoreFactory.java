/*
 * Supplies the FormsInMemoryStore from the AppModule singleton, needs no inputs, and rejects a
 * null store.
 */
package com.belsarix.androidx.forms.di;

import com.belsarix.androidx.forms.data.source.memory.FormsInMemoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideFormsInMemoryStoreFactory implements Factory<FormsInMemoryStore> {
  @Override
  public FormsInMemoryStore get() {
    return provideFormsInMemoryStore();
  }

  public static FormsInMemoryStore provideFormsInMemoryStore() {
    // If AppModule returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(AppModule.INSTANCE.provideFormsInMemoryStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
