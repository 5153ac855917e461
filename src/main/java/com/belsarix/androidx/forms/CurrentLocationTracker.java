/*
 * Keeps one process-wide latest location fix, which can be read directly or observed through
 * LiveData. Each fix goes through onNewLocationFix. The first fix is accepted only if it is at
 * most ten minutes old. After that, a fix replaces the stored one only when its timestamp is
 * strictly later. Every accepted fix is stored in a volatile Option and also posted to the
 * LiveData.
 */
package com.belsarix.androidx.forms;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;
import arrow.core.Some;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class CurrentLocationTracker {
   public static final CurrentLocationTracker INSTANCE = new CurrentLocationTracker();
   /**
    * Set in the static block to ten minutes, so 600000 ms.
    */
   public static final long MAX_ACCEPTABLE_INITIAL_AGE_MS;
   /**
    * Volatile, so readers see the latest fix without taking the lock that writers hold.
    */
   public static volatile Option<? extends Location> lastLocation;
   public static final MutableLiveData<Location> liveLastLocation;

   public static Location currentLocation() {
      if (lastLocation.isEmpty()) {
         FormsLog.logWarning("CurrentLocationTracker", "currentLocation", "Can't provide location - background locator has not received a location update");
      }

      // Returns null while no fix has been accepted, so callers must handle null.
      return lastLocation.orNull();
   }

   public static LiveData<Location> currentLiveLocation() {
      return liveLastLocation;
   }

   /**
    * Synchronized, so the check-then-replace on lastLocation cannot interleave between two
    * incoming fixes.
    */
   public static final synchronized void onNewLocationFix(Location location) {
      if (location != null) {
         Option currentLastLocation = lastLocation;
         if (currentLastLocation instanceof None) {
            // Only accept a first fix that is not too old
            if (new Date().getTime() - location.getTime() <= MAX_ACCEPTABLE_INITIAL_AGE_MS) {
               lastLocation = OptionKt.some(location);
               // postValue delivers to observers on the main thread, so this may be called from a
               // background thread.
               liveLastLocation.postValue(location);
            }
         } else {
            if (!(currentLastLocation instanceof Some)) {
               throw new NoWhenBranchMatchedException();
            }

            // An older or equal-time fix, for example one arriving out of order, is ignored, so
            // the stored time never goes backwards.
            if (((Location)((Some)currentLastLocation).getT()).getTime() < location.getTime()) {
               lastLocation = OptionKt.some(location);
               liveLastLocation.postValue(location);
            }
         }
      }

   }

   static {
      TimeUnit minutes = TimeUnit.MINUTES;
      MAX_ACCEPTABLE_INITIAL_AGE_MS = minutes.toMillis(10L);
      lastLocation = OptionKt.none();
      liveLastLocation = new MutableLiveData<>();
   }
}
