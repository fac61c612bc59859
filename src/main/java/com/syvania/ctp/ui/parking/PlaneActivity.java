/*
 * Shows one parking lot's floor plan with device dots and an estimate of the user's position from
 * Bluetooth. getPlaneInfo loads the lot header and floor list, then asks getPlaneDetail for the
 * first floor. Picking another floor asks getPlaneDetail again, which downloads that floor's map
 * image into LargeImageView. A single-thread executor starts a discovery every 15 seconds and
 * posts refresh_bles, which opens a 10-second scan window in getBles. There the devices gathered
 * by addList are matched to plan beacons by name, and up to three become reference points for the
 * map. A second timer posts refresh_collect every 10 seconds to reload the device list without
 * downloading the image again.
 */
package com.syvania.ctp.ui.parking;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceBespeakBean;
import com.syvania.ctp.entity.DeviceWithRssiBean;
import com.syvania.ctp.entity.ParkInfoPlanBean;
import com.syvania.ctp.entity.ParkPlanInfoBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.utils.common.DialogBookUtil;
import com.syvania.ctp.utils.common.FileHelper;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.utils.glide.ProgressTarget;
import com.syvania.ctp.widget.HorizontalListView;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.largeView.LargeImageView;
import com.syvania.ctp.widget.largeView.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description：平面图
 */

public class PlaneActivity extends BaseActivity {

