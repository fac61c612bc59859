// Stand-in for AMap's MarkerOptions (com.amap.api.maps.model), whose SDK cannot run on this JVM:
// holds what the app sets for a marker.
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;
    private float mZIndex;
    private boolean isDraggable;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    LatLng getPosition() {
        return mPosition;
    }
}
