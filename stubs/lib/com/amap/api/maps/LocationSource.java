// Stand-in for the AMap 3D map SDK (host service, not served): a source of my-location fixes the map asks for when its location layer is on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
