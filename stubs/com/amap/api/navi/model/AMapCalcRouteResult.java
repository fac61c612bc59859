// Stand-in for AMap navigation's route-calculation result (com.amap.api.navi.model): the navigation
// engine is native and does not run on this JVM; the AMapNavi stand-in reports with this whether a
// route was made and its id.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {

    private final int[] mRouteIds;

    public AMapCalcRouteResult(int[] routeIds) {
        mRouteIds = routeIds;
    }
}