    /**
     * Shared with the static scan log writes; replaced on every initParams, and it writes
     * through the application context.
     */
    public static FileHelper sFileHelper;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.recycler_floor)
    HorizontalListView mRecyclerFloor;

    @BindView(R.id.tv_lot_name)
    TextView mTvLotName;

    @BindView(R.id.tv_lot_fee)
    TextView mTvLotFee;
    @BindView(R.id.tv_lot_count)
    TextView mTvLotCount;

    /**
     * animView slides this panel, mLayoutRight and mLayoutBottom off screen and back.
     */
    @BindView(R.id.layout_top)
    RelativeLayout mLayoutTop;

    @BindView(R.id.tv_lot_time)
    TextView mTvLotTime;
    @BindView(R.id.tv_lot_navi)
    SuperTextView mTvLotNavi;
    @BindView(R.id.tv_lot_detail)
    SuperTextView mTvLotDetail;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    /**
     * Zoomable map: downloadImg gives it the plan image, setData gives it device dots, getBles
     * gives it the estimated position, and setLayoutParams gives it its size.
     */
    @BindView(R.id.largeImageView)
    LargeImageView mLargeImageView;

    /**
     * This and mViewZoomLow are zoom buttons handled in onClick; each tap changes the scale by 1,
     * clamped to the view's max or min.
     */
    @BindView(R.id.view_zoom_high)
    View mViewZoomHigh;
    @BindView(R.id.view_zoom_low)
    View mViewZoomLow;

    @BindView(R.id.layout_right)
    LinearLayout mLayoutRight;

    /**
     * mPark_id comes from the launch bundle and is sent with both plan requests; getPlaneInfo
     * fills mLot_fee and mPark_name, which are then forwarded to the detail screens.
     */
    private String mPark_id, mLot_fee, mPark_name;
    /**
     * Lot coordinates from getPlaneInfo, used as the navigation end point and for the detail
     * screen; they stay 0.0 until that response arrives.
     */
    private double mPark_latitude, mPark_longitude;
    /**
     * Set in initParams and used for toasts, row inflation and the Bluetooth discovery calls.
     */
    private Context mContext;

    /**
     * Floor areas from getPlaneInfo; the response list replaces this one and may be null, which
     * FloorAdapter.getCount treats as no rows.
     */
    private List<ParkInfoPlanBean.ParkInfoBean.ParkAreaListBean> floors = new ArrayList<>();
    private FloorAdapter mFloorAdapter;
    /**
     * Index of the selected floor, which FloorAdapter highlights; 0 matches the first floor that
     * getPlaneInfo loads.
     */
    private int pos = 0;

    /**
     * Area sent with getParkPlanInfo: the first floor's id after getPlaneInfo, an empty string
     * when the lot has no floors, and the tapped floor's id after a floor click.
     */
    private String park_area_id;
    /**
     * Device entries of the current plan, with BLE names and x/y; getBles matches scans against it
     * and setData hands it to the map. Every plan response replaces it, including the periodic
     * refreshes.
     */
    private List<ParkPlanInfoBean.FileDataBean> mFile_data = new ArrayList<>();

    /**
     * Device extras from the last dot tap made while logged in; showConfirmBook reads the name, sn
     * and id from it and returns early while it is null.
     */
    private Bundle bundle;

    /**
     * Period in seconds of the refresh_collect posts that reload the plan's devices.
     */
    private static final int REFRESH_DEVICE_STATUS = 10;

    /**
     * 扫描蓝牙10秒时间
     */
    private static final int BLE_SCAN_TIME = 10;

    /**
     * Reference points matched in the latest scan; getBles rebuilds it on each scan.
     */
    private List<Temp3Device> mTemp3Devices = new ArrayList<>();

    /**
     * Period in seconds between discovery starts; with the 10-second scan window, each scan ends
     * about 5 seconds before the next one begins.
     */
    private static final int REFRESH_LOCATION_TIME = 15;
    /**
     * Log file that getBles writes its scan and matching steps to through sFileHelper.
     */
    public static final String FILE_NAME = "ble_position_log.txt";

    /**
     * True while the panels are on screen; animView picks the slide direction from it and then
     * flips it.
     */
    private boolean isInfoShow = true;
    /**
     * Pending scan-window timer from getBles; each refresh_bles overwrites it, and onPause
     * unsubscribes it so a paused screen does not process a scan.
     */
    private Subscription mSubscribe;

    /**
     * mScheduledFuture drives discovery and mScheduledFuture1 drives the device refresh; both run
     * on mScheduledExecutorService, which onDestroy cancels and shuts down.
     */
    private ScheduledFuture<?> mScheduledFuture;
    private ScheduledFuture<?> mScheduledFuture1;
    private ScheduledExecutorService mScheduledExecutorService;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_plane;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = PlaneActivity.this;
        // Clearing the static list drops devices left over from an earlier instance of this
        // screen.
        list.clear();
        mPark_id = params.getString("park_id");

        sFileHelper = new FileHelper(getApplicationContext());
    }

    /**
     * Handles refresh_bles, which the position timer posts right after it starts discovery. After
     * BLE_SCAN_TIME seconds it stops discovery and sorts the collected devices by
     * DeviceWithRssiBean's own ordering. It then needs at least two devices, and it passes up to
     * three plan matches to the map's position estimate.
     */
    @Subscriber(tag = "refresh_bles")
    private void getBles(Object obj) {
        sFileHelper.writeSDFile("================================", FILE_NAME);
        sFileHelper.writeSDFile("开始扫描", FILE_NAME);
        // The timer runs on the io scheduler but delivers on the main thread, so the view and log
        // calls below run on the UI thread.
        mSubscribe = Observable.timer(BLE_SCAN_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        DeviceHelper.bluetooth().cancelDiscovery(mContext);
                        sFileHelper.writeSDFile("完成扫描" + list.size() + "个", FILE_NAME);
                        Collections.sort(list);

                        // With fewer than two devices the scan is dropped and the list emptied
                        // without updating the map location.
                        if (list.size() < 2) {
                            list.clear();
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            double distance = list.get(i).getDistance();
                            sFileHelper.writeSDFile("ble_name:" + list.get(i).getName() + ";ble_distance:" + distance, FILE_NAME);
                        }
                        sFileHelper.writeSDFile("开始匹配坐标", FILE_NAME);
                        mTemp3Devices = new ArrayList<>();

                        for (int i = 0; i < list.size(); i++) {
                            // Reference points come from this scan only, at most three.
                            if (mTemp3Devices.size() < 3) {
                                Temp3Device device = new Temp3Device();
                                // The inner loop stops at the first plan entry whose BLE name
                                // equals the device name, so each scanned device adds at most one
                                // point and devices without a match are skipped. Example: sorted
                                // scan A, B, C, D with A and C unmatched gives points for B and D
                                // only.
                                for (int j = 0; j < mFile_data.size(); j++) {
                                    ParkPlanInfoBean.FileDataBean bean = mFile_data.get(j);
                                    if (bean.getBle_name().equals(list.get(i).getName())) {
                                        device.x = bean.getX();
                                        device.y = bean.getY();
                                        device.distance = list.get(i).getDistance();
                                        mTemp3Devices.add(device);

                                        sFileHelper.writeSDFile("匹配到的：x:" + device.x + ";y" + device.y, FILE_NAME);
                                        break;
                                    }
                                }
                            }

                        }
                        sFileHelper.writeSDFile("参考定位需要的设备：" + mTemp3Devices.size(), FILE_NAME);
                        // One or two matches still go to setMyLocation; only zero matches is
                        // logged as a failure.
                        if (mTemp3Devices.size() > 0) {
                            mLargeImageView.setMyLocation(mTemp3Devices);
                        } else {
                            sFileHelper.writeSDFile("未匹配到，定位失败", FILE_NAME);
                        }
                        // Emptied after every finished scan so the next discovery starts from an
                        // empty list.
                        list.clear();
                    }
                });
    }

    /**
     * Filled through addList while discovery runs, then sorted and read by getBles on the main
     * thread; initParams and each finished scan in getBles empty it.
     */
    public static List<DeviceWithRssiBean> list = new ArrayList<>();

    /**
     * Adds a discovered device unless one with the same MAC is already listed. Repeat reports
     * therefore keep the first entry and its distance, and each call scans the whole list.
     */
    public static void addList(DeviceWithRssiBean device) {
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            DeviceWithRssiBean model = list.get(i);
            if (model.getMac().equals(device.getMac())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            list.add(device);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops discovery and the pending scan window; the periodic timers keep running until
        // onDestroy stops them.
        DeviceHelper.bluetooth().cancelDiscovery(mContext);
        if (mSubscribe != null) mSubscribe.unsubscribe();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Selecting a floor updates pos and redraws the rows so the highlight moves, then loads
        // that floor's plan with isRefresh false so its image is downloaded.
        mRecyclerFloor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                mFloorAdapter.notifyDataSetChanged();

                park_area_id = floors.get(position).getPark_area_id();
                getPlaneDetail(false);
            }
        });
        mLargeImageView.setScaleEnable(true);

        mTemp3Devices = new ArrayList<>();

        // Both tasks share one thread and have an initial delay of 0, so a discovery and a device
        // refresh fire as soon as the views are set up.
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        mScheduledExecutorService = scheduledExecutorService;
        // 定时扫描蓝牙以刷新当前位置
        mScheduledFuture = scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LUtil.d("------refresh position");
                // Discovery starts here; the refresh_bles event opens the scan window in getBles,
                // which later cancels it.
                DeviceHelper.bluetooth().startDiscovery(mContext);
                EventBus.getDefault().post(new Object(), "refresh_bles");
            }
        }, 0, REFRESH_LOCATION_TIME, TimeUnit.SECONDS);

        mScheduledFuture1 = scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LUtil.d("------refresh device");
                // refresh_collect calls getPlaneDetail in refresh mode, which redraws the device
                // dots without downloading the image again.
                EventBus.getDefault().post(new Object(), "refresh_collect");
            }
        }, 0, REFRESH_DEVICE_STATUS, TimeUnit.SECONDS);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Starts the load chain: lot info first, then the first floor's plan.
        getPlaneInfo();
    }

    /**
     * Requests lot info for mPark_id. On success it fills the header texts, stores the
     * coordinates, picks the first floor or an empty area id, requests that plan and builds the
     * floor adapter. onFail toasts the server message; errors go to BaseThrowableAction.
     */
    private void getPlaneInfo() {
        RetrofitHelper.jsonApi()
                .getParkInfoPlan(user_id, user_token, mPark_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkInfoPlanBean>() {
                    @Override
                    protected void onSuc(String msg, ParkInfoPlanBean data) {
                        mPark_name = data.getPark_info().getPark_name();
                        mTvLotName.setText(mPark_name);

                        mLot_fee = data.getPark_info().getPricing_desc();
                        mTvLotFee.setText(String.format("收费标准：%s", data.getPark_info().getPricing_desc()));
                        // The listener removes itself first, so the truncating setText below does
                        // not trigger it again. Beyond three lines it cuts at the end of line index 2 (the third
                        // line) minus 4 characters and appends "...": a third line ending at
                        // character 60 leaves 56 characters plus "...".
                        mTvLotFee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                mTvLotFee.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                if (mTvLotFee.getLineCount() > 3) {
                                    CharSequence text = mTvLotFee.getText();
                                    int lineEnd = mTvLotFee.getLayout().getLineEnd(2);
                                    String str = text.subSequence(0, lineEnd - 4) + "...";
                                    mTvLotFee.setText(str);
                                }
                            }
                        });
                        // Shows seats as surplus/total: 12 free out of 80 reads 车位：12/80.
                        mTvLotCount.setText(String.format("车位：%s/%s", String.valueOf(data.getPark_info().getSeat_surplus()), String.valueOf(data.getPark_info().getSeat_all())));
                        mTvLotTime.setText(String.format("营业时间：%s", data.getPark_info().getOpen_time()));

                        mPark_latitude = data.getPark_info().getLatitude();
                        mPark_longitude = data.getPark_info().getLongitude();

                        floors = data.getPark_info().getPark_area_list();
                        // The plan request is sent whether or not floors exist; with none, the
                        // area id is empty.
                        if (floors != null && floors.size() > 0) {
                            park_area_id = floors.get(0).getPark_area_id();
                            getPlaneDetail(false);
                        } else {
                            park_area_id = "";
                            getPlaneDetail(false);
                        }

                        // The adapter is created after floors is assigned, so its rows show the
                        // new floor list.
                        mFloorAdapter = new FloorAdapter();
                        mRecyclerFloor.setAdapter(mFloorAdapter);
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
     * Loads the plan for park_area_id. With isRefresh false (first load or floor change) it
     * downloads the map image and does not call setData; with true (periodic refresh) it sends the
     * new device list straight to the map. Each success installs the dot listener again.
     */
    private void getPlaneDetail(final boolean isRefresh) {
        RetrofitHelper.jsonApi()
                .getParkPlanInfo(user_id, user_token, mPark_id, park_area_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkPlanInfoBean>() {
                    @Override
                    protected void onSuc(String msg, ParkPlanInfoBean data) {
                        // Assigned before either branch so that getBles and setData see this
                        // floor's devices.
                        mFile_data = data.getFile_data();
                        if (!isRefresh) {
                            downloadImg(data.getFile_img());
                        } else {
                            setData(mFile_data);
                        }

                        // A logged-in tap copies the dot's device fields and the lot fee into
                        // bundle for ParkDetailActivity and keeps it for showConfirmBook; a
                        // logged-out tap opens login and leaves bundle unchanged. A tap on the map
                        // away from the dots toggles the panels.
                        mLargeImageView.setOnDotClickListener(new LargeImageView.OnDotClickListener() {
                            @Override
                            public void onDotClickListener(ParkPlanInfoBean.FileDataBean deviceBean) {
                                if (CApp.getInstance().isLogin()) {
                                    bundle = new Bundle();
                                    bundle.putString("device_name", deviceBean.getDevice_name());
                                    bundle.putString("device_id", deviceBean.getDevice_id());
                                    bundle.putString("device", deviceBean.getDevice());
                                    bundle.putString("device_sn", deviceBean.getDevice_sn());
                                    bundle.putInt("is_collect", deviceBean.getIs_collect());
                                    bundle.putString("lot_fee", mLot_fee);
                                    bundle.putString("device_user_id", deviceBean.getDevice_user_id());
                                    bundle.putInt("allow_use", deviceBean.getAllow_use());
                                    bundle.putInt("allow_book", deviceBean.getAllow_book());
                                    bundle.putInt("bespeak_status", deviceBean.getBespeak_status());
                                    startActivity(ParkDetailActivity.class, bundle);
                                } else {
                                    startActivity(LoginActivity.class);
                                }
                            }

                            @Override
                            public void onMapClickListener() {
                                animView();
                            }
                        });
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
     * Slides the top panel up 500 px, the right panel right 200 px and the bottom panel down 300
     * px over 500 ms, or slides them back to 0 when they are hidden.
     */
    private void animView() {
        ObjectAnimator animator;
        if (isInfoShow) {
            animator = ObjectAnimator.ofFloat(mLayoutTop, "translationY", 0f, -500f);
            animator.setDuration(500);
            animator.start();

            animator = ObjectAnimator.ofFloat(mLayoutRight, "translationX", 0f, 200f);
            animator.setDuration(500);
            animator.start();

            animator = ObjectAnimator.ofFloat(mLayoutBottom, "translationY", 0f, 300f);
            animator.setDuration(500);
            animator.start();
        } else {
            animator = ObjectAnimator.ofFloat(mLayoutTop, "translationY", -500f, 0f);
            animator.setDuration(500);
            animator.start();

            animator = ObjectAnimator.ofFloat(mLayoutRight, "translationX", 200f, 0f);
            animator.setDuration(500);
            animator.start();

            animator = ObjectAnimator.ofFloat(mLayoutBottom, "translationY", 300f, 0f);
            animator.setDuration(500);
            animator.start();
        }
        isInfoShow = !isInfoShow;
    }

    @Subscriber(tag = "refresh_collect")
    private void refreshCollect(Object o) {
        getPlaneDetail(true);
    }

    /**
     * Gets the map height from the setLayoutParam event and sizes the map to the full window width
     * and that height, truncated to int and centered, as LinearLayout params.
     */
    @Subscriber(tag = "setLayoutParam")
    private void setLayoutParams(float height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWindowWidth(this), (int) height);
        params.gravity = Gravity.CENTER;
        mLargeImageView.setLayoutParams(params);
    }

    /**
     * Builds floor rows from the activity's floors and pos on every getView, so
     * notifyDataSetChanged after pos changes is enough to move the highlight.
     */
    class FloorAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return floors == null ? 0 : floors.size();
        }

        @Override
        public Object getItem(int position) {
            return floors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so ButterKnife binding runs only
            // when a row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_floor_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set a color because a recycled row would otherwise keep the highlight
            // from its earlier position.
            if (pos == position) {
                holder.mTvFloorNum.setTextColor(Color.parseColor("#EB6918"));
            } else {
                holder.mTvFloorNum.setTextColor(Color.parseColor("#000000"));
            }
            holder.mTvFloorNum.setText(floors.get(position).getPark_area_name());
            return convertView;
        }

        /**
         * ButterKnife.bind fills mTvFloorNum from the row view.
         */
        class ViewHolder {
            @BindView(R.id.tv_floor_num)
            TextView mTvFloorNum;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Downloads the plan image named by file_img to a local File and gives it to the map through a
     * file-based decoder. getSize reports SIZE_ORIGINAL so the file is fetched at full size; the
     * progress and start callbacks add nothing.
     */
    private void downloadImg(String file_img) {
        Glide.with(PlaneActivity.this)
                .load("https://www.parking-maps.example/img-map/" + file_img)
                .downloadOnly(new ProgressTarget<String, File>(file_img, null) {
                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        mLargeImageView.setImage(new FileBitmapDecoderFactory(resource));
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                });
    }

    /**
     * Runs on the setData event and is also called directly on refresh; it always passes the
     * current mFile_data and ignores its argument.
     */
    @Subscriber(tag = "setData")
    private void setData(Object o) {
        mLargeImageView.setData(mFile_data);
    }

    /**
     * One matched reference point: a beacon's plan coordinates and its measured distance from the
     * scan.
     */
    public class Temp3Device {
        public float x;
        public float y;
        public double distance;
    }

    /**
     * Both exits post an event before finishing: lot_dismiss for back and show_lot for switching
     * to the list. Navigation starts from the last saved location.
     */
    @OnClick({R.id.iv_back, R.id.tv_change_list, R.id.tv_lot_navi, R.id.tv_lot_detail, R.id.view_zoom_high, R.id.view_zoom_low})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        float mCurrentScale = mLargeImageView.getScale();
        switch (view.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new Object(), "lot_dismiss");
                finish();
                break;
            case R.id.tv_change_list:
                EventBus.getDefault().post(new Object(), "show_lot");
                finish();
                break;
            case R.id.tv_lot_navi:
                // The saved coordinates are strings; when none is stored, the default "0.00"
                // parses to 0.0.
                String lat = (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00");
                String lon = (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00");
                bundle.putDouble("beginLan", Double.valueOf(lat));
                bundle.putDouble("beginLong", Double.valueOf(lon));
                bundle.putDouble("endLan", mPark_latitude);
                bundle.putDouble("endLong", mPark_longitude);
                startActivity(NaviMapActivity.class, bundle);
                break;
            case R.id.tv_lot_detail:
                bundle.putString("park_id", mPark_id);
                bundle.putString("park_name", mPark_name);
                bundle.putDouble("park_latitude", mPark_latitude);
                bundle.putDouble("park_longitude", mPark_longitude);
                startActivity(ParkingDetailActivty.class, bundle);
                break;
            case R.id.view_zoom_high:
                float debug = mLargeImageView.getMaxScale();
                LUtil.d("------maxScale :" + debug);
                // Zooming in adds one step and clamps to the max: at scale 2.5 with max 3, 3.5 is
                // not below 3, so the scale becomes 3.
                float v1 = mCurrentScale + 1.0f;
                if (v1 < debug) {
                    mLargeImageView.setScale(v1);
                } else {
                    mLargeImageView.setScale(debug);
                }
                break;
            case R.id.view_zoom_low:
                debug = mLargeImageView.getMinScale();
                LUtil.d("------minScale :" + debug);
                // Zooming out is clamped the same way: at 1.5 with min 1, 0.5 is not above 1, so
                // the scale becomes 1.
                float v2 = mCurrentScale - 1.0f;
                if (v2 > debug) {
                    mLargeImageView.setScale(v2);
                } else {
                    mLargeImageView.setScale(debug);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key acts like the back icon, posting lot_dismiss before finishing, and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new Object(), "lot_dismiss");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing until a dot has been tapped. On success it posts "refresh_main", opens the
     * current order with isBack set and closes this screen.
     */
    @Subscriber(tag = "book_device")
    private void showConfirmBook(String car_no) {
        if (bundle == null) return;
        final String device_name = bundle.getString("device_name");
        final String device_sn = bundle.getString("device_sn");
        final String device_id = bundle.getString("device_id");
        // Option 1 only closes the dialog; option 2 closes it and books the device for car_no with
        // the app's stored user id and token.
        DialogBookUtil.showDialog(mContext, device_name, device_sn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_option1:
                        DialogBookUtil.hideLoadingDialog();
                        break;
                    case R.id.tv_dialog_option2:
                        DialogBookUtil.hideLoadingDialog();
                        RetrofitHelper.jsonApi()
                                .postDeviceBespeak(CApp.getUserId_2(), CApp.getUserToken(), device_id, car_no)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseAction<DeviceBespeakBean>() {
                                    @Override
                                    protected void onSuc(String msg, DeviceBespeakBean data) {
                                        ToastUtil.showShort(mContext, msg);
                                        EventBus.getDefault().post("refresh_main");
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isBack", true);
                                        startActivity(CurrentOrderActivity.class, bundle);
                                        finish();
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
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(false) lets a tick that is already running finish, and shutdown then stops the
        // executor from taking new tasks.
        if (null != mScheduledFuture) {
            mScheduledFuture.cancel(false);
            mScheduledFuture = null;
        }
        if (null != mScheduledFuture1) {
            mScheduledFuture1.cancel(false);
            mScheduledFuture1 = null;
        }
        if (null != mScheduledExecutorService) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }
}
