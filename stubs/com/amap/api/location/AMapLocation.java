// Stand-in for AMap's location result (com.amap.api.location): built from an android.location.Location
// that Android's LocationManager reported (AMap's own positioning cannot run here). errorCode 0 is put
// in the extras, as a successful fix carries it; the city comes from a Geocoder if one answered, else
// it stays empty.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    private String mCity = "";

    AMapLocation(Location location) {
        super(location);
        Bundle extras = location.getExtras() != null ? new Bundle(location.getExtras()) : new Bundle();
        extras.putInt("errorCode", 0);
        setExtras(extras);
    }

    void setCity(String city) {
        mCity = city != null ? city : "";
    }

    public int getErrorCode() {
        return getExtras().getInt("errorCode");
    }

    public String getCity() {
        return mCity;
    }

    /**
     * The city code is AMap's own; neither Android's location nor its Geocoder gives it, so it stays
     * empty.
     */
    public String getCityCode() {
        return "";
    }
}
