// Stand-in for AMap's Marker (com.amap.api.maps.model): the native renderer that draws markers does
// not load on this JVM, so a marker holds its options, position and the app's object, and the AMap
// stand-in keeps it until it is removed.
package com.amap.api.maps.model;

public class Marker {

    private final MarkerOptions mOptions;
    private Object mObject;
    private boolean isClickable = true;
    private boolean isRemoved;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void remove() {
        isRemoved = true;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
