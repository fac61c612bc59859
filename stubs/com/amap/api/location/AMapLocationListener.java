// Stand-in for AMap's location listener (com.amap.api.location): the location SDK is replaced by one
// that hands on to Android's LocationManager, so its fixes reach the app through this interface.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
