/*
 * Runs a background Android service that owns one AMap location client, which requests
 * high-accuracy fixes every 20 seconds. Each fix becomes a LocationEvent posted on the default
 * EventBus, and a fix with positive coordinates also updates the latest latitude and longitude
 * saved through SPUtil as six-decimal strings. initLocation creates the client lazily from either
 * onCreate or onStartCommand. onDestroy and stopService tear it down and null the field, so a
 * later start builds it again.
 */
package com.syvania.ctp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syvania.ctp.receiver.LocationEvent;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;

/**
 * 定位服务：初始化定位SDK客户端并发送定位结果
 */
public class LocationService extends Service {

    public static final int TYPE_CURRENT_ORDER = 1;                        //当前订单

    private AMapLocationClient locationClient = null;
    /**
     * Formats coordinates to exactly six decimals: 31.2304163 becomes 31.230416, using
     * DecimalFormat's default half-even rounding.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.000000");    //保留小数点后面位数

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            initLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request. START_STICKY asks the system to recreate the service after
        // it has been killed.
        initLocation();
        return START_STICKY;
    }

    private void initLocation() {
        try {
            // Only the first call builds and starts a client; later calls from onCreate or
            // onStartCommand find it non-null and do nothing.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);

                AMapLocationClientOption option = new AMapLocationClientOption();
                locationClient.setLocationListener(locationListener);                //设置定位监听
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
                option.setInterval(20 * 1000); //定位间隔20秒
                locationClient.setLocationOption(option);

                locationClient.startLocation();   //启动定位
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(@Nullable AMapLocation aMapLocation) {
            // A null callback is ignored and posts no event.
            if (aMapLocation != null) {
                try {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();     //纬经度

                    //定位结果放入事件中
                    LocationEvent event = new LocationEvent();

                    //定位成功与否的判断条件
                    if (latitude > 0 && longitude > 0) {
                        // Success means both coordinates are strictly positive. A fix at 0,0, or
                        // with any negative latitude or longitude, gets code 1 and no coordinates,
                        // and the saved values stay unchanged.
                        event.setCode(0);
                        event.setLatitude(latitude);
                        event.setLongitude(longitude);

                        //刷新并保存最新经纬度值
                        SPUtil.put(getApplicationContext(), "sp_latest_latitude", decimalFormat.format(latitude));     //格式保留6位小数
                        SPUtil.put(getApplicationContext(), "sp_latest_longitude", decimalFormat.format(longitude));

                    } else {
                        event.setCode(1);
                    }

                    // The event is posted for both outcomes, so subscribers must check the code
                    // before reading coordinates.
                    EventBus.getDefault().post(event);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors while building or posting the event appear as a short toast showing
                    // the exception message.
                    ToastUtil.showShort(getApplicationContext(), e.getMessage());
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 不需要绑定，返回null
        return null;
    }

    @Override
    public void onDestroy() {
        // The client is stopped, destroyed and cleared so a later start builds a new one instead of
        // reusing a stopped one.
        try {
            super.onDestroy();
            if (null != locationClient) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean stopService(Intent name) {
        // Location stops and the client is destroyed and cleared before the stop request is passed on.
        try {
            if (null != locationClient) {
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.stopService(name);
    }
}
