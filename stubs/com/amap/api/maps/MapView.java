// Stand-in for AMap's MapView (com.amap.api.maps): the real view renders through native libraries
// that do not load on this JVM, so this is a plain FrameLayout that draws nothing and holds the
// AMap the app talks to.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap mMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(getContext());
        }
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
            mMap = null;
        }
    }
}
