/*
 * Stand-in for play-services-maps' Marker: a marker kept in its map's list, with a tag.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final Collection<Marker> map;
    private Object tag;

    /** Made by GoogleMap.addMarker, which adds it to the map's markers. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.map = map;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "Marker " + title + " at " + position + (icon == null ? "" : " hue " + icon.hue);
    }
}
