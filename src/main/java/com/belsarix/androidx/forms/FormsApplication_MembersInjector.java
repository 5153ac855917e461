package com.belsarix.androidx.forms;

import com.belsarix.androidx.forms.data.resources.ResourceManager;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.di.AppWorkerFactory;
import com.belsarix.androidx.forms.domain.forms.ClearAllDataUseCase;

/**
 * Dagger members injector. Each method assigns the field directly, so these fields must stay
 * non-private and non-final. Each call overwrites any earlier value, and a null argument is stored
 * as is.
 */
public final class FormsApplication_MembersInjector {
  public static void injectWorkerFactory(FormsApplication instance,
      AppWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectClearAllDataUseCase(FormsApplication instance,
      ClearAllDataUseCase clearAllDataUseCase) {
    instance.clearAllDataUseCase = clearAllDataUseCase;
  }

  public static void injectFormsRepository(FormsApplication instance,
      FormsRepository formsRepository) {
    instance.formsRepository = formsRepository;
  }

  public static void injectResourceManager(FormsApplication instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
