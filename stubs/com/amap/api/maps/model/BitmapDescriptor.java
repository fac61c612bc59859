// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model): an icon for the map, which the
// native renderer would draw; it does not load on this JVM, so the icon is only held.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }
}
