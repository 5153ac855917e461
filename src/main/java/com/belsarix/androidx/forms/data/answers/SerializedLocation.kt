package com.belsarix.androidx.forms.data.answers

import android.location.Location
import com.squareup.moshi.JsonClass

/**
 * Serializable version of [Location].
 */
@JsonClass(generateAdapter = true)
data class SerializedLocation(val provider: String, val longitude: Double, val latitude: Double, val accuracy: Float) {
  companion object {
    /**
     * Convert an instance of [Location] to an instance of [SerializedLocation]
     */
    fun fromLocation(location: Location) = SerializedLocation(
      location.provider.orEmpty(),
      location.longitude,
      location.latitude,
      location.accuracy
    )
  }

  /**
   * Convert to an instance of [Location]
   */
  fun toLocation(): Location =
    Location(provider).also {
      it.longitude = longitude
      it.latitude = latitude
      // A zero accuracy is left unset, so the Location reports no accuracy. A Location without
      // accuracy reads 0.0 in fromLocation, so this round-trips.
      if (accuracy != 0.0f) {
        it.accuracy = accuracy
      }
    }
}
