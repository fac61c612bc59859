// Stand-in for AMap navigation's AMapNaviRouteNotifyData (com.amap.api.navi.model), a notice about the route (closures, reroutes): the navigation engine is
// native and does not run on this JVM, so nothing produces one; the type exists because the app's
// listener methods take it.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
