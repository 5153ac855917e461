package com.belsarix.androidx.forms.ui.forms.viewers.location

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belsarix.androidx.forms.CurrentLocationTracker
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.presentation.util.LocationPermissionsUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.util.concurrent.TimeUnit

/**
 * While the viewer is started, asks for the device's location, as LocationQuestionController does, and hands each
 * fix to CurrentLocationTracker, which the viewers measure the distance from.
 */
internal class CurrentLocationUpdates(private val activity: Activity) : DefaultLifecycleObserver {

    private val client = FusedLocationProviderClient(activity)

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.locations.lastOrNull()?.let { CurrentLocationTracker.onNewLocationFix(it) }
        }

        override fun onLocationAvailability(availability: LocationAvailability) {}
    }

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        LocationPermissionsUtil.runWithPermission(activity, R.string.location_permission_rationale) {
            client.requestLocationUpdates(
                LocationRequest.create().setInterval(TimeUnit.SECONDS.toMillis(10))
                    .setFastestInterval(TimeUnit.SECONDS.toMillis(2)).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                callback, Looper.getMainLooper()
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        client.removeLocationUpdates(callback)
    }
}
