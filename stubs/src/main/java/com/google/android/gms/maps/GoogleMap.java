/*
 * Stand-in for play-services-maps' GoogleMap: draws nothing; keeps the markers, camera, map type and listeners set on it.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    final List<Marker> markers = new ArrayList<>();
    LatLng cameraTarget = new LatLng(0, 0);
    float cameraZoom = 2f;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    public final void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // This is only stored: no permission is checked and no location layer is shown, while the
        // library throws SecurityException without a location permission.
        myLocationEnabled = enabled;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Nothing is rendered, so the map counts as loaded at once: the callback runs on the main thread next. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
