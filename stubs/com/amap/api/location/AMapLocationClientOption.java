// Stand-in for AMap's location options (com.amap.api.location): AMap's positioning needs its device
// libraries and servers, so the client stand-in hands on to Android's LocationManager and reads the
// interval and once-location from here.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Hight_Accuracy (sic, as the app spells it) asks both the GPS and the network provider.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean isOnceLocation;
    private long mInterval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        isOnceLocation = onceLocation;
        return this;
    }

    /**
     * @param interval milliseconds between two fixes
     */
    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    boolean isOnceLocation() {
        return isOnceLocation;
    }

    long getInterval() {
        return mInterval;
    }
}
