/*
 * Stand-in for play-services-location's LocationRequest: the interval, fastest interval and priority of a request.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    /** Unset (negative): a sixth of the interval. */
    private long fastestInterval = -1L;
    /** Balanced power accuracy until set. */
    private int priority = 102;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval < 0 ? interval / 6 : fastestInterval;
    }

    public int getPriority() {
        return priority;
    }
}
