// Stand-in for AMap's CameraUpdate (com.amap.api.maps): the real one is handed to the native
// renderer, which does not load on this JVM; this one says how it changes the camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;
    private final float mZoomBy;

    /**
     * @param target new centre, or null to keep the current one
     * @param zoom   new zoom level, or null to keep the current one (then zoomBy is added)
     */
    CameraUpdate(LatLng target, Float zoom, float zoomBy) {
        mTarget = target;
        mZoom = zoom;
        mZoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current, float minZoom, float maxZoom) {
        LatLng target = mTarget != null ? mTarget : current.target;
        float zoom = mZoom != null ? mZoom : current.zoom + mZoomBy;
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        return new CameraPosition(target, zoom);
    }
}
