// Stand-in for the AMap 3D map SDK (host service, not served): a marker on the map.
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** the plain map draws no markers, so there is nothing to take off */
    public void remove() {
    }

    /** nor an info window to show */
    public void showInfoWindow() {
    }
}
