// Stand-in for AMap navigation's listener (com.amap.api.navi): the navigation engine is native and
// does not run on this JVM. It holds the methods the app implements; the AMapNavi stand-in calls
// onInitNaviSuccess, the route results and onGetNavigationText, and nothing produces the others.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;

public interface AMapNaviListener {

    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteSuccess(AMapCalcRouteResult result);

    void onCalculateRouteFailure(AMapCalcRouteResult result);

    void onGetNavigationText(String text);

    void onPlayRing(int type);

    void onNaviRouteNotify(AMapNaviRouteNotifyData data);

    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);

    void showLaneInfo(AMapLaneInfo laneInfo);

    void showModeCross(AMapModelCross modelCross);

    void hideModeCross();

    void updateCameraInfo(AMapNaviCameraInfo[] infos);

    void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int status);
}
