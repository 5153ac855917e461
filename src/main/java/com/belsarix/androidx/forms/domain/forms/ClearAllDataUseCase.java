/*
 * Wipes all stored data through the repository, running on the repository's transaction scheduler,
 * which the constructor hands to the base use case.
 */
package com.belsarix.androidx.forms.domain.forms;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.data.source.FormsRepository;
import com.belsarix.androidx.forms.domain.UseCase;

import kotlin.Unit;

public final class ClearAllDataUseCase extends UseCase<Unit, Unit> {

    public final FormsApplication application;
    public final FormsRepository formsRepository;

    public ClearAllDataUseCase(FormsApplication application, FormsRepository formsRepository) {
        super(formsRepository.getTransactionScheduler());
        this.application = application;
        this.formsRepository = formsRepository;
    }

    /**
     * The application is passed in as the argument to clearAllData, and the result is always Unit.
     */
    @Override
    public Unit execute(Unit ignored) {
        formsRepository.clearAllData(application);
        return Unit.INSTANCE;
    }
}
