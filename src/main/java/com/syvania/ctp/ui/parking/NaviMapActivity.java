/*
 * Runs driving navigation between two coordinates passed in the launch bundle, using the AMap
 * navigation SDK. initParams reads the four doubles; initViews wires the navigation view and the
 * shared AMapNavi instance, with this activity and mTtsManager as listeners; doBusiness wraps the
 * coordinates into one-element start and end lists. When the SDK reports successful
 * initialization, onInitNaviSuccess requests a driving route from those lists, and
 * onCalculateRouteSuccess(int[]) then starts navigation. The activity forwards its onResume,
 * onPause and onDestroy to the navigation view.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseNaviActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径导航界面
 */

public class NaviMapActivity extends BaseNaviActivity {

    private Context mContext;
    private AMapNavi mAMapNavi;
    /**
     * Raw coordinates from the launch bundle; each falls back to 0 when its key is absent, so a
     * missing extra gives a point at latitude or longitude 0 rather than an error.
     */
    private double beginLan;
    private double beginLong;
    private double endLan;
    private double endLong;

    /**
     * 构造 导航参数
     */
    protected NaviLatLng mEndLatlng;
    protected NaviLatLng mStartLatlng;
    /**
     * After doBusiness these hold one point each, and onInitNaviSuccess passes them to
     * calculateDriveRoute, so doBusiness must run before the SDK reports initialization or the
     * request gets empty lists; each further doBusiness call appends another point.
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> mWayPointList;
    /**
     * Read only in onCalculateRouteSuccess(int[]) to choose real GPS navigation (1) over simulated
     * navigation (2); nothing here changes it.
     */
    private boolean isGps = true;//是否是真机


    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;


    /**
     *  初始化界面数据
     */
    @Override
    protected void initParams(Bundle paramsBundle ,Bundle savedInstanceState) {
        mContext = this;
        beginLan = paramsBundle.getDouble("beginLan", 0);
        beginLong = paramsBundle.getDouble("beginLong",0);
        endLan=paramsBundle.getDouble("endLan",0);
        endLong=paramsBundle.getDouble("endLong",0);
    }

     /**
       * 初始化 view
       */
    @Override
    protected void initViews(Bundle savedInstanceState) {
      try {
          //地图生命周期
          mAMapNaviView.onCreate(savedInstanceState);
          //使用AMapNavi纯导航接口实现导航功能请使用此方法
          mAMapNavi = AMapNavi.getInstance(getApplicationContext());
          // Registering this activity sends onInitNaviSuccess and the route callbacks below back
          // here.
          mAMapNavi.addAMapNaviListener(this);
          mAMapNavi.addAMapNaviListener(mTtsManager);
          mAMapNaviView.setAMapNaviViewListener(this);
          AMapNaviViewOptions viewOptions=new AMapNaviViewOptions();
          viewOptions.setAutoChangeZoom(true);
          viewOptions.setTrafficBarEnabled(false);
          viewOptions.setStartPointBitmap(null);
          viewOptions.setTilt(0);
          mAMapNaviView.setViewOptions(viewOptions);
      }catch (Exception e){
          e.printStackTrace();
      }
    }


    /**
     * 设置起终点坐标
     */
    @Override
    protected void doBusiness(Context mContext) {
        mEndLatlng=new NaviLatLng(endLan,endLong);
        mStartLatlng=new NaviLatLng(beginLan,beginLong);
        // Speed applied only when navigation runs in simulated mode, startNavi(2).
        mAMapNavi.setEmulatorNaviSpeed(75);
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }





    /**
     *  设置加载布局
     */
    @Override
    protected int setLayoutId()  {
        return R.layout.activity_navi_map;
    }




    /**
     * 生命周期回调
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The navigation view needs each activity lifecycle step forwarded to it, after the
        // activity's own super call.
        mAMapNaviView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            if(null != mAMapNaviView){
                mAMapNaviView.onDestroy();
            }
            // AMapNavi comes from getInstance, so navigation is stopped and that instance
            // destroyed here, after the view has been torn down.
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * 回调方法
     */
    @Override
    public boolean onNaviBackClick() {
        finish();
        return true;
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        if(isGps){
            // GPS 导航
            mAMapNavi.startNavi(1);
        }else{
            // 模拟导航
            mAMapNavi.startNavi(2);
        }
    }


    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // Stays 0 if strategyConvert throws, and the route is still requested with that value;
        // only the first of the five flags is true, the other four are false.
        int strategy=0;
        try {
            boolean isSetDrivingPath = true;
            boolean isSetNoAdver = false;
            boolean isSetMoney = false;
            boolean isSetHightWay = false;
            boolean isSetTrafficLight = false;
            strategy = mAMapNavi.strategyConvert(isSetDrivingPath, isSetNoAdver, isSetMoney, isSetHightWay, isSetTrafficLight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }
}
