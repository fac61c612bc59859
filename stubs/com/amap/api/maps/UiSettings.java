// Stand-in for AMap's UiSettings (com.amap.api.maps): the map's own controls are not drawn on this
// JVM, so it only keeps what the app sets.
package com.amap.api.maps;

public class UiSettings {

    private boolean mZoomControlsEnabled = true;
    private boolean mMyLocationButtonEnabled;
    private boolean mGestureScaleByMapCenter;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        mGestureScaleByMapCenter = enabled;
    }
}
