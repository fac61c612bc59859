/*
 * Shows the home map screen, loads nearby parking lots and ground locks for wherever the camera
 * settles, and runs a background auto-unlock routine for the user's Bluetooth locks. When the
 * camera stops moving, getInfoData asks the server about its target and setValue redraws every
 * marker. Tapping a marker opens a popup chosen by the type of bean stored on it. For auto-unlock,
 * getUnlockList rebuilds the allow-list mAutoLockBeans and starts Bluetooth discovery. Each
 * BLE_FOUND event is looked up on the server and queued in searchedMacs, and AutoUnlockThread
 * sends an open command for the head entry once a second; BLE_NOTIFY results then advance or retry
 * the queue. The volatile isUnlocking flag allows only one command in flight, and isOffScreen
 * pauses dispatch while the screen is off.
 */
package com.syvania.ctp.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.syvania.ctp.CApp;
import com.syvania.ctp.CTP;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.AutoLockBean;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.CouponFirstInfoBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.entity.NearByOfflineBean;
import com.syvania.ctp.entity.OrderAddDeviceBean;
import com.syvania.ctp.entity.ParkPlanInfoBean;
import com.syvania.ctp.entity.SearchedMacBean;
import com.syvania.ctp.entity.UnLockBean;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.receiver.DialogStatusEvent;
import com.syvania.ctp.receiver.LocationEvent;
import com.syvania.ctp.service.LocationService;
import com.syvania.ctp.ui.parking.NaviMapActivity;
import com.syvania.ctp.ui.parking.OfflineLockActivity;
import com.syvania.ctp.ui.parking.OpenGateActivity;
import com.syvania.ctp.ui.parking.ParkingInfoErrorActivity;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.ui.parking.SearchActivity;
import com.syvania.ctp.ui.parking.UnLockingActivity;
import com.syvania.ctp.ui.parking.UnlockActivity;
import com.syvania.ctp.ui.person.AddCarActivity;
import com.syvania.ctp.ui.person.BindingActivity;
import com.syvania.ctp.ui.person.CouponReceiveActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.ui.person.CustomServiceActivity;
import com.syvania.ctp.ui.person.DepositRechargeDialog;
import com.syvania.ctp.ui.person.RechargeBalanceActivity;
import com.syvania.ctp.ui.person.RechargeDepositActivity;
import com.syvania.ctp.ui.person.SettingActivity;
import com.syvania.ctp.ui.person.UserInfoActivity;
import com.syvania.ctp.ui.person.UserMoneyActivity;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.CheckUpdateUtil;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.NotificationUtils;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakeMainLotWin;
import com.syvania.ctp.widget.TakeMainParkingWin;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own AMap listener for location fixes, map taps and marker taps. The marker
 * listener is set in initViews and again on every setValue.
 */
