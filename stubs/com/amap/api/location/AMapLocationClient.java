// Stand-in for AMap's location client (com.amap.api.location): AMap's positioning needs its device
// libraries and servers, so this one hands on to Android's LocationManager (the host's device). It asks
// the GPS and network providers that exist for updates, reports the last known location at once, and
// turns each android.location.Location into an AMapLocation given to the listener on the main thread.
// The constructor declares no checked exception: the app calls it outside any try.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean isStarted;
    /**
     * Raised by every start and stop, so that a fix still on its way from an earlier start is dropped.
     */
    private int mSession;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location, mSession);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void startLocation() {
        if (isStarted || mLocationManager == null) {
            return;
        }
        isStarted = true;
        final int session = ++mSession;
        Location last = null;
        // Without location permission, the SecurityException is swallowed here, so the listener
        // hears nothing at all; AMap's client instead hands the listener an AMapLocation whose
        // error code is nonzero.
        try {
            List<String> providers = mLocationManager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (!providers.contains(provider)) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0f, mProviderListener,
                        Looper.getMainLooper());
                Location known = mLocationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            // 没有定位权限：收不到位置
            e.printStackTrace();
        }
        if (last != null) {
            final Location lastKnown = last;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFix(lastKnown, session);
                }
            });
        }
    }

    public void stopLocation() {
        removeUpdates();
        mSession++;
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void removeUpdates() {
        if (isStarted) {
            isStarted = false;
            mLocationManager.removeUpdates(mProviderListener);
        }
    }

    private void onFix(Location location, int session) {
        if (!isStarted || session != mSession || location == null) {
            return;
        }
        if (mOption.isOnceLocation()) {
            // 单次定位：第一个位置之后不再更新
            removeUpdates();
        }
        resolveCity(new AMapLocation(location), session);
    }

    /**
     * Fills the city from a Geocoder if one answers, then delivers the location on the main thread.
     */
    private void resolveCity(final AMapLocation location, final int session) {
        if (!Geocoder.isPresent()) {
            deliver(location, session, null);
            return;
        }
        final Geocoder geocoder = new Geocoder(mContext, Locale.CHINA);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(location, session, addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(location, session, null);
                }
            });
        } else {
            new Thread() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    deliver(location, session, addresses);
                }
            }.start();
        }
    }

    private void deliver(final AMapLocation location, final int session, final List<Address> addresses) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // 直辖市的地址可能没有 locality，用省级名称
                    location.setCity(!TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getAdminArea());
                }
                if (session == mSession && mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }
}
