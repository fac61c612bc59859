/*
 * Screen that reads a gate's QR code with the XQRCode capture fragment, asks the server which door
 * the code names, and opens the entry or exit flow for that door. doBusiness installs the capture
 * fragment, and its success callback passes the decoded text to onScanSuccess, which calls
 * getDoorInfo. An "in" door opens DoorInDetailActivity. Any other door goes through
 * judgeJumpDoorOutDetail, which queries the current user's parking record and opens
 * DoorOutDetailActivity or AddCarActivity. Decode failures and failed door lookups call reScan,
 * which restarts the camera preview after one second. The static isOpen flag tracks the flashlight
 * for the light button.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DoorInfoBean;
import com.syvania.ctp.entity.ParkingInfoOutBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.AddCarActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanGateActivity extends BaseActivity {

    /**
     * Created in doBusiness; reScan reaches its handler, and any exception there, such as one
     * raised before the fragment or its handler exists, is only logged.
     */
    private CaptureFragment mCaptureFragment;

    /**
     * Set in initParams and used as the context for toasts in the callbacks.
     */
    private Context mContext;

    /**
     * Static, so one flag is shared by all instances; initParams resets it for each new screen.
     * onClick flips it on each light tap.
     */
    public static boolean isOpen = false;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.capture_mask_top)
    LinearLayout mCaptureMaskTop;
    @BindView(R.id.capture_scan_line)
    ImageView mCaptureScanLine;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCaptureCropView;
    @BindView(R.id.iv_turn_light)
    ImageView mIvTurnLight;
    @BindView(R.id.tv_light_text)
    TextView mTvLightText;
    @BindView(R.id.capture_mask_bottom)
    RelativeLayout mCaptureMaskBottom;
    @BindView(R.id.capture_mask_left)
    ImageView mCaptureMaskLeft;
    @BindView(R.id.capture_mask_right)
    ImageView mCaptureMaskRight;
    @BindView(R.id.capture_container)
    RelativeLayout mCaptureContainer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_gate;
    }

    @Override
    protected void initParams(Bundle intentParams, Bundle savedInstanceState) {
        mContext = this;
        // Reset because the static flag may still be true from a light tap on an earlier screen.
        isOpen = false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("扫码");
        // Moves the scan line vertically from the top of the parent to 90% of the parent's height,
        // with no horizontal movement. For example, a 1000 px parent gives a 900 px sweep every
        // 4000 ms, which then jumps back and repeats forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mCaptureScanLine.startAnimation(animation);
    }

    @Override
    protected void doBusiness(Context mContext) {
        mCaptureFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera);
        // A successful decode sends the text on to onScanSuccess, and a failed decode only
        // restarts the preview.
        mCaptureFragment.setAnalyzeCallback(new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                onScanSuccess(result);
            }

            @Override
            public void onAnalyzeFailed() {
                reScan();
            }
        });
        // Replaces whatever is in fl_my_container. commit is asynchronous, so the fragment is
        // attached later, not during this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
    }

    /**
     * 再次扫描
     */
    private void reScan() {
        try {
            // Posts restart_preview to the capture fragment's handler with a 1000 ms delay, so
            // scanning resumes about one second after a failure.
            Message localMessage = Message.obtain();
            localMessage.what = R.id.restart_preview;
            mCaptureFragment.getHandler().sendMessageDelayed(localMessage, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理扫码结果
     *
     * @param result 反扫的二维码结果
     */
    @Subscriber(tag = "com.syvania.ctp.event.QRCODE_READ")
    void onScanSuccess(final String result) {
        // Reached both from the analyze callback and from EventBus posts carrying this tag; each
        // call starts its own door lookup.
        getDoorInfo(result);
    }

    /**
     * 扫描门ID信息
     */
    private void getDoorInfo(final String result) {
        // The request runs on the io scheduler, and its callbacks run on the main thread, so they
        // can show toasts and start activities.
        RetrofitHelper.jsonApi()
                .getDoorInfo(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DoorInfoBean>() {
                    @Override
                    protected void onSuc(String msg, DoorInfoBean doorInfo) {
                        // Broadcasts the "finish_parking" tag with a throwaway Object payload;
                        // receivers match on the tag alone.
                        EventBus.getDefault().post(new Object(), "finish_parking");
                        final Bundle bundle = new Bundle();
                        bundle.putString("door_id", doorInfo.getInfo().getDoor_id());
                        // Only the exact string "in" opens the entry detail; every other value,
                        // "out" included, takes the exit path.
                        if (doorInfo.getInfo().getInout().equals("in")) {
                            //进门
                            startActivity(DoorInDetailActivity.class, bundle);
                        } else {
                            //出门
                            judgeJumpDoorOutDetail(bundle);
                        }
                        // finish runs straight after the branch. On the exit path, the query
                        // started in judgeJumpDoorOutDetail therefore completes after this screen
                        // has begun finishing.
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // Shows the returned message, then re-arms scanning so the user can try
                        // again.
                        ToastUtil.showShort(mContext, msg);
                        reScan();
                    }
                }, new BaseThrowableAction() {
                    // Network or parsing errors get the base error handling first, then the same
                    // preview restart as a failed lookup.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        reScan();
                    }
                });
    }

    /**
     * 进入出门详情之前需要先判断车牌号是否添加
     */
    private void judgeJumpDoorOutDetail(Bundle trueBundle) {
        // Refers to the same Bundle built in getDoorInfo, so the visitor keys added below go into
        // that object, next to door_id.
        final Bundle bundle = trueBundle;
        final String door_id = trueBundle.getString("door_id");
        // Sends the current user_id and user_token with visitor type "1" and the scanned door_id;
        // the same values are copied into the bundle on success.
        RetrofitHelper.jsonApi()
                .getParkingInfoOutQuery(null, user_id, "1", user_token, door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkingInfoOutBean>() {
                    @Override
                    protected void onSuc(String msg, ParkingInfoOutBean mOutBean) {
                        // TextUtils.isEmpty treats a null start_time the same as an empty one, so
                        // both cases open AddCarActivity.
                        if (TextUtils.isEmpty(mOutBean.getInfo().getStart_time())) {
                            //停车单号为空则跳转到添加车牌界面,同时车牌界面判断是否保存车牌
                            Bundle innersBundle = new Bundle();
                            // dontSave is true when the query succeeds with no start time, and
                            // false when the query itself fails (see onFail below); orderQuery is
                            // true on both paths.
                            innersBundle.putBoolean("dontSave", true);
                            innersBundle.putBoolean("orderQuery", true);
                            innersBundle.putString("door_id", door_id);
                            startActivity(AddCarActivity.class, innersBundle);
                        } else {
                            //停车单号不为空则到出门详情界面
                            bundle.putString("visitor_id", user_id);
                            bundle.putString("visitor_type", "1");
                            bundle.putString("user_token", user_token);
                            startActivity(DoorOutDetailActivity.class, bundle);
                        }

                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        //查询失败,跳转到添加车牌界面,同时车牌界面判断是否保存车牌
                        Bundle innersBundle = new Bundle();
                        innersBundle.putBoolean("dontSave", false);
                        innersBundle.putBoolean("orderQuery", true);
                        innersBundle.putString("door_id", door_id);
                        startActivity(AddCarActivity.class, innersBundle);
                    }
                }, new BaseThrowableAction() {
                    // Only the base error handling runs on this path; unlike getDoorInfo, there is
                    // no reScan call here.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.iv_turn_light})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_turn_light:
                // The flash is switched first. If that call throws, a toast is shown and the icon,
                // text and flag stay as they are.
                try {
                    // Asks for the opposite of the current flag. If this throws, the toast is
                    // shown and the break leaves the icon, text and flag unchanged.
                    XQRCode.enableFlashLight(!isOpen);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "设备不支持闪光灯");
                    break;
                }
                // The UI is set from the flag before it flips. For example, if isOpen is false,
                // the flash is turned on, the on icon and "关闭手电筒" are shown, and isOpen becomes
                // true.
                if (isOpen) {
                    mIvTurnLight.setImageResource(R.drawable.ic_scan_light_off);
                    mTvLightText.setText("打开手电筒");
                } else {
                    mIvTurnLight.setImageResource(R.drawable.ic_scan_light_on);
                    mTvLightText.setText("关闭手电筒");
                }
                isOpen = !isOpen;
                break;
        }
    }
}
