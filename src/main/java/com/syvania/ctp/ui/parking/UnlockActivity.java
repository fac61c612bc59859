/*
 * Lets the user pick a parking-space lock by typing a code, scanning a QR code or choosing a usual
 * space. It then looks the lock up on the server and opens either the unlocking screen or a
 * fee-payment screen. Three fragments sit in a ViewPager, and both header-tab clicks and page
 * swipes go through toInputCode, toStartCamera and toUsualParking, which restyle the tabs and turn
 * QR decoding on or off. Scan results arrive as EventBus events and start a chain of Retrofit
 * calls: lock info first, then a due or close-pay query chosen by device type. The isLoading flag
 * blocks overlapping chains, and Bluetooth discovery and the camera are held only between onResume
 * and onPause.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.NoPagerAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.fragment.InputFragment;
import com.syvania.ctp.ui.fragment.ScanFragment;
import com.syvania.ctp.ui.fragment.UsualParkingFragment;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnlockActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_input_code)
    SuperTextView mTvInputCode;
    @BindView(R.id.layout_input_code)
    LinearLayout mLayoutInputCode;
    @BindView(R.id.tv_scan)
    SuperTextView mTvScan;
    @BindView(R.id.layout_scan)
    LinearLayout mLayoutScan;
    @BindView(R.id.tv_usual_parking)
    SuperTextView mTvUsualParking;
    @BindView(R.id.layout_usual_parking)
    LinearLayout mLayoutUsualParking;
    @BindView(R.id.vp_unlock)
    ViewPager mVpUnlock;

    /**
     * Kept as a field so onResume can restart the camera preview when the scan page is showing.
     */
    private InputFragment mInputFragment;
    private ScanFragment mScanFragment;
    /**
     * Index of the selected page: 0 is input, 1 is scan and 2 is usual parking. It is written only
     * in onPageSelected, so it stays at its default 0 until the user first changes page.
     */
    private int mCurrentIndex;

    private Context mContext;


    /**
     * Set when a scan result starts a lookup and cleared at every end of the chain: missing info,
     * unknown device type, failure, error, or right after the next screen is launched. Scans
     * arriving in between are dropped.
     */
    private boolean isLoading = false;//是否正在加载
    private boolean isShareDialogShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启蓝牙扫描
        DeviceHelper.bluetooth().startDiscovery(mContext);
        DeviceHelper.defaultCamera().acquire(this);
        if (mCurrentIndex == 1 && mScanFragment != null) {
            //扫一扫
            mScanFragment.startPreview();
        }
    }

    @Override
    protected void onPause() {
        /* 取消扫描 */
        DeviceHelper.bluetooth().cancelDiscovery(mContext);
        DeviceHelper.defaultCamera().release();
        super.onPause();
    }

    /**
     * Device serial passed in by the caller. When it is empty, no open-lock prompt is shown.
     */
    private String bespeak_device_sn;

    @Override
    protected void initParams(Bundle params, Bundle savedState) {
        mContext = this;
        // getString with a default returns "" rather than null when the key is missing, and
        // TextUtils.isEmpty later treats that as no device.
        bespeak_device_sn = params.getString("device_sn", "");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unlock;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车位锁");

        mInputFragment = new InputFragment();
        mScanFragment = new ScanFragment();
        UsualParkingFragment usualParkingFragment = new UsualParkingFragment();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mInputFragment);
        fragments.add(mScanFragment);
        fragments.add(usualParkingFragment);

        NoPagerAdapter adapter = new NoPagerAdapter(getSupportFragmentManager(), fragments);
        mVpUnlock.setAdapter(adapter);
        // A limit of 3 covers all three pages, so no fragment is destroyed when switching tabs and
        // the scan fragment keeps its state.
        mVpUnlock.setOffscreenPageLimit(3);
        mVpUnlock.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so the first page is not routed through
        // toInputCode and the tabs start with the layout's own styling.
        mVpUnlock.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Swipes and tab clicks both end up here. A tab click calls setCurrentItem, and
                // ViewPager fires onPageSelected only when the page actually changes. The
                // handler's second setCurrentItem to the same index therefore fires nothing, so
                // the calls do not loop.
                mCurrentIndex = position;

                switch (position) {
                    case 0:
                        //输入编码
                        toInputCode();
                        break;
                    case 1:
                        //扫一扫
                        toStartCamera();
                        break;
                    case 2:
                        //常用车位
                        toUsualParking();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The prompt is shown only for a non-empty device serial and only while the activity is
        // not already closing.
        if (!TextUtils.isEmpty(bespeak_device_sn) && !isFinishing()) {
            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_4, "您有预约或进行中订单\n是否开锁？",
                    7, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // The first option only dismisses the dialog, leaving the user on
                                // the lock picker.
                                case R.id.tv_dialog_option1:
                                    //重新选择车位锁
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    //车位开锁
                                    DialogUtil.hideLoadingDialog();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("device_sn", bespeak_device_sn);

                                    // is_ble_scan is true when CApp.checkExist returns false for
                                    // this serial and false otherwise. The same rule is applied
                                    // before each unlocking screen below.
                                    if (!CApp.checkExist(bespeak_device_sn)) {
                                        bundle.putBoolean("is_ble_scan", true);
                                    } else {
                                        bundle.putBoolean("is_ble_scan", false);
                                    }
                                    // 开锁中
                                    startActivity(UnLockingActivity.class, bundle);
                                    break;
                            }
                        }
                    }
            );
        }

    }

    @Override
    protected void doBusiness(Context context) {

    }

    /**
     * Bound to the back arrow and the three tab layouts. The tabs call the same switch methods
     * that page swipes reach through onPageSelected.
     */
    @OnClick({R.id.iv_header_back, R.id.layout_input_code, R.id.layout_scan, R.id.layout_usual_parking})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_input_code:
                //输入编码
                toInputCode();
                break;
            case R.id.layout_scan:
                //扫一扫
                toStartCamera();
                break;
            case R.id.layout_usual_parking:
                //常用车位
                toUsualParking();
                break;

        }
    }


    /**
     * Each of the three switch methods gives the chosen tab white text and an accent fill, and
     * greys the other two with a fully transparent fill. It then selects the page and toggles QR
     * decoding, which only toStartCamera enables.
     */
    private void toInputCode() {
        mTvHeaderTitle.setText("选择车位锁");
        mTvInputCode.setTextColor(Color.parseColor("#FFFFFF"));
        mTvScan.setTextColor(Color.parseColor("#CCCCCC"));
        mTvUsualParking.setTextColor(Color.parseColor("#CCCCCC"));
        mTvInputCode.setSolid(Color.parseColor("#EB6918"));
        mTvScan.setSolid(Color.parseColor("#00000000"));
        mTvUsualParking.setSolid(Color.parseColor("#00000000"));
        mVpUnlock.setCurrentItem(0);

        DeviceHelper.defaultCamera().disableScanQR();
    }

    private void toStartCamera() {
        mTvHeaderTitle.setText("扫一扫");
        // Posts on the hide_soft tag when switching to a non-input page; toInputCode does not post
        // it.
        EventBus.getDefault().post("hide_soft", "hide_soft");
        mTvInputCode.setTextColor(Color.parseColor("#CCCCCC"));
        mTvScan.setTextColor(Color.parseColor("#FFFFFF"));
        mTvUsualParking.setTextColor(Color.parseColor("#CCCCCC"));
        mTvInputCode.setSolid(Color.parseColor("#00000000"));
        mTvScan.setSolid(Color.parseColor("#EB6918"));
        mTvUsualParking.setSolid(Color.parseColor("#00000000"));
        mVpUnlock.setCurrentItem(1);

        DeviceHelper.defaultCamera().enableScanQR();
    }

    private void toUsualParking() {
        mTvHeaderTitle.setText("常用车位");
        EventBus.getDefault().post("hide_soft", "hide_soft");
        mTvInputCode.setTextColor(Color.parseColor("#CCCCCC"));
        mTvScan.setTextColor(Color.parseColor("#CCCCCC"));
        mTvUsualParking.setTextColor(Color.parseColor("#FFFFFF"));
        mTvInputCode.setSolid(Color.parseColor("#00000000"));
        mTvScan.setSolid(Color.parseColor("#00000000"));
        mTvUsualParking.setSolid(Color.parseColor("#EB6918"));
        mVpUnlock.setCurrentItem(2);

        DeviceHelper.defaultCamera().disableScanQR();
    }


    /**
     * Receives decoded QR serials. While a lookup is running, further results are ignored rather
     * than queued.
     */
    @Subscriber(tag = "com.syvania.ctp.event.QRCODE_READ")
    void onScanSuccess(String deviceSn) {
        //扫一扫的结果回调
        if (!isLoading) {
            isLoading = true;
            getberthlockInfo(deviceSn);
        }

    }


    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so views and
     * isLoading are only touched from the main thread.
     */
    private void getberthlockInfo(final String deviceSn) {
        //根据扫描的设备编号，获取车位锁的信息
        RetrofitHelper.jsonV2Api()
                .berthlockInfo("", deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockInfo>() {
                    @Override
                    protected void onSuc(String msg, BerthlockInfo bean) {
                        // A success without info shows the server message and ends the chain.
                        if (bean.getInfo() == null) {
                            ToastUtil.showShort(mContext, msg);
                            isLoading = false;
                            return;
                        }
                        // Comparing with "1".equals tolerates a null device_type. For example,
                        // type "1" leads to berthlockDue and "2" to berthlockClosePay. Any other
                        // value, null included, only clears isLoading and shows no message.
                        final String device_type = bean.getInfo().getDevice_type();

                        //设备类型 1=到账未关,2=收费停关
                        if ("1".equals(device_type)) {
                            //到账未关
                            berthlockDue(bean.getInfo().getDevice_sn(), bean.getInfo().getDevice_name());
                        } else if ("2".equals(device_type)) {
                            //收费停关
                            berthlockClosePay(bean.getInfo().getDevice_sn());
                        } else {
                            isLoading = false;
                        }

                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                        isLoading = false;
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base action handles the throwable first; this override only adds the
                        // flag reset.
                        super.call(throwable);
                        isLoading = false;
                    }
                });
    }


    /**
     * Queries what is owed on the lock. isLoading stays set until the reply arrives, so no second
     * scan starts meanwhile.
     */
    private void berthlockDue(final String device_sn, final String device_name) {
        //到账未关
        RetrofitHelper.jsonV2Api()
                .berthlockDue(CApp.getUserId_2(), CApp.getUserToken(), device_sn, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueBean>() {
                    @Override
                    protected void onSuc(String suc, final BerthlockDueBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_sn", device_sn);
                        bundle.putString("device_name", device_name);
                        bundle.putString("pay_money", bean.getPay_money());
                        // isBerthlock false and operate "open" tell the next screen that this is
                        // the due-type path.
                        bundle.putBoolean("isBerthlock", false);
                        bundle.putString("operate", "open");

                        if (!CApp.checkExist(device_sn)) {
                            bundle.putBoolean("is_ble_scan", true);
                        } else {
                            bundle.putBoolean("is_ble_scan", false);
                        }

                        // An empty or null pay_no means nothing is owed, so the lock is opened
                        // directly. Otherwise the same bundle, plus pay_no and due_id, goes to
                        // FeePayV2Activity.
                        if (TextUtils.isEmpty(bean.getPay_no())) {
                            //开锁
                            startActivity(UnLockingV2Activity.class, bundle);
                        } else {
                            //缴费
                            bundle.putString("pay_no", bean.getPay_no());
                            bundle.putString("due_id", bean.getDue_id());
                            startActivity(FeePayV2Activity.class, bundle);
                        }

                        // Cleared right after the launch, so this screen accepts scans again as
                        // soon as it is back in front.
                        isLoading = false;
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                        isLoading = false;
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        isLoading = false;
                    }
                });
    }


    /**
     * Runs for device type "2" and asks whether an outstanding payment must be settled before the
     * lock can be used.
     */
    private void berthlockClosePay(final String device_sn) {
        //收费停关
        RetrofitHelper.jsonV2Api()
                .berthlockClosePay(CApp.getUserId_2(), CApp.getUserToken(), device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockClosePayBean>() {
                    @Override
                    protected void onSuc(String suc, BerthlockClosePayBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_sn", device_sn);
                        bundle.putBoolean("isBerthlock", true);
                        // With a pay_no, FeePay1V2Activity receives only device_sn, isBerthlock
                        // and due_id, without is_ble_scan or operate. Without one,
                        // UnLockingV2Activity receives is_ble_scan and operate "close".
                        if (!TextUtils.isEmpty(bean.getPay_no())) {
                            //有欠费，请先缴费
                            bundle.putString("due_id", bean.getDue_id());
                            startActivity(FeePay1V2Activity.class, bundle);
                        } else {
                            //请开锁
                            if (!CApp.checkExist(device_sn)) {
                                bundle.putBoolean("is_ble_scan", true);
                            } else {
                                bundle.putBoolean("is_ble_scan", false);
                            }
                            bundle.putString("operate", "close");
                            startActivity(UnLockingV2Activity.class, bundle);
                        }

                        isLoading = false;
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                        isLoading = false;
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        isLoading = false;
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Clears isShareDialogShow, and both branches then return the default key handling.
        if (isShareDialogShow) {
            isShareDialogShow = false;
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 关闭自身
     */
    @Subscriber
    private void finishThis(String type) {
        // Any string other than unlock_success is ignored. A null type makes equals throw, and the
        // catch prints and swallows that exception.
        try {
            if (type.equals("unlock_success")) {
                //开锁成功回调
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
