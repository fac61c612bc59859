// Stand-in for AMap search's PoiItem (com.amap.api.services.core): AMap's POI server can't be reached,
// so the PoiSearch stand-in makes these from the place list in places.json beside this file.
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final String mSnippet;
    private final String mTypeDes;
    private final String mProvinceName;
    private final String mCityName;
    private final String mAdName;
    private final LatLonPoint mLatLonPoint;

    public PoiItem(String title, String snippet, String typeDes, String provinceName, String cityName,
                   String adName, LatLonPoint latLonPoint) {
        mTitle = title;
        mSnippet = snippet;
        mTypeDes = typeDes;
        mProvinceName = provinceName;
        mCityName = cityName;
        mAdName = adName;
        mLatLonPoint = latLonPoint;
    }

    /**
     * The place's name.
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The place's address.
     */
    public String getSnippet() {
        return mSnippet;
    }

    /**
     * The place's category, one of the types a search can ask for (e.g. 交通设施服务).
     */
    public String getTypeDes() {
        return mTypeDes;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    /**
     * The district.
     */
    public String getAdName() {
        return mAdName;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }
}
