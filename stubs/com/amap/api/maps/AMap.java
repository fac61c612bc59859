// Stand-in for AMap's map controller (com.amap.api.maps): the real one drives a native renderer that
// does not load on this JVM. This one holds what the app gives it (markers, camera position, my-location
// style, listeners) and calls the app's listeners back when the map's state changes: a camera move
// reports the new CameraPosition, and with my-location enabled each fix from Android's LocationManager
// (through the location stand-in) reaches the my-location listener. Nothing is drawn, so a marker is
// clicked through performMarkerClick.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private static final float MIN_ZOOM_LEVEL = 3f;
    private static final float MAX_ZOOM_LEVEL = 20f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 10f);
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private AMapLocationClient mLocationClient;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMyLocationChangeListener mOnMyLocationChangeListener;
    private OnCameraChangeListener mOnCameraChangeListener;

    AMap(Context context) {
        mContext = context;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * The markers on the map now, in the order they were added (removed ones are gone).
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Marker marker : mMarkers) {
            if (!marker.isRemoved()) {
                markers.add(marker);
            }
        }
        mMarkers.retainAll(markers);
        return markers;
    }

    /**
     * What a tap on the marker does: the marker-click listener gets it if the marker is on this map
     * and clickable. Returns the listener's answer, false if nobody handled the click.
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || marker.isRemoved() || !marker.isClickable() || !mMarkers.contains(marker)
                || mOnMarkerClickListener == null) {
            return false;
        }
        return mOnMarkerClickListener.onMarkerClick(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Without a renderer there is no animation: the camera goes straight to its end position.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    /**
     * The new position holds at once; the camera-change listener hears of it on the main thread, as
     * the map reports a move once it has been made.
     */
    private void changeCamera(CameraUpdate update) {
        final CameraPosition position = update.applyTo(mCameraPosition, MIN_ZOOM_LEVEL, MAX_ZOOM_LEVEL);
        if (position.equals(mCameraPosition)) {
            return;
        }
        mCameraPosition = position;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = mOnCameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            mMyLocationStyle = style;
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mOnMyLocationChangeListener = listener;
    }

    /**
     * true starts the location layer: fixes come from Android's LocationManager at the style's interval.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(mMyLocationStyle.getInterval());
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (mOnMyLocationChangeListener != null) {
                        mOnMyLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
            mLocationClient.startLocation();
        } else if (!enabled && mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Called by MapView.onDestroy: the location layer stops and no pending callback reaches the app.
     */
    void destroy() {
        setMyLocationEnabled(false);
        mHandler.removeCallbacksAndMessages(null);
    }
}
