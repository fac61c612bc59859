// Stand-in for AMap navigation's AMapModelCross (com.amap.api.navi.model), the 3D junction picture: the navigation engine is
// native and does not run on this JVM, so nothing produces one; the type exists because the app's
// listener methods take it.
package com.amap.api.navi.model;

public class AMapModelCross {
}
