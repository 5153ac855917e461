package com.belsarix.androidx.forms.ui.navigation.dispatches.map

import android.location.Location
import androidx.fragment.app.Fragment
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.util.Utils
import com.belsarix.androidx.forms.util.ignore

// What the map's list and its detail share: a dispatch whose form has a range opens only within it.

private const val METRES_PER_FOOT = 0.3048f

/** Whether [current] lies within the form's geofence; a form without one is always in range. */
internal fun isInRange(geolocation: RootQuestion.Geolocation?, current: Location?): Boolean {
    val geofence = geolocation as? RootQuestion.Geolocation.WithGeofence ?: return true
    val target = geolocation.location ?: return false
    val distanceInMetres = current?.distanceTo(target) ?: return false
    val rangeInMetres = when (geofence.unit) {
        RootQuestion.RangeUnit.METRES -> geofence.range
        RootQuestion.RangeUnit.FEET -> geofence.range * METRES_PER_FOOT
    }
    return distanceInMetres <= rangeInMetres
}

/** A dialog says the dispatch is out of range. */
internal fun Fragment.sayOutOfRange() {
    // Skip when detached or the activity is finishing.
    val activity = activity.takeIf { isAdded && !(it?.isFinishing ?: false) } ?: return
    Utils.getAlertDialogBuilder(activity).apply {
        setTitle(R.string.DialogOutOfServiceRangeTitle)
        setIcon(android.R.drawable.ic_dialog_alert)
        setMessage(R.string.DialogOutOfServiceRangeMessage)
        setCancelable(true)
        setNeutralButton(android.R.string.ok) { _, _ -> this@sayOutOfRange.ignore() }
        show()
    }
}
