/*
 * Shows one parking lot. Its id, name and coordinates come from the launch parameters. The map is
 * centred on the lot with a P marker, and the address, pricing text, seat counts and opening hours
 * are filled in from the park-info request. The MapView is given each lifecycle call it needs:
 * onCreate in initViews, then onResume, onPause, onSaveInstanceState and onDestroy. The buttons
 * start navigation from the last saved location, open the lot's list page, or open an error
 * report, and each passes the lot fields on in a Bundle. initViews also starts LocationService.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.IndexParkBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.service.LocationService;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : 停车场点击后展示的详情页面
 */
public class ParkingDetailActivty extends BaseActivity{
    /**
     * Bound by ParkingDetailActivty_ViewBinding; these fields are valid only between binding and
     * unbind.
     */
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.mapview)
    MapView mMapview;
    @BindView(R.id.tv_lot_name)
    TextView mTvLotName;
    @BindView(R.id.tv_lot_count)
    TextView mTvLotCount;
    @BindView(R.id.tv_lot_time)
    TextView mTvLotTime;
    @BindView(R.id.tv_lot_navi)
    SuperTextView mTvLotNavi;
    @BindView(R.id.tv_lot_detail)
    SuperTextView mTvLotDetail;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    @BindView(R.id.tv_fankui)
    SuperTextView mTvFankui;
    @BindView(R.id.layout_info)
    RelativeLayout mLayoutInfo;
    @BindView(R.id.pricing_desc)
    TextView mPricingDesc;


    /**
     * All five fields are filled in initParams and read by the map setup, the request and the
     * click handlers.
     */
    private Context mContext;
    private String mPark_id;
    private String mPark_name;
    /**
     * Bundle.getDouble returns 0.0 for a missing key, so a launch without coordinates centres the
     * map and marker at 0,0.
     */
    private double mPark_latitude;
    private double mPark_longitude;

    /**
     * 地图，定位资源
     */
    private AMap aMap;
    /**
     * Used both for the first zoomTo and for the animated move to the lot, so the zoom does not
     * change when the camera recentres.
     */
    private static final int MAP_ZOOM_LEVEL = 16;
    /**
     * Decoded in initViews before addMarker runs, because addMarker builds the marker icon from
     * this bitmap.
     */
    private Bitmap mMarkP;// p图标

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_detail_activty;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        mPark_id = params.getString("park_id");
        mPark_name =params.getString("park_name");
        mPark_latitude = params.getDouble("park_latitude");
        mPark_longitude = params.getDouble("park_longitude");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // MapView.onCreate must run before getMap so the map has its state, including any saved
        // state after recreation.
        mMapview.onCreate(savedInstanceState);
        // The map object is fetched only once, because it stays set until onDestroy clears it.
        if (aMap == null) {
            aMap = mMapview.getMap();
        }
        // 地图比例尺
        aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setGestureScaleByMapCenter(true); //设置以地图中心为缩放中心
        //设置地图中心为停车场
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mPark_latitude, mPark_longitude), MAP_ZOOM_LEVEL);
        // Animates from the current camera to the lot's coordinates at the same zoom level.
        aMap.animateCamera(mCameraUpdate);
        // 定位/停车场P图资源读取
        mMarkP = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_p);
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(mPark_name);
        //启动定位服务
        startService(new Intent(mContext,LocationService.class));
        //添加停车场图标
        addMarker();
    }

    /**
     * 向地图上添加Marker
     */
    private void addMarker() {
        // The marker sits above lower layers with zIndex 10, cannot be dragged, and is made
        // unclickable right after it is added.
        aMap.addMarker(new MarkerOptions()
                .zIndex(10)
                .title("")
                .draggable(false)
                .position(new LatLng(mPark_latitude, mPark_longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(mMarkP))).setClickable(false);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Starts the park-info request for the id read in initParams.
        getDetail(mPark_id);
    }

    /**
     * 方法必须重写 地图生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map is resumed after the activity so its rendering follows the activity lifecycle.
        mMapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check allows for the bound view having already been cleared; aMap is dropped
        // with the destroyed map so it is not used again.
        if (mMapview != null) {
            mMapview.onDestroy();
            aMap = null;
        }
    }

    private void getDetail(String mPark_id) {
        // The user id and token come from CApp; the request runs on an IO thread and the reply is
        // handled on the main thread.
        RetrofitHelper.jsonApi().getParkInfoIndex(CApp.getUserId_2(),CApp.getUserToken(),mPark_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<IndexParkBean>() {
                    @Override
                    protected void onSuc(String code, IndexParkBean bean) {
                        mTvAddress.setText(bean.getPark_info().getAddress());
                        // TextUtils.isEmpty is true for both null and "", so either one shows the
                        // placeholder text instead of a blank pricing field.
                        if (TextUtils.isEmpty(bean.getPark_info().getPricing_desc())){
                            mPricingDesc.setText("收费细节即将公布");
                        }else {
                            mPricingDesc.setText(bean.getPark_info().getPricing_desc());
                        }
                        mTvLotName.setText(bean.getPark_info().getPark_name());
                        // %s takes the values as they are, so a surplus of 12 and a total of 50
                        // show as "车位：12/50".
                        mTvLotCount.setText(String.format("车位：%s/%s",bean.getPark_info().getSeat_surplus(),bean.getPark_info().getSeat_all()));
                        mTvLotTime.setText(String.format("营业时间：%s",bean.getPark_info().getOpen_time()));
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.tv_lot_navi, R.id.tv_lot_detail, R.id.tv_fankui})
    public void onClick(View view) {
        // A new Bundle is made for each click, and only the case that matches puts its keys in it.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_lot_navi:
                // 以最近保存的定位为起点，停车场为终点
                String mLatestLatitude = (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00");
                String mLatestLongitude = (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00");
                mBundle.putDouble("beginLan", Double.valueOf(mLatestLatitude));
                mBundle.putDouble("beginLong", Double.valueOf(mLatestLongitude));
                mBundle.putDouble("endLan", mPark_latitude);
                mBundle.putDouble("endLong", mPark_longitude);
                // NaviMapActivity gets the saved location as the start (beginLan/beginLong) and
                // the lot as the end (endLan/endLong).
                startActivity(NaviMapActivity.class,mBundle);
                break;
            case R.id.tv_lot_detail:
                // The list page gets both the lot id and its name.
                mBundle.putString("park_id", mPark_id);
                mBundle.putString("park_name",mPark_name);
                startActivity(ParkingListActivity.class, mBundle);
                break;
            case R.id.tv_fankui:
                // The error report gets only the lot id.
                mBundle.putString("park_id", mPark_id);
                startActivity(ParkingInfoErrorActivity.class, mBundle);
                break;
        }
    }

}
