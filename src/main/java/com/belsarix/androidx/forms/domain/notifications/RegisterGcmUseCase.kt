package com.belsarix.androidx.forms.domain.notifications

import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.domain.UseCase
import com.belsarix.androidx.forms.net.GcmRegistration
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Registers the device for push notifications once, keeping the id the push service hands out.
 * Returns whether the device is registered.
 */
class RegisterGcmUseCase(val application: FormsApplication) : UseCase<Unit, Boolean>(AppSchedulers.io()) {

    override fun execute(parameters: Unit): Boolean {
        if (GcmRegistration.isRegistered(application)) {
            return true
        }
        // Without a configured push service there is nothing to register with.
        if (FirebaseApp.getApps(application).isEmpty()) {
            FormsLog.logInfo("RegisterGcmUseCase", "no push service configured, not registering")
            return false
        }
        val registrationId = Tasks.await(FirebaseMessaging.getInstance().token)
        GcmRegistration.storeRegistrationID(application, registrationId)
        return GcmRegistration.isRegistered(application)
    }
}
