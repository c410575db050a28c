// Plain stand-in for Google Play services (com.google.android.gms), which can't be had here.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final List<Marker> mapMarkers;

    /**
     * mapMarkers is the owning map's list, which remove() takes this marker out of.
     */
    public Marker(LatLng position, List<Marker> mapMarkers) {
        this.position = position;
        this.mapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
