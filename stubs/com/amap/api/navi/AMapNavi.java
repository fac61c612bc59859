// Stand-in for AMap's navigation engine (com.amap.api.navi): the real engine is native and does not
// run on this JVM. This one holds the listeners and route the app gives it and answers on the main
// thread: it reports onInitNaviSuccess once created, a drive route from the start through the way
// points to the end (straight legs; the strategy changes nothing here) with onCalculateRouteSuccess,
// and a started navigation through onGetNavigationText: the route's length at the start, and the
// arrival once the route's length has been driven at the emulator speed. Nothing is drawn.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapNavi {

    private static AMapNavi sInstance;
    private static int sLastRouteId;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> mListeners = new ArrayList<>();
    /**
     * km/h
     */
    private int mEmulatorNaviSpeed = 60;
    private List<NaviLatLng> mRoute;
    private final Runnable mArrival = new Runnable() {
        @Override
        public void run() {
            for (AMapNaviListener listener : listeners()) {
                listener.onGetNavigationText("已到达目的地附近，本次导航结束");
            }
        }
    };

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    private AMapNavi() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners()) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    private List<AMapNaviListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    /**
     * The five preferences are kept as bits of the strategy number.
     */
    public int strategyConvert(boolean drivingPath, boolean noAdver, boolean money, boolean highWay,
                               boolean trafficLight) {
        return (drivingPath ? 1 : 0) | (noAdver ? 2 : 0) | (money ? 4 : 0) | (highWay ? 8 : 0)
                | (trafficLight ? 16 : 0);
    }

    public void setEmulatorNaviSpeed(int speed) {
        mEmulatorNaviSpeed = speed;
    }

    public void calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                    int strategy) {
        final List<NaviLatLng> route = new ArrayList<>();
        if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
            route.add(from.get(0));
            if (wayPoints != null) {
                route.addAll(wayPoints);
            }
            route.add(to.get(0));
        }
        boolean valid = route.size() >= 2;
        for (NaviLatLng point : route) {
            valid &= point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
        }
        if (!valid) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    AMapCalcRouteResult result = new AMapCalcRouteResult(new int[0]);
                    for (AMapNaviListener listener : listeners()) {
                        listener.onCalculateRouteFailure(result);
                    }
                }
            });
            return;
        }
        mRoute = route;
        final int[] routeIds = {++sLastRouteId};
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapCalcRouteResult result = new AMapCalcRouteResult(routeIds);
                for (AMapNaviListener listener : listeners()) {
                    listener.onCalculateRouteSuccess(routeIds);
                    listener.onCalculateRouteSuccess(result);
                }
            }
        });
    }

    /**
     * @param naviType 1 GPS, 2 emulated; both follow the calculated route at the emulator speed here
     */
    public void startNavi(int naviType) {
        if (mRoute == null) {
            return;
        }
        stopNavi();
        final float meters = routeLength(mRoute);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String length = meters < 1000 ? String.format(Locale.CHINA, "%d米", Math.round(meters))
                        : String.format(Locale.CHINA, "%.1f公里", meters / 1000);
                for (AMapNaviListener listener : listeners()) {
                    listener.onGetNavigationText("开始导航，全程约" + length);
                }
            }
        });
        long millis = (long) (meters / (Math.max(mEmulatorNaviSpeed, 1) / 3.6f) * 1000);
        mHandler.postDelayed(mArrival, millis);
    }

    public void stopNavi() {
        mHandler.removeCallbacks(mArrival);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mRoute = null;
        synchronized (AMapNavi.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private static float routeLength(List<NaviLatLng> route) {
        float meters = 0;
        float[] result = new float[1];
        for (int i = 1; i < route.size(); i++) {
            NaviLatLng a = route.get(i - 1);
            NaviLatLng b = route.get(i);
            Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
            meters += result[0];
        }
        return meters;
    }
}
