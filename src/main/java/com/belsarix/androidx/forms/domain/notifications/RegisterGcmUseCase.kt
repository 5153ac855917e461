package com.belsarix.androidx.forms.domain.notifications

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.domain.UseCase
import com.belsarix.androidx.forms.net.GcmRegistration
import com.belsarix.androidx.forms.rx.AppSchedulers
import java.util.UUID

/**
 * Registers the device for push notifications once, keeping the id the push service hands out.
 * The push service is a stand-in (see README): it hands out a new random registration id.
 * Returns whether the device is registered.
 */
class RegisterGcmUseCase(val application: FormsApplication) : UseCase<Unit, Boolean>(AppSchedulers.io()) {

    override fun execute(parameters: Unit): Boolean {
        if (!GcmRegistration.isRegistered(application)) {
            GcmRegistration.storeRegistrationID(application, UUID.randomUUID().toString())
        }
        return GcmRegistration.isRegistered(application)
    }
}
