package com.belsarix.androidx.forms.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the push registration id of this device, sent to the server with each request.
 */
public final class GcmRegistration {
    private static final String PREFERENCES_NAME = "gcm_registration";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private GcmRegistration() {
    }

    /**
     * @return the registration id, or null when the device is not registered
     */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString(KEY_REGISTRATION_ID, null);
    }

    public static boolean isRegistered(Context context) {
        return !TextUtils.isEmpty(getRegistrationID(context));
    }

    public static void storeRegistrationID(Context context, String registrationId) {
        preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