public class MainActivity extends BaseActivity implements AMap.OnMyLocationChangeListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener {
    /**
     * Zoom level used on start-up, on the first valid fix, on the refresh button and when jumping
     * to a search result.
     */
    private static final int MAP_ZOOM_LEVEL = 16;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_home_unlock)
    ImageView mIvHomeUnlock;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_exit)
    SuperTextView mTvExit;
    @BindView(R.id.tv_un_login)
    TextView mTvUnLogin;
    @BindView(R.id.iv_header_title)
    ImageView mIvHeaderTitle;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.iv_left_msg)
    ImageView mIvLeftMsg;
    @BindView(R.id.tv_unread_msg)
    TextView mTvUnreadMsg;
    @BindView(R.id.view_zoom_low)
    View mViewZoomLow;
    @BindView(R.id.view_zoom_high)
    View mViewZoomHigh;
    @BindView(R.id.iv_home_refresh)
    ImageView mIvHomeRefresh;
    @BindView(R.id.iv_home_online)
    ImageView mIvHomeOnline;
    @BindView(R.id.tv_main_search)
    TextView mTvMainSearch;
    /**
     * Its text is the prompt_desc of the last index response, and it is hidden when that text is
     * empty. Tapping it routes by prompt_type in onClick.
     */
    @BindView(R.id.tv_main_tips)
    SuperTextView mTvMainTips;
    @BindView(R.id.layout_record)
    LinearLayout mLayoutRecord;
    @BindView(R.id.layout_invite)
    LinearLayout mLayoutInvite;
    @BindView(R.id.layout_money)
    LinearLayout mLayoutMoney;
    @BindView(R.id.layout_offline_lock)
    LinearLayout mLayoutOfflineLock;
    @BindView(R.id.layout_binding)
    LinearLayout mLayoutBinding;
    @BindView(R.id.layout_kefu)
    LinearLayout mLayoutKefu;
    @BindView(R.id.layout_about)
    LinearLayout mLayoutAbout;
    @BindView(R.id.layout_setting)
    LinearLayout mLayoutSetting;
    @BindView(R.id.iv_cut_off)
    ImageView mIvCutOff;
    /**
     * Visible only while logged in; onResume switches it together with mTvExit and mTvUnLogin.
     */
    @BindView(R.id.layout_is_login)
    RelativeLayout mLayoutIsLogin;
    private Context mContext;
    private AMap aMap;
    /**
     * Makes sure the camera jumps to the user only on the first fix with positive coordinates.
     * Later fixes just update the stored position.
     */
    private boolean isFirst = true;
    /**
     * Last known position. It is written both by onMyLocationChange (rounded to 6 decimals) and by
     * LocationEvent (unrounded), and it stays 0 until the first fix. onResume skips the index
     * request while either value is 0 or below.
     */
    private double mLocationLatitude;
    private double mLocationLongitude;
    /**
     * Passed unchanged to the index request along with the camera target.
     */
    private String longitude_click;
    private String latitude_click;
    /**
     * Rounds coordinates to six decimals: 31.23045678 formats as "31.230457", which is then parsed
     * back to a double.
     */
    private final DecimalFormat df = new DecimalFormat("0.000000");
    /**
     * Zoom of the last settled camera. setValue compares it for exact equality with the map's
     * maximum zoom to choose between per-lock and per-lot markers.
     */
    private float mCurrentZoom;
    /**
     * Read from the launch bundle with -1 as the default when the key is absent.
     */
    private int deposit_status;
    private int car_status;
    /**
     * 0 means the coupon page must be opened after launch. The default of 1 both skips that and
     * lets a bind-car prompt from setValue show.
     */
    private int receive_status;
    /**
     * Action code from the last index response. onClick on the tips bar and onActivityResult for
     * request 2 both branch on it.
     */
    private int prompt_type;
    /**
     * When true (the default) and the user is logged in, doBusiness asks the server for
     * first-coupon info.
     */
    private boolean is_get_status;
    /**
     * Devices the user may auto-unlock. getUnlockList rebuilds it on the main thread, and
     * isMatchMac reads it from the worker thread.
     */
    private List<AutoLockBean> mAutoLockBeans = new ArrayList<>();//自动待开锁列表
    /**
     * Created on demand when a device is queued and this field is null. It is set back to null
     * when the queue runs empty, when getUnlockList succeeds, when Bluetooth turns off and in
     * onDestroy.
     */
    public volatile AutoUnlockThread mAutoUnlockThread = null; //线程

    @Override
    protected int setLayoutId() {
        // Layout inflated by the base class; the @BindView ids must exist in it.
        return R.layout.activity_main;
    }

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        // If the launch bundle is null, the first getInt throws and the catch leaves every field
        // at its Java default (0/false) rather than at the -1/1/true defaults below.
        try {
            this.mContext = this;
            deposit_status = bundle.getInt("deposit_status", -1);
            car_status = bundle.getInt("car_status", -1);
            // 0 opens the coupon page from doBusiness; anything else leaves the page closed.
            receive_status = bundle.getInt("receive_status", 1);//优惠券领取状态 1 为不需要跳
            is_get_status = bundle.getBoolean("is_get_status", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in initViews and unregistered in onDestroy. It exists for the whole life of the
     * activity, not just while it is visible.
     */
    private StaticReceiver mStaticReceiver = new StaticReceiver();
    /**
     * Written by the receiver on the main thread and read by AutoUnlockThread. volatile makes the
     * worker see screen changes on its next one-second tick.
     */
    private volatile boolean isOffScreen = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Bluetooth on/off restarts or stops auto-unlock, and the three screen actions pause or
        // resume it. StaticReceiver handles all four.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mStaticReceiver, intentFilter);
        try {
            // The MapView must get onCreate before getMap is used. The other lifecycle calls are
            // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
            mMapView.onCreate(savedInstanceState);// 此方法必须重写
            if (aMap == null) {
                aMap = mMapView.getMap();
            }
            // Sets the zoom instantly before the location layer starts, so the first frame is not
            // drawn at the SDK's default zoom.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL));
            aMap.setOnMapClickListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setGestureScaleByMapCenter(true);//手势缩放依附于地图的中心点
            // The location style has to be set before listeners are attached so that the first
            // fixes reach onMyLocationChange.
            setUpMap();//初始化定位
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(MAP_ZOOM_LEVEL);
            aMap.animateCamera(cameraUpdate);
            aMap.setOnMyLocationChangeListener(this);
            aMap.setOnMarkerClickListener(this);
            // The four marker bitmaps are decoded once here and reused for every marker setValue
            // adds.
            mMarkP = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_p);//停车点
            mMarkNoP = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_np_p);//无停车位
            mMarkL = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_l);//地锁
            mMarkNoL = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_no_l);//无地锁
            mTvCurrentVersion.setText(String.format("版本：%s", Utils.getVersionName(mContext)));
            // Each time a pan or zoom ends, the new target is used to reload the nearby lots and
            // locks, so the markers follow the visible area.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // A position without a target is skipped, so no request is sent without
                    // coordinates.
                    if (null != cameraPosition && null != cameraPosition.target) {
                        // Recorded before the request so that setValue, which runs when the
                        // response arrives, sees the zoom this request was made for.
                        mCurrentZoom = cameraPosition.zoom;
                        double latitude = cameraPosition.target.latitude;
                        double longitude = cameraPosition.target.longitude;
                        getInfoData(latitude, longitude);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the map setup above failed, because it sits outside that try.
        if (!NotificationUtils.isSystemNotificationOpen()) {
            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_4, "提示：系统推送被关闭了，本页面推送开关不生效，点此设置>",
                    0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first option only closes the dialog; the second also opens the
                            // app's notification settings.
                            switch (v.getId()) {
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    NotificationUtils.goAppNotificationSetting(MainActivity.this);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Configures the blue-dot layer. Any SDK exception is swallowed, which leaves location display
     * off.
     */
    private void setUpMap() {
        try {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_gps_point));// 设置自定义定位蓝点图标
            // Alpha 0 makes the accuracy circle's border and fill invisible, so only the custom
            // icon shows.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.strokeWidth(1.0f);// 设置精度范围圆形边框的宽度
            // 1000 * 20 gives a location update interval of 20 000 ms.
            myLocationStyle.interval(1000 * 20);
            myLocationStyle.showMyLocation(true);
            myLocationStyle.myLocationType(5);
            aMap.setMyLocationStyle(myLocationStyle);
            // Turning the layer on starts location updates and, with them, the onMyLocationChange
            // callbacks.
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once after the views are ready. It checks for updates, asks for location and storage
     * permission, starts LocationService and may route the user to the coupon page.
     */
    @Override
    protected void doBusiness(final Context mContext) {
        try {
            new CheckUpdateUtil(mContext).checkUpdate(false);//检查更新
            // Runtime permissions exist from API 23 on. Below that they are granted at install and
            // the service starts directly.
            if ((Build.VERSION.SDK_INT >= 23)) {
                final RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits one Boolean for the whole request, true only if all three
                // permissions are granted. Otherwise a tips dialog is shown and the service is not
                // started here.
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                try {
                                    if (granted) {
                                        startService(new Intent(mContext, LocationService.class));//开启定位服务
                                    } else {
                                        showTipsDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                startService(new Intent(mContext, LocationService.class));//开启定位服务
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses request code 2, so onActivityResult can show the bind-car prompt once the user
        // comes back from the coupon page.
        if (receive_status == 0 && CApp.getInstance().isLogin()) {
            startActivityForResult(CouponReceiveActivity.class, new Bundle(), 2);
        }
        if (is_get_status && CApp.getInstance().isLogin()) {
            // The call uses the user_id and user_token fields. The success handler repeats the
            // receive_status check above, and a failure code is shown as a toast.
            RetrofitHelper.jsonApi().getCouponFirstInfo(user_id, user_token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<CouponFirstInfoBean>() {
                        @Override
                        protected void onSuc(String code, CouponFirstInfoBean bean) {
                            if (receive_status == 0 && CApp.getInstance().isLogin()) {
                                startActivityForResult(CouponReceiveActivity.class, new Bundle(), 2);
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        }
    }

    /**
     * Event-bus handler: any "login_success" post opens the coupon page, whatever the payload.
     */
    @Subscriber(tag = "login_success")
    private void showLoginSuccess(Object bean) {
        startActivity(CouponReceiveActivity.class);
    }

    /**
     * Untagged String subscriber, so it receives String posts without a tag. Only "refresh_main"
     * reloads the map data, at the last known position.
     */
    @Subscriber
    private void refreshData(String event) {
        try {
            if (event.equals("refresh_main")) {
                getInfoData(mLocationLatitude, mLocationLongitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*初始化数据*/
    private void getInfoData(double lat, double lon) {
        try {
            RetrofitHelper.jsonV2Api().indexApp(CApp.getUserId_2(), CApp.getUserToken(), lat, lon,
                    latitude_click, longitude_click)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<IndexBean>() {
                        @Override
                        protected void onSuc(String code, IndexBean bean) {
                            setValue(bean);
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes each marker held in mMarkers from the map, then adds new ones from the response. Any
     * exception, such as an unparsable seat count or a missing prompt, ends the method early,
     * leaving the markers added so far.
     */
    private void setValue(IndexBean bean) {
        try {
            for (int i = 0; i < mMarkers.size(); i++) {
                if (mMarkers.get(i) != null) {
                    mMarkers.get(i).remove();
                }
            }
            // For each lot: at maximum zoom, a lot that has devices shows one marker per device
            // and no lot marker. In every other case it shows one lot marker whose icon depends on
            // free seats.
            if (bean.getPark_list() != null && bean.getPark_list().size() > 0) {//设置停车场点
                for (int i = 0; i < bean.getPark_list().size(); i++) {
                    IndexBean.ParkListBean mListBean = bean.getPark_list().get(i);
                    // Exact float equality, so this branch runs only when the camera is fully
                    // zoomed in. For example, one step below maximum zoom, a lot with three
                    // devices still shows a single lot icon.
                    if (mCurrentZoom == aMap.getMaxZoomLevel()) {//阀值之上
                        if (mListBean.getDevice_list().size() > 0) {//显示地锁点
                            for (int k = 0; k < mListBean.getDevice_list().size(); k++) {
                                // Status 0 picks the no-lock icon and any other status picks the
                                // lock icon.
                                int device_status = mListBean.getDevice_list().get(k).getStatus();
                                // Lock markers use zIndex 11 and lot markers use 10, so locks are
                                // drawn above lots that overlap them.
                                Marker marker = aMap.addMarker(new MarkerOptions()
                                        .zIndex(11f)
                                        .title("")
                                        .draggable(false)
                                        .position(new LatLng(mListBean.getDevice_list()
                                                .get(k).getLatitude(), mListBean
                                                .getDevice_list().get(k).getLongitude()))
                                        .icon(device_status == 0 ? BitmapDescriptorFactory.fromBitmap(mMarkNoL) : BitmapDescriptorFactory.fromBitmap(mMarkL)));//地锁点
                                // The attached bean tells onMarkerClick which popup to open: a
                                // lot's device becomes a ParkDeviceListBean marker.
                                marker.setObject(mListBean.getDevice_list().get(k));
                                mMarkers.add(marker);
                            }
                        } else {
                            // seat_surplus arrives as a String and is parsed. "5" gives the
                            // available-parking icon, "0" gives the full icon, and text that is
                            // not a number throws NumberFormatException, ending the redraw.
                            if (Integer.valueOf(mListBean.getSeat_surplus()) > 0) {//有车位
                                Marker marker = aMap.addMarker(new MarkerOptions()
                                        .zIndex(10f)
                                        .title("")
                                        .draggable(false)
                                        .position(new LatLng(mListBean.getLatitude(), mListBean.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(mMarkP)));//停车场点
                                marker.setObject(mListBean);
                                mMarkers.add(marker);
                            } else {
                                Marker marker = aMap.addMarker(new MarkerOptions()
                                        .zIndex(10f)
                                        .title("")
                                        .draggable(false)
                                        .position(new LatLng(mListBean.getLatitude(), mListBean.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(mMarkNoP)));//停车场点
                                marker.setObject(mListBean);
                                mMarkers.add(marker);
                            }
                        }
                    } else {//此处对于未完全放大到地锁点的情况
                        if (Integer.valueOf(mListBean.getSeat_surplus()) > 0) {//有车位
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .zIndex(10f)
                                    .title("")
                                    .draggable(false)
                                    .position(new LatLng(mListBean.getLatitude(), mListBean.getLongitude()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(mMarkP)));//停车场点
                            marker.setObject(mListBean);
                            mMarkers.add(marker);
                        } else {
                            Marker marker = aMap.addMarker(new MarkerOptions()
                                    .zIndex(10f)
                                    .title("")
                                    .draggable(false)
                                    .position(new LatLng(mListBean.getLatitude(), mListBean.getLongitude()))
                                    .icon(BitmapDescriptorFactory.fromBitmap(mMarkNoP)));//停车场点
                            marker.setObject(mListBean);
                            mMarkers.add(marker);
                        }
                    }
                }
            }
            // Stand-alone locks are drawn at every zoom level, with the same status-based icon
            // rule as lot devices.
            if (bean.getDevice_list() != null && bean.getDevice_list().size() > 0) {//单独的地锁
                for (int i = 0; i < bean.getDevice_list().size(); i++) {
                    IndexBean.DeviceListBean mDeviceListBean = bean.getDevice_list().get(i);
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .zIndex(11f)
                            .title("")
                            .draggable(false)
                            .position(new LatLng(mDeviceListBean.getLatitude(), mDeviceListBean.getLongitude()))
                            .icon(mDeviceListBean.getStatus() == 0 ? BitmapDescriptorFactory.fromBitmap(mMarkNoL)
                                    : BitmapDescriptorFactory.fromBitmap(mMarkL)));//地锁点
                    // A DeviceListBean marker opens the parking popup whose unlock goes straight
                    // to UnLockingActivity.
                    marker.setObject(mDeviceListBean);
                    mMarkers.add(marker);
                }
            }
            // Registers this activity as marker listener again, the same one already set in
            // initViews.
            aMap.setOnMarkerClickListener(this);//设置Marker点击事件
            // A response without a prompt throws here. Because the catch then ends the method, the
            // markers stay drawn but the tips bar is left unchanged.
            prompt_type = bean.getPrompt().getPrompt_type();
            String prompt_desc = bean.getPrompt().getPrompt_desc();
            if (TextUtils.isEmpty(prompt_desc)) {
                mTvMainTips.setVisibility(View.GONE);
            } else {
                mTvMainTips.setVisibility(View.VISIBLE);
                mTvMainTips.setText(prompt_desc);
            }
            // The automatic bind-car prompt only appears when no coupon redirect is pending.
            // showBindCarTips(false) also limits it to once per stored preference.
            if (prompt_type == 4 && receive_status == 1) {//绑定车辆
                showBindCarTips(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定车辆
     */
    private void showBindCarTips(boolean isClick) {
        boolean isShow = (boolean) SPUtil.get(mContext, "sp_is_bind_car_show", false);
        if (isClick || !isShow) {
            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_4, "您还未绑定车牌，是否去\n绑定？", 9, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_dialog_option1:
                            DialogUtil.hideLoadingDialog();
                            break;
                        case R.id.tv_dialog_option2:
                            DialogUtil.hideLoadingDialog();
                            startActivity(AddCarActivity.class);
                            break;
                    }
                }
            });
            SPUtil.put(mContext, "sp_is_bind_car_show", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (takeMainLotWin != null && takeMainLotWin.isShowing()) {
                takeMainLotWin.dismiss();
                return true;
            }
            if (mTakeMainParkingWin != null && mTakeMainParkingWin.isShowing()) {
                mTakeMainParkingWin.dismiss();
                return true;
            }
            // exitTime starts at 0, so the first press always takes the toast branch.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort(mContext, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish(false);
            }
            // Every back press is consumed, so the base class never handles back on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    long headerLastClickTime = 0;
    int clickCount = 0;

    @OnClick({R.id.iv_header_back, R.id.iv_header_option, R.id.iv_header_title, R.id.iv_cut_off, R.id.iv_home_unlock,
            R.id.view_zoom_high, R.id.view_zoom_low, R.id.iv_home_refresh, R.id.iv_home_online, R.id.tv_main_search,
            R.id.tv_main_tips})
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.iv_header_back://弹出侧滑界面
                    if (CApp.getInstance().isLogin()) {
                        mDrawerLayout.openDrawer(Gravity.START);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.iv_header_option:
                    if (CApp.getInstance().isLogin()) {
                        // The message list page gets the user id and token as URL query parameters
                        // and is shown in WebViewActivity.
                        bundle.putString("param_url", "https://www.parking-app.example/client/my-msg?user_id=" + user_id + "&user_token=" + user_token);
                        bundle.putString("param_title", "消息列表");
                        startActivity(WebViewActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                // These two ids are bound but take no action.
                case R.id.iv_header_title:
                    break;
                case R.id.iv_cut_off:
                    break;
                case R.id.iv_home_unlock:
                    if (CApp.getInstance().isLogin()) {
                        // With Bluetooth off the dialog is shown and return skips starting the
                        // unlock screen. Choosing the second option turns Bluetooth on and starts
                        // a discovery scan.
                        if (!(Utils.isBleOpen(mContext)) && !(isFinishing())) {
                            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                                    "请开启蓝牙", 3, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.tv_dialog_option1:
                                                    DialogUtil.hideLoadingDialog();
                                                    break;
                                                case R.id.tv_dialog_option2:
                                                    DialogUtil.hideLoadingDialog();
                                                    Utils.openBle(mContext);//打开蓝牙
                                                    DeviceHelper.bluetooth().startDiscovery(mContext);
                                                    break;
                                            }
                                        }
                                    });
                            return;
                        }
                        // An empty device_sn is passed, so UnlockActivity starts without a
                        // preselected device.
                        startUnLockActivity("");
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.view_zoom_high://放大
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                    break;
                case R.id.view_zoom_low://缩小
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                    break;
                case R.id.iv_home_refresh://回到定位点重新刷新
                    // Jumps to the last known fix without animation and reloads data there. Before
                    // the first fix this means coordinates (0, 0).
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mLocationLatitude, mLocationLongitude), MAP_ZOOM_LEVEL);
                    aMap.moveCamera(cameraUpdate);
                    getInfoData(mLocationLatitude, mLocationLongitude);
                    break;
                case R.id.iv_home_online://联系客服
                    startActivity(CustomServiceActivity.class, bundle);
                    break;
                case R.id.tv_main_search://搜索地点
                    // SearchActivity gets the current position and answers with request code 1,
                    // which onActivityResult handles.
                    bundle.putDouble("loc_lat", mLocationLatitude);
                    bundle.putDouble("loc_lon", mLocationLongitude);
                    startActivityForResult(SearchActivity.class, bundle, 1);
                    break;
                case R.id.tv_main_tips://前往缴费页面
                    // prompt_type picks the screen: 0 nothing, 1 deposit recharge, 2 balance
                    // recharge, 3 current order (with isBack set), 4 the bind-car dialog, always
                    // shown. Any other value does nothing.
                    if (prompt_type == 0) {//无需任何操作
                        return;
                    }
                    if (prompt_type == 1) {
                        startActivity(RechargeDepositActivity.class, bundle);
                    } else if (prompt_type == 2) {
                        startActivity(RechargeBalanceActivity.class, bundle);
                    } else if (prompt_type == 3) {
                        bundle.putBoolean("isBack", true);
                        startActivity(CurrentOrderActivity.class, bundle);
                    } else if (prompt_type == 4) {
                        showBindCarTips(true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String deviceFound) {
        try {
            Log.i(">>>", "------MainActivity ble found:" + deviceFound);
            String[] sn = deviceFound.split(",");
            String ble = sn[1];//[E9055647400E,CTP-E9055647400E]
            if (ble.startsWith("CTP-")) {
                getOnlineDevice(ble.substring(4));//在线设备
            } else if (ble.startsWith("ELP-")) {
                getOfflineDevice(ble.substring(4));//离线设备
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up an online lock by its advertised MAC. A lock is queued only when CApp.isAdd2Array
     * accepts the first result, which also adds every result to CApp's shared list. The queued
     * entry has count 0 and type 1, and a worker is started if none is running. Failures are
     * silent.
     */
    private void getOnlineDevice(String macAddress) {//在线锁
        RetrofitHelper.jsonV2Api().berthlocksBle(CApp.getUserId_2(), CApp.getUserToken(), macAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthDeviceBean>() {
                    @Override
                    protected void onSuc(String code, BerthDeviceBean bean) {
                        List<BerthDeviceBean.BerthlocksBean> mBeans = bean.getBerthlocks();
                        if (mBeans != null && mBeans.size() > 0) {
                            if (CApp.isAdd2Array(mBeans.get(0))) {//加入数组
                                CApp.getmMacDeviceBeanArrayList().addAll(mBeans);
                                SearchedMacBean macBean = new SearchedMacBean();
                                macBean.setCount(0);
                                macBean.setMac(macAddress);
                                macBean.setDevice_sn(mBeans.get(0).getDevice_sn());
                                macBean.setDevice_type(1);//在线锁有计数 锁测三次后舍弃
                                searchedMacs.add(macBean);
                                Log.i(">>>", "------get getOnlineDevice macs:" + macAddress + ";device_sn" + mBeans.get(0).getDevice_sn());
                                // The null check keeps a second worker from being started while
                                // one exists. A worker that stopped itself has already cleared
                                // this field, so a new one starts.
                                if (mAutoUnlockThread == null) {
                                    mAutoUnlockThread = new AutoUnlockThread();
                                    Log.i(">>>", "------type 1 start thread:");
                                    mAutoUnlockThread.start();//开启线程开锁
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, String msg1) {

                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Looks up an offline lock by MAC. There is no isAdd2Array gate, so every successful lookup
     * queues a new type-2 entry, even for a lock already in the queue. The first device's serial
     * is used.
     */
    private void getOfflineDevice(String macAddress) {//离线锁
        RetrofitHelper.jsonApi().getBleDeviceStandalon(user_id, user_token, macAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<NearByOfflineBean>() {
                    @Override
                    protected void onSuc(String code, NearByOfflineBean bean) {
                        List<NearByOfflineBean.DeviceListBean> dList = bean.getDevice_list();
                        if (dList != null && dList.size() > 0) {
                            SearchedMacBean macBean = new SearchedMacBean();
                            macBean.setCount(0);//设置计数为0
                            macBean.setMac(macAddress);
                            macBean.setDevice_sn(bean.getDevice_list().get(0).getDevice_sn());
                            macBean.setDevice_type(2);
                            searchedMacs.add(macBean);
                            Log.i(">>>", "------get getOfflineDevice macs:" + macAddress + ";device_sn:" + dList.get(0).getDevice_sn());
                            if (mAutoUnlockThread == null) {
                                mAutoUnlockThread = new AutoUnlockThread();
                                Log.i(">>>", "------start thread:");
                                mAutoUnlockThread.start();//开启解锁线程
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Worker that checks the queue every 1000 ms. It acts only when no command is in flight and
     * the screen is on, and only on the head entry. isUnlocking goes true before dispatch and is
     * cleared by the result handlers, by the failure branches of createOrder, or directly when the
     * head is not on the allow-list.
     */
    class AutoUnlockThread extends Thread {
        @Override
        public void run() {
            // Thread.interrupted() also clears the interrupt flag. An interrupt that arrives
            // during sleep is handled by the catch below instead.
            while (!Thread.interrupted()) {//线程启动时才会开始检测
                if (!isUnlocking) {
                    if (!isOffScreen) {//灭屏不执行自动解锁操作
                        // Set before the command is sent, so the ticks that follow skip dispatch
                        // until a result handler clears it.
                        isUnlocking = true;
                        //先判断锁在不在自动开锁列表内
                        Log.i(">>>", "------scan searchedMacs size:" + searchedMacs.size() + " count");
                        Log.i(">>>", "------need unlocking size:" + mAutoLockBeans.size() + " count");
                        if (searchedMacs != null && searchedMacs.size() > 0) {
                            // Besides checking the allow-list, isMatchMac copies the stored
                            // password onto the queued bean, and the offline command below uses
                            // it.
                            boolean isExist = isMatchMac(searchedMacs.get(0));
                            if (isExist) {
                                // Type 1 (online) must first get signed open parameters from the
                                // server in createOrder. Type 2 (offline) is opened directly over
                                // Bluetooth.
                                if (searchedMacs.get(0).getDevice_type() == 1) {
                                    //发送指令
                                    Log.i(">>>", "------send online cmd" + searchedMacs.get(0).getDevice_sn());
                                    createOrder(searchedMacs.get(0));
                                } else {//离线锁
                                    // Recorded so that onBleLockNotify can tell from the device
                                    // type that this was an offline open.
                                    mSearchedMacBean = searchedMacs.get(0);
                                    unlockAutoTime = System.currentTimeMillis();
                                    String mac = searchedMacs.get(0).getMac();
                                    String macAddress = CTP.getMacAddress(mac);
                                    Log.i(">>>", "------send offline cmd:" + mac + "mac :" + macAddress);
                                    DeviceHelper.blelockOfflineCmd(mContext, "open", macAddress, searchedMacs.get(0).getDevice_psw());//发送指令
                                }
                            } else {//不在列表内则移除
                                Log.i(">>>", "------count find the device_sn:" + searchedMacs.get(0).getDevice_sn());
                                // An unlisted device is dropped and the flag cleared, so the next
                                // tick handles the next entry.
                                searchedMacs.remove(0);
                                unlockAutoTime = 0L;
                                isUnlocking = false;
                            }
                        } else {//退出线程
                            Log.i(">>>", "------stop auto unlock");
                            unlockAutoTime = 0L;
                            isUnlocking = false;
                            // Sets this thread's own interrupt flag, so the sleep below throws
                            // InterruptedException at once and the loop breaks.
                            interrupt();
                            mAutoUnlockThread = null;
                        }
                    }
                }
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    // Interrupts from getUnlockList, Bluetooth-off or onDestroy end the worker
                    // here.
                    break;//中断即退出线程
                }
            }
        }
    }

    /**
     * Queue of found locks waiting for automatic unlock, and only index 0 is worked on. This list
     * and isUnlocking are changed both by AutoUnlockThread and by main-thread callbacks, so the
     * list is synchronized and the flags are volatile.
     */
    private List<SearchedMacBean> searchedMacs = Collections.synchronizedList(new ArrayList<SearchedMacBean>());
    /**
     * Stays true from dispatch until a result arrives. getUnlockList also forces it false whenever
     * it loads a non-empty allow-list.
     */
    private volatile boolean isUnlocking = false;
    /**
     * Time of the last open command in milliseconds, reset to 0 whenever the pipeline goes idle.
     */
    private volatile long unlockAutoTime = 0l;

    /**
     * 判断该设备是否在自动开锁列表内
     */
    private boolean isMatchMac(SearchedMacBean macBean) {
        for (int i = 0; i < mAutoLockBeans.size(); i++) {
            if (macBean.getDevice_sn().equals(mAutoLockBeans.get(i).getDevice_sn())) {
                macBean.setDevice_psw(mAutoLockBeans.get(i).getDevice_psw());
                Log.i(">>>", "------device_sn is exist:" + macBean.getDevice_sn());
                return true;
            }
        }
        Log.i(">>>", "------device_sn not exist:" + macBean.getDevice_sn());
        return false;
    }

    /**
     * Asks the server to authorise opening the lock, then sends the open command over Bluetooth.
     * On failure the flags are cleared but the entry stays at the head, so the worker retries the
     * same lock on its next tick.
     */
    public void createOrder(final SearchedMacBean macBean) {
        // Stored before the request so that onBleLockNotify can match the result to an online
        // lock.
        mSearchedMacBean = macBean;
        RetrofitHelper.jsonV2Api().berthlockOperate(CApp.getUserId_2(),
                CApp.getUserToken(),
                macBean.getDevice_sn(),
                "open")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                    @Override
                    protected void onSuc(String code, DeviceSignBean bean) {
                        String device_sn = bean.getBle_name();
                        String version_code = bean.getVersion_code();
                        String open_param = bean.getOpen_param();//逗号分隔的开锁参数
                        // open_param is comma separated and fields 1 to 4 are used, field 0 is
                        // not. For "a,b,123,2,t": new_open_param "b", timestamp 123, open_type 2,
                        // token "t". Fewer than five fields or non-numeric values throw here.
                        String[] split = open_param.split(",");
                        String new_open_param = split[1];
                        long timestamp = Long.parseLong(split[2]);
                        int open_type = Integer.valueOf(split[3]);
                        String device_token = split[4];
                        // The server name may carry the "CTP-" prefix, which is removed so that
                        // CTP.getMacAddress receives the bare id the scan handler also uses.
                        if (device_sn.startsWith("CTP-")) {//去掉前缀
                            device_sn = device_sn.substring(4);
                        }
                        Log.i(">>>", "------send ctp lock:" + device_sn);
                        unlockAutoTime = System.currentTimeMillis();
                        // version_code "2" selects the V2 open command; any other value, null
                        // included, uses V1.
                        if ("2".equals(version_code)) {
                            DeviceHelper.blelockOpenV2(mContext, CTP.getMacAddress(device_sn), new_open_param, timestamp, open_type, device_token);
                        } else {
                            DeviceHelper.blelockOpenV1(mContext, CTP.getMacAddress(device_sn), new_open_param, timestamp, open_type, device_token);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        unlockAutoTime = 0l;
                        isUnlocking = false;
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        unlockAutoTime = 0l;
                        isUnlocking = false;
                    }
                });
    }

    /**
     * 蓝牙锁开锁结果通知
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String status) {
        try {
            //需要判断当前的页面是不是在主页才处理
            String currentTopActivity = AppManager.getAppManager().currentActivity().getClass().getSimpleName();
            if (currentTopActivity.equals(this.getClass().getSimpleName())) {
                String subStatus = status.substring(0, 2);
                switch (subStatus) {
                    case "E1"://开锁成功
                        // Success on an online lock is reported, and toPostOrder removes the entry
                        // once the server confirms. Any other success removes the head right away
                        // and makes the pipeline idle.
                        if (mSearchedMacBean != null && mSearchedMacBean.getDevice_type() == 1) {//在线锁
                            Log.i(">>>", "------unlock online success" + status + "mSearchedMacBean:" + mSearchedMacBean.getDevice_sn());
                            CApp.getInstance().deviceReport(mSearchedMacBean.getDevice_sn(), "open", "success", status.substring(0, 2));
                            toPostOrder();//通知后台获取订单
                        } else {
                            if (searchedMacs != null && searchedMacs.size() > 0) {
                                Log.i(">>>", "------unlock offline success" + status + "mSearchedMacBean:" + (mSearchedMacBean != null ? mSearchedMacBean.getDevice_sn() : "null"));
                                searchedMacs.remove(0);
                            }
                            unlockAutoTime = 0l;
                            isUnlocking = false;
                            mSearchedMacBean = null;
                        }
                        break;
                    default://其余情况
                        if (null != searchedMacs && searchedMacs.size() > 0) {
                            int count = searchedMacs.get(0).getCount();
                            CApp.getInstance().deviceReport(searchedMacs.get(0).getDevice_sn(), "open", "fail", status.substring(0, 2));
                            Log.i(">>>", "------unlock error" + status + ";" + searchedMacs.get(0).getDevice_sn() + ";unlock count:" + count);
                            // Failure retry rule: count goes 0→1→2→3 on successive failures, and
                            // the entry is dropped on the failure that finds count 3. Each failure
                            // is reported with its code and clears the flag, so the worker resends
                            // on its next tick.
                            if (count > 2) {
                                searchedMacs.remove(0);
                            } else {
                                searchedMacs.get(0).setCount(count + 1);
                            }
                        }
                        Log.i(">>>", "------unlock error" + status);
                        unlockAutoTime = 0l;
                        isUnlocking = false;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通知后台获取订单
    private void toPostOrder() {
        try {
            // An entry with an empty device_sn makes the pipeline idle without a server call,
            // leaving the queue head in place.
            if (mSearchedMacBean != null && TextUtils.isEmpty(mSearchedMacBean.getDevice_sn())) {
                unlockAutoTime = 0l;
                isUnlocking = false;
                return;
            }
            RetrofitHelper.jsonApi().postOrderAddDevice(user_id, user_token, mSearchedMacBean.getDevice_sn())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<OrderAddDeviceBean>() {
                        @Override
                        protected void onSuc(String code, OrderAddDeviceBean bean) {
                            Log.i(">>>", "------finish lock and next:" + mSearchedMacBean.getDevice_sn());
                            if (searchedMacs != null && searchedMacs.size() > 0) {
                                searchedMacs.remove(0);
                            }
                            unlockAutoTime = 0l;
                            isUnlocking = false;
                            mSearchedMacBean = null;
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            Log.i(">>>", "------order create error:" + msg + ";device_sn:" + mSearchedMacBean.getDevice_sn());
                            unlockAutoTime = 0l;
                            isUnlocking = false;
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.i(">>>", "------order create throwable:" + throwable.getMessage() + ";device_sn:" + mSearchedMacBean.getDevice_sn());
                            unlockAutoTime = 0l;
                            isUnlocking = false;
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(">>>", "------order create error:" + e.getMessage() + ";device_sn:" + mSearchedMacBean.getDevice_sn());
            unlockAutoTime = 0l;
            isUnlocking = false;
        }
    }

    /**
     * Device of the command in flight, set by createOrder or by the worker's offline branch and
     * cleared after a confirmed success.
     */
    private SearchedMacBean mSearchedMacBean = null;

    /**
     * UnlockActivity is opened only after the CAMERA permission is granted on API 23 and above. A
     * refusal shows the tips dialog instead.
     */
    private void startUnLockActivity(String device_sn) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("device_sn", device_sn);
            if ((Build.VERSION.SDK_INT >= 23)) {
                final RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                try {
                                    if (granted) {
                                        startActivity(UnlockActivity.class, bundle);
                                    } else {
                                        showTipsDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                startActivity(UnlockActivity.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    double latitude = data.getExtras().getDouble("addr_latitude", 0);
                    double longitude = data.getExtras().getDouble("addr_longitude", 0);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), MAP_ZOOM_LEVEL);
                    aMap.moveCamera(cameraUpdate);
                    getInfoData(latitude, longitude);
                } else {
                    ToastUtil.showShort(mContext, "获取地点失败，请重新搜索");
                }
            } else if (requestCode == 2) {//从领券页面过来
                if (prompt_type == 4) {
                    showBindCarTips(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            mMapView.onResume();
            if (mLocationLatitude > 0 && mLocationLongitude > 0) {
                getInfoData(mLocationLatitude, mLocationLongitude);
            }
            if (CApp.getInstance().isLogin()) {
                getUserInfoData();
                mLayoutIsLogin.setVisibility(View.VISIBLE);
                mTvExit.setVisibility(View.VISIBLE);
                mTvUnLogin.setVisibility(View.GONE);
            } else {
                mTvUnLogin.setVisibility(View.VISIBLE);
                mTvExit.setVisibility(View.GONE);
                mLayoutIsLogin.setVisibility(View.GONE);
            }
            if (!Utils.isGpsPen(this)) {
                // The dialog cannot be cancelled: the negative button finishes the activity and
                // the positive one opens the system location settings. LocationService is started
                // only when GPS is already on.
                new AlertDialog.Builder(mContext).setTitle("提示信息").setMessage("您需要在系统设置中打开GPS定位")
                        .setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish(false);
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }).show();
            } else {
                startService(new Intent(mContext, LocationService.class));//开启定位服务
            }
            if (CApp.getInstance().isLogin()) {
                getUnlockList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refreshAutoUnlock")
    private void refreshAutoUnlock(Object bean) {
        getUnlockList();//获取自动解锁列表
    }

    /**
     * Loads the user's auto-unlock devices. On success it stops the current worker, clears both
     * the found-device queue and the allow-list, and rebuilds the allow-list from five server
     * lists. If any device is listed it prompts for Bluetooth or starts discovery; devices found
     * then arrive as BLE_FOUND events in onBleLockFound.
     */
    private void getUnlockList() {
        try {
            Log.i(">>>", "------getUnlcoklist------");
            // The phone number is read only for the log line below.
            String phone = (String) SPUtil.get(mContext, "sp_user_phone", "");
            Log.i(">>>", "user_id:" + CApp.getUserId_2() + ";phone:" + phone);
            RetrofitHelper.jsonV2Api().unlocksAuto(CApp.getUserId_2(), CApp.getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<UnLockBean>() {
                        @Override
                        protected void onSuc(String code, final UnLockBean bean) {
                            // The running worker is stopped and dropped here, so the next queued
                            // device creates a new one.
                            if (mAutoUnlockThread != null) {
                                mAutoUnlockThread.interrupt();
                            }
                            mAutoUnlockThread = null;
                            // Clearing the queue as well drops devices found under the previous
                            // allow-list. They reappear only if discovery reports them again.
                            searchedMacs.clear();
                            mAutoLockBeans.clear();
                            List<UnLockBean.DeviceList2Bean> deviceList1 = bean.getDevice_list1();
                            List<UnLockBean.DeviceList2Bean> deviceList2 = bean.getDevice_list2();
                            List<UnLockBean.DeviceList2Bean> deviceList3 = bean.getDevice_list3();
                            List<UnLockBean.DeviceList2Bean> deviceList4 = bean.getDevice_list4();
                            List<UnLockBean.DeviceList2Bean> unlocksAuto = bean.getUnlocks_auto();
                            // Lists 1, 2 and unlocks_auto copy name, id, serial and type only.
                            // Their entries carry no password, so isMatchMac copies null onto
                            // matching queued beans.
                            if (deviceList1 != null && deviceList1.size() > 0) {
                                Log.i(">>>", "------device_list1 size:" + deviceList1.size() + "个");
                                for (int k = 0; k < deviceList1.size(); k++) {
                                    AutoLockBean autoLockBean = new AutoLockBean();
                                    autoLockBean.setBle_name(deviceList1.get(k).getBle_name());
                                    autoLockBean.setDevice_id(deviceList1.get(k).getDevice_id());
                                    autoLockBean.setDevice_sn(deviceList1.get(k).getDevice_sn());
                                    autoLockBean.setDevice_type(deviceList1.get(k).getDevice_type());
                                    mAutoLockBeans.add(autoLockBean);
                                    Log.i(">>>", "------device_list1:ble:" + deviceList1.get(k).getBle_name() + ";device_sn:" + deviceList1.get(k).getDevice_sn());
                                }
                            }
                            if (deviceList2 != null && deviceList2.size() > 0) {
                                Log.i(">>>", "------device_list2 size:" + deviceList2.size() + "个");
                                for (int k = 0; k < deviceList2.size(); k++) {
                                    AutoLockBean autoLockBean = new AutoLockBean();
                                    autoLockBean.setBle_name(deviceList2.get(k).getBle_name());
                                    autoLockBean.setDevice_id(deviceList2.get(k).getDevice_id());
                                    autoLockBean.setDevice_sn(deviceList2.get(k).getDevice_sn());
                                    autoLockBean.setDevice_type(deviceList2.get(k).getDevice_type());
                                    mAutoLockBeans.add(autoLockBean);
                                    Log.i(">>>", "------device_list2:ble:" + deviceList2.get(k).getBle_name() + ";device_sn:" + deviceList2.get(k).getDevice_sn());
                                }
                            }
                            // Lists 3 and 4 also copy device_psw, which the offline open command
                            // sends.
                            if (deviceList3 != null && deviceList3.size() > 0) {
                                Log.i(">>>", "------device_list3 size:" + deviceList3.size() + "个");
                                for (int k = 0; k < deviceList3.size(); k++) {
                                    AutoLockBean autoLockBean = new AutoLockBean();
                                    autoLockBean.setBle_name(deviceList3.get(k).getBle_name());
                                    autoLockBean.setDevice_id(deviceList3.get(k).getDevice_id());
                                    autoLockBean.setDevice_sn(deviceList3.get(k).getDevice_sn());
                                    autoLockBean.setDevice_type(deviceList3.get(k).getDevice_type());
                                    autoLockBean.setDevice_psw(deviceList3.get(k).getDevice_psw());
                                    mAutoLockBeans.add(autoLockBean);
                                    Log.i(">>>", "------device_list3:ble:" + deviceList3.get(k).getBle_name() + ";device_sn:" + deviceList3.get(k).getDevice_sn());
                                }
                            }
                            if (deviceList4 != null && deviceList4.size() > 0) {
                                Log.i(">>>", "------device_list4 size:" + deviceList4.size() + "个");
                                for (int k = 0; k < deviceList4.size(); k++) {
                                    AutoLockBean autoLockBean = new AutoLockBean();
                                    autoLockBean.setBle_name(deviceList4.get(k).getBle_name());
                                    autoLockBean.setDevice_id(deviceList4.get(k).getDevice_id());
                                    autoLockBean.setDevice_sn(deviceList4.get(k).getDevice_sn());
                                    autoLockBean.setDevice_type(deviceList4.get(k).getDevice_type());
                                    autoLockBean.setDevice_psw(deviceList4.get(k).getDevice_psw());
                                    mAutoLockBeans.add(autoLockBean);
                                    Log.i(">>>", "------device_list4:ble:" + deviceList4.get(k).getBle_name() + ";device_sn:" + deviceList4.get(k).getDevice_sn());
                                }
                            }
                            if (unlocksAuto != null && unlocksAuto.size() > 0) {
                                for (int k = 0; k < unlocksAuto.size(); k++) {
                                    AutoLockBean autoLockBean = new AutoLockBean();
                                    autoLockBean.setBle_name(unlocksAuto.get(k).getBle_name());
                                    autoLockBean.setDevice_id(unlocksAuto.get(k).getDevice_id());
                                    autoLockBean.setDevice_sn(unlocksAuto.get(k).getDevice_sn());
                                    autoLockBean.setDevice_type(unlocksAuto.get(k).getDevice_type());
                                    mAutoLockBeans.add(autoLockBean);
                                    Log.i(">>>", "------unlocks_auto:ble:" + unlocksAuto.get(k).getBle_name() + ";device_sn:" + unlocksAuto.get(k).getDevice_sn());
                                }
                            }
                            // With an empty allow-list no discovery starts and the queue stays
                            // empty, so no worker is created.
                            if (mAutoLockBeans.size() > 0) {
                                if (!Utils.isBleOpen(mContext) && !(isFinishing())) {//判断是否打开蓝牙
                                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.tv_dialog_option1:
                                                    DialogUtil.hideLoadingDialog();
                                                    break;
                                                case R.id.tv_dialog_option2:
                                                    DialogUtil.hideLoadingDialog();
                                                    Utils.openBle(mContext);//打开蓝牙
                                                    break;
                                            }
                                        }
                                    });
                                } else {//开始发现设备
                                    // Discovery runs only when Bluetooth is already on. If the
                                    // user turns it on from the dialog, the receiver's STATE_ON
                                    // branch calls this method again.
                                    DeviceHelper.bluetooth().startDiscovery(mContext);
                                }
                                // Clears any in-flight state left from before, so the first device
                                // queued after discovery can be sent.
                                isUnlocking = false;
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the drawer header with avatar, name, phone, balance and unread count, and sets the
     * launcher badge.
     */
    private void getUserInfoData() {
        try {
            RetrofitHelper.jsonApi().getUserInfo(CApp.getUserId_2(), CApp.getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<UserInfoBean>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void onSuc(String code, UserInfoBean bean) {
                            if (!TextUtils.isEmpty(bean.getUser_info().getAvatar())) {
                                // The avatar path from the server is appended to the image base
                                // URL with a 200×200 crop request. Load failures show the launcher
                                // icon.
                                Glide.with(mContext).load("https://www.parking-app.example/img/" + bean.getUser_info().getAvatar()
                                        + "?w=200&h=200&fit=crop").error(R.mipmap.ic_launcher).into(mImgHeader);
                            }
                            //设置参数
                            mTvUserName.setText(bean.getUser_info().getNickname());
                            mTvUserPhone.setText(bean.getUser_info().getPhone());
                            DecimalFormat df = new DecimalFormat("0.00");
                            // The balance arrives as text: "12.5" is shown as 12.50. Text that is
                            // not a number throws inside the success handler.
                            Double balance = Double.valueOf(bean.getUser_info().getBalance());
                            mTvUserBalance.setText(String.format("余额：%s元", df.format(balance)));
                            int unread_num = bean.getUser_info().getUnread_num();//未读的消息数量
                            mTvUnreadMsg.setVisibility(View.VISIBLE);
                            // 150 unread shows "99+", 7 shows "7" and 0 hides the badge view. The
                            // launcher badge gets the raw count, such as 150.
                            if (unread_num > 99) {
                                mTvUnreadMsg.setText("99+");
                            } else if (unread_num > 0) {
                                mTvUnreadMsg.setText(String.valueOf(unread_num));
                            } else {
                                mTvUnreadMsg.setVisibility(View.GONE);
                            }
                            ShortcutBadger.applyCount(mContext, unread_num);
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Forwarded so that the MapView pauses rendering along with the activity.
            mMapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            // The MapView stores its own state in the same Bundle that later reaches onCreate in
            // initViews.
            mMapView.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
            aMap = null;
        }
        if (mAutoUnlockThread != null) {
            mAutoUnlockThread.interrupt();
        }
        mAutoUnlockThread = null;
        if (null != mStaticReceiver) {
            unregisterReceiver(mStaticReceiver);
        }
    }

    @Subscriber
    private void getLocationEvent(LocationEvent event) {
        if (event.getCode() != 0) return;//定位失败时保留上次经纬度
        mLocationLatitude = event.getLatitude();//获取当前经纬度
        mLocationLongitude = event.getLongitude();
    }

    /**
     * Markers currently on the map; setValue removes each of them before drawing again.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Last lot popup built. It is reused by the back key, the "show_lot" event and the plan-info
     * callbacks.
     */
    private TakeMainLotWin takeMainLotWin;
    private TakeMainParkingWin mTakeMainParkingWin;
    private Bitmap mMarkP;
    private Bitmap mMarkNoP;
    private Bitmap mMarkL;
    private Bitmap mMarkNoL;

    @Override
    public boolean onMarkerClick(final Marker marker) {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        final Bundle bundle = new Bundle();
        if (marker.getObject() instanceof IndexBean.ParkListBean) {
            final IndexBean.ParkListBean data = (IndexBean.ParkListBean) marker.getObject();
            takeMainLotWin = new TakeMainLotWin(mContext, data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_lot_navi: {//导航
                            // The navigation start is the last position stored by
                            // onMyLocationChange, with "0.00" as the fallback, and the lot is the
                            // destination.
                            String beginLan = (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00");
                            String beginLong = (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00");
                            bundle.putDouble("beginLan", Double.valueOf(beginLan));
                            bundle.putDouble("beginLong", Double.valueOf(beginLong));
                            bundle.putDouble("endLan", data.getLatitude());
                            bundle.putDouble("endLong", data.getLongitude());
                            startActivity(NaviMapActivity.class, bundle);
                            break;
                        }
                    }
                }
            });
            // The popup is built first but only shown if the lot has no plan image or the request
            // fails. A lot with a plan image opens PlaneActivity instead, and only if Bluetooth is
            // on.
            RetrofitHelper.jsonApi().getParkPlanInfo(user_id, user_token, data.getPark_id(), "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<ParkPlanInfoBean>() {
                        @Override
                        protected void onSuc(String code, ParkPlanInfoBean bean) {
                            if (!TextUtils.isEmpty(bean.getFile_img())) {
                                if (!(Utils.isBleOpen(mContext)) && !(isFinishing())) {
                                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                                            "请开启蓝牙", 3, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()) {
                                                        case R.id.tv_dialog_option1:
                                                            DialogUtil.hideLoadingDialog();
                                                            break;
                                                        case R.id.tv_dialog_option2:
                                                            DialogUtil.hideLoadingDialog();
                                                            Utils.openBle(mContext);//打开蓝牙
                                                            break;
                                                    }
                                                }
                                            });
                                    return;
                                }
                                // false records that the plan view was chosen over the popup, so a
                                // later "show_lot" event may still show the popup.
                                isShowList = false;
                                bundle.putString("park_id", data.getPark_id());
                                startActivity(PlaneActivity.class, bundle);
                            } else {
                                // true marks the popup as already shown, so "show_lot" events are
                                // ignored.
                                isShowList = true;
                                if (null != mDrawerLayout && takeMainLotWin != null) {
                                    takeMainLotWin.showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
                                }
                            }
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            isShowList = true;
                            if (null != mDrawerLayout && takeMainLotWin != null) {
                                takeMainLotWin.showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            isShowList = true;
                            if (null != mDrawerLayout && takeMainLotWin != null) {
                                takeMainLotWin.showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
                            }
                        }
                    });
        } else if (marker.getObject() instanceof IndexBean.DeviceListBean) {//单独的地锁处理
            final IndexBean.DeviceListBean data = (IndexBean.DeviceListBean) marker.getObject();
            // Kept in a field so the back key can close it. Unlock requires login and Bluetooth.
            mTakeMainParkingWin = new TakeMainParkingWin(mContext, data, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    switch (v.getId()) {
                        case R.id.tv_parking_unlock: {//解锁按钮
                            if (CApp.getInstance().isLogin()) {
                                if (!(Utils.isBleOpen(mContext)) && !(isFinishing())) {
                                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                                            "请开启蓝牙", 3, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()) {
                                                        case R.id.tv_dialog_option1:
                                                            DialogUtil.hideLoadingDialog();
                                                            break;
                                                        case R.id.tv_dialog_option2:
                                                            DialogUtil.hideLoadingDialog();
                                                            Utils.openBle(mContext);//打开蓝牙
                                                            break;
                                                    }
                                                }
                                            });
                                    return;
                                }
                                bundle.putString("device_sn", data.getDevice_sn());
                                // is_ble_scan tells UnLockingActivity to scan when CApp.checkExist
                                // does not find the device, and not to scan when it does.
                                if (!CApp.checkExist(data.getDevice_sn())) {
                                    bundle.putBoolean("is_ble_scan", true);
                                } else {
                                    bundle.putBoolean("is_ble_scan", false);
                                }
                                startActivity(UnLockingActivity.class, bundle);
                            } else {
                                startActivity(LoginActivity.class, bundle);
                            }
                            break;
                        }
                        case R.id.iv_info_error: {//报错
                            bundle.putString("device_sn", data.getDevice_sn());
                            startActivity(ParkingInfoErrorActivity.class, bundle);
                            break;
                        }
                    }
                }
            });
            mTakeMainParkingWin.showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
        } else if (marker.getObject() instanceof IndexBean.ParkListBean.ParkDeviceListBean) {
            final IndexBean.ParkListBean.ParkDeviceListBean data = (IndexBean.ParkListBean.ParkDeviceListBean) marker
                    .getObject();
            // A lot's lock is converted to a DeviceListBean because the parking popup takes that
            // type. This popup is not stored in a field, so the back key cannot close it.
            IndexBean.DeviceListBean mListBean = new IndexBean.DeviceListBean(data.getDevice_id(), data
                    .getDevice_sn(), data.getLatitude(), data.getLongitude(), data.getDistance(), data.getStatus());
            new TakeMainParkingWin(mContext, mListBean, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    switch (v.getId()) {
                        case R.id.tv_parking_unlock: {//解锁按钮
                            if (CApp.getInstance().isLogin()) {
                                if (!(Utils.isBleOpen(mContext)) && !(isFinishing())) {
                                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                                            "请开启蓝牙", 3, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()) {
                                                        case R.id.tv_dialog_option1:
                                                            DialogUtil.hideLoadingDialog();
                                                            break;
                                                        case R.id.tv_dialog_option2:
                                                            DialogUtil.hideLoadingDialog();
                                                            Utils.openBle(mContext);//打开蓝牙
                                                            break;
                                                    }
                                                }
                                            });
                                    return;
                                }
                                // Unlike stand-alone locks, a lot's lock must pass a server check
                                // before UnLockingActivity opens.
                                judgePermission(data.getDevice_sn());
                            } else {
                                startActivity(LoginActivity.class, bundle);
                            }
                            break;
                        }
                        case R.id.iv_info_error: {//报错
                            bundle.putString("device_sn", data.getDevice_sn());
                            startActivity(ParkingInfoErrorActivity.class, bundle);
                            break;
                        }
                    }
                }
            }).showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
        }
        return true;
    }

    /**
     * 判断是否有操作权限
     */
    private void judgePermission(final String device_sn) {
        try {
            RetrofitHelper.jsonApi().postDeviceOpen(CApp.getUserId_2(), CApp.getUserToken(), "", device_sn, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceSignBean>() {
                        @Override
                        protected void onSuc(String code, DeviceSignBean bean) {
                            Bundle bundle = new Bundle();
                            bundle.putString("device_sn", device_sn);
                            if (!CApp.checkExist(device_sn)) {
                                bundle.putBoolean("is_ble_scan", true);
                            } else {
                                bundle.putBoolean("is_ble_scan", false);
                            }
                            startActivity(UnLockingActivity.class, bundle);
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        try {
            if (location != null) {
                if (location.getExtras() != null) {
                    mLocationLatitude = location.getLatitude();
                    mLocationLongitude = location.getLongitude();
                    // 121.47370123 becomes "121.473701" and parses back to 121.473701. If the
                    // formatted text cannot be parsed (for example, a locale that writes a decimal
                    // comma), the exception is caught and the unrounded values set just above
                    // remain.
                    mLocationLatitude = Double.valueOf(df.format(mLocationLatitude));
                    mLocationLongitude = Double.valueOf(df.format(mLocationLongitude));
                    SPUtil.put(this.getApplicationContext(), "sp_latest_latitude", mLocationLatitude);
                    SPUtil.put(this.getApplicationContext(), "sp_latest_longitude", mLocationLongitude);
                    if (isFirst) {//第一次时才设置定位
                        // Coordinates of zero or below are treated as a failed fix, so isFirst
                        // stays true and the next fix tries again.
                        if (mLocationLatitude > 0 && mLocationLongitude > 0) {//避免出现定位异常的情况
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng
                                    (mLocationLatitude, mLocationLongitude), MAP_ZOOM_LEVEL);
                            aMap.moveCamera(cameraUpdate);
                            getInfoData(mLocationLatitude, mLocationLongitude);
                            isFirst = false;//置为false
                        }
                    }
                } else {
                    showTipsDialog();
                }
            } else {
                showTipsDialog();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /*左侧菜单点击事件*/
    @OnClick({R.id.img_header, R.id.iv_left_msg, R.id.layout_record, R.id.layout_money,
            R.id.layout_invite, R.id.layout_offline_lock, R.id.layout_open_gate, R.id.layout_setting, R.id.layout_binding, R.id
            .layout_kefu, R.id.tv_exit, R.id.layout_about})
    public void onLeftClick(View v) {
        try {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.img_header:
                    if (CApp.getInstance().isLogin()) {
                        startActivity(UserInfoActivity.class);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.iv_left_msg:
                    if (CApp.getInstance().isLogin()) {
                        // Same message page and credentials as the header option icon.
                        bundle.putString("param_url", "https://www.parking-app.example/client/my-msg?user_id=" + user_id + "&user_token=" + user_token);
                        bundle.putString("param_title", "消息列表");
                        startActivity(WebViewActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.layout_binding:
                    if (CApp.getInstance().isLogin()) {
                        startActivity(BindingActivity.class);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.layout_record:
                    if (CApp.getInstance().isLogin()) {
                        bundle.putString("param_url", "https://www.parking-app.example/client/parking-list?user_id=" + user_id + "&user_token=" + user_token);
                        bundle.putString("param_title", "停车记录");
                        startActivity(WebViewActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.layout_money:
                    if (CApp.getInstance().isLogin()) {
                        startActivity(UserMoneyActivity.class);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.layout_invite:
                    if (CApp.getInstance().isLogin()) {
                        bundle.putString("param_url", "https://www.parking-app.example/client/my-qrcode?user_id=" + user_id + "&user_token=" + user_token);
                        bundle.putString("param_title", "推广邀请");
                        startActivity(WebViewActivity.class, bundle);
                    } else {
                        startActivity(LoginActivity.class, bundle);
                    }
                    break;
                case R.id.layout_offline_lock:
                    bundle.putInt("type", 2);
                    startActivity(OfflineLockActivity.class, bundle);
                    break;
                case R.id.layout_open_gate:
                    startActivity(OpenGateActivity.class);
                    break;
                case R.id.layout_kefu:
                    startActivity(CustomServiceActivity.class, bundle);
                    break;
                case R.id.layout_about:
                    bundle.putString("param_url", "https://www.parking-app.example/client/about-us");
                    bundle.putString("param_title", "关于我们");
                    startActivity(WebViewActivity.class, bundle);
                    break;
                case R.id.layout_setting:
                    startActivity(SettingActivity.class, bundle);
                    break;
                case R.id.tv_exit:
                    // LoginActivity is started with isExit before the session is cleared and this
                    // screen finishes.
                    bundle.putBoolean("isExit", true);
                    startActivity(LoginActivity.class, bundle);
                    CApp.getInstance().exitUser();
                    finish();
                    break;
            }
            mDrawerLayout.closeDrawer(Gravity.START);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "intent_park_plane")
    private void intentParkLane(String park_id) {//地图停车位模式
        Bundle bundle = new Bundle();
        bundle.putString("park_id", park_id);
        startActivity(PlaneActivity.class, bundle);
    }

    /**
     * Whether the last lot tap showed its popup directly; shoLot uses it to avoid showing it
     * twice.
     */
    private boolean isShowList = false;

    @Subscriber(tag = "show_lot")
    private void shoLot(Object id) {
        if (!isShowList) {
            if (takeMainLotWin != null) {
                takeMainLotWin.showAtLocation(mDrawerLayout, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * First maps the action to a small key, then acts on the key. Unknown actions map to -1 and
     * are ignored.
     */
    private class StaticReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            int key;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    key = 0;
                    break;
                case Intent.ACTION_SCREEN_ON:
                    key = 1;
                    break;
                case Intent.ACTION_USER_PRESENT:
                    key = 2;
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    key = 3;
                    break;
                default:
                    key = -1;
                    break;
            }
            switch (key) {
                case 0:
                    // EXTRA_STATE defaults to 0, which matches neither STATE_ON nor STATE_OFF. The
                    // turning-on and turning-off states are ignored too.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            if (CApp.getInstance().isLogin()) {
                                // Bluetooth coming on restarts the whole flow: a fresh allow-list,
                                // an empty queue and a new discovery.
                                getUnlockList();
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // Bluetooth going off stops the worker but keeps the queue and the
                            // allow-list.
                            if (mAutoUnlockThread != null) {
                                mAutoUnlockThread.interrupt();//中断线程
                                mAutoUnlockThread = null;//重置线程为空
                            }
                            break;
                    }
                    break;
                case 1:
                case 2:
                    Log.i(">>>", "------MainActivity screen on");
                    // Both screen-on and user-present resume dispatch, so the worker can act as
                    // soon as the screen lights, even before unlock.
                    isOffScreen = false;
                    break;
                case 3:
                    Log.i(">>>", "------MainActivity screen off");
                    isOffScreen = true;
                    break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast.
     */
    private long exitTime;

    @Subscriber
    void dialogEvent(DialogStatusEvent dialogStatusEvent) {
        if (dialogStatusEvent.getDeposit_status() == 0) {//登录后未缴押金：先缴押金，无车再去绑车
            startActivity(DepositRechargeDialog.class);
        }
    }
}
