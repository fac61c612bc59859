// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model), whose SDK cannot run on this JVM:
// holds how the my-location dot would look; the AMap stand-in reads the update interval from it.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor mIcon;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private float mStrokeWidth;
    private long mInterval = 2000;
    private boolean isShowMyLocation = true;
    private int mMyLocationType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    /**
     * @param interval milliseconds between two location updates
     */
    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        isShowMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
