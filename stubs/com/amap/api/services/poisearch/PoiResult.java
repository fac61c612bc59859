// Stand-in for AMap search's PoiResult (com.amap.api.services.poisearch): AMap's POI server can't be
// reached, so the PoiSearch stand-in answers with this page of places from its local list.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

    private final PoiSearch.Query mQuery;
    private final ArrayList<PoiItem> mPois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        mQuery = query;
        mPois = pois;
    }

    /**
     * The query this answers: the same object that was searched.
     */
    public PoiSearch.Query getQuery() {
        return mQuery;
    }

    public ArrayList<PoiItem> getPois() {
        return mPois;
    }
}
