// Stand-in for AMap navigation's AMapNaviCameraInfo (com.amap.api.navi.model), a traffic camera on the route: the navigation engine is
// native and does not run on this JVM, so nothing produces one; the type exists because the app's
// listener methods take it.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
