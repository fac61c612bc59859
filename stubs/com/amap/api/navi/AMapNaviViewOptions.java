// Stand-in for AMap navigation view's options (com.amap.api.navi): the navigation view is native and
// does not run on this JVM, so the options are only held.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {

    private boolean isAutoChangeZoom;
    private boolean isTrafficBarEnabled = true;
    private Bitmap mStartPointBitmap;
    private int mTilt;

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        isAutoChangeZoom = autoChangeZoom;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        isTrafficBarEnabled = enabled;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        mStartPointBitmap = bitmap;
    }

    public void setTilt(int tilt) {
        mTilt = tilt;
    }
}
