/*
 * Stand-in for play-services-location's LocationCallback: receives the fixes and availability changes of a request.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult result);

    public abstract void onLocationAvailability(LocationAvailability availability);
}
