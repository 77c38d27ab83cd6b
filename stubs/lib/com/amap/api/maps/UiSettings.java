// Stand-in for the AMap 3D map SDK (host service, not served): the map's switches (recorded only).
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;
    private boolean allGesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
    }
}
