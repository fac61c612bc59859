// Stand-in for AMap navigation's AMapLaneInfo (com.amap.api.navi.model), the lane layout at the next junction: the navigation engine is
// native and does not run on this JVM, so nothing produces one; the type exists because the app's
// listener methods take it.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
