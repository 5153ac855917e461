/*
 * Reports whether a form model's dependent resources are present now, by passing its resource
 * identifiers and its context to the repository.
 */
package com.belsarix.androidx.forms.ui.navigation.templates;

import com.belsarix.androidx.forms.data.source.FormsRepository;

public final class FormModelKt {
  public static boolean hasResourcesAvailableNow(FormModel $this, FormsRepository formsRepository) {
    return formsRepository.areDependentResourcesAvailable($this.getDependentResourceIdentifiers(), $this.getContext());
  }
}
