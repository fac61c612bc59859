// Stand-in for AMap navigation view's listener (com.amap.api.navi): the view is native and does not
// run on this JVM. The AMapNaviView stand-in calls onNaviBackClick from its back button; the map type
// and show mode never change without a renderer.
package com.amap.api.navi;

public interface AMapNaviViewListener {

    boolean onNaviBackClick();

    void onMapTypeChanged(int mapType);

    void onNaviViewShowMode(int showMode);
}
