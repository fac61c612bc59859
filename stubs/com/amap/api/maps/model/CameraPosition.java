// Stand-in for AMap's CameraPosition (com.amap.api.maps.model), whose SDK cannot run on this JVM:
// the centre and zoom level of the map's camera.
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraPosition)) {
            return false;
        }
        CameraPosition other = (CameraPosition) o;
        return Float.compare(zoom, other.zoom) == 0
                && (target == null ? other.target == null : target.equals(other.target));
    }

    @Override
    public int hashCode() {
        return (target == null ? 0 : target.hashCode()) * 31 + Float.valueOf(zoom).hashCode();
    }
}
