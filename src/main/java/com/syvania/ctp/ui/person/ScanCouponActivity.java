/*
 * Screen that shows a QR-code camera preview for claiming coupons and hands the decoded text back
 * through the event bus. initViews starts an endless scan-line animation. doBusiness then creates
 * the XQRCode capture fragment, places it in fl_my_container and registers a callback. A
 * successful decode goes to onScanSuccess, which posts the text under the tag "scanSuccess" and
 * closes the screen; a failed decode goes to reScan, which sends R.id.restart_preview to the
 * fragment's handler after one second. A tap on the light button switches the flash and keeps the
 * static isOpen in step with the icon and label.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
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
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.AutoFitTextureView;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScanCouponActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.capture_preview)
    AutoFitTextureView mCapturePreview;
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

    /**
     * Set in doBusiness; reScan sends its delayed message to this fragment's handler.
     */
    private CaptureFragment mCaptureFragment;

    /**
     * 是否显示灯光
     */
    public static boolean isOpen = false;
    /**
     * Used for toasts; set in initParams.
     */
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_coupon;
    }

    @Override
    protected void initParams(Bundle savedInstanceState, Bundle outStates) {
        mContext = this;
        isOpen = false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("扫码领券");
        //扫描线上下扫描
        TranslateAnimation mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.90f
        );
        // Each pass slides the line from the top down by 90% of the parent's height in 4000 ms.
        // RESTART jumps it back to the top instead of reversing, and INFINITE keeps it repeating.
        mAnimation.setDuration(4000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mCaptureScanLine.startAnimation(mAnimation);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Any failure while building or attaching the fragment is printed and swallowed, and the
        // screen is left without a preview.
        try {
            //initFragment
            mCaptureFragment = XQRCode.getCaptureFragment(R.layout.layout_custom_camera);
            //initListener
            mCaptureFragment.setAnalyzeCallback(new QRCodeAnalyzeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    // The decoded bitmap is ignored; only the text is passed on.
                    onScanSuccess(result);
                }

                @Override
                public void onAnalyzeFailed() {
                    reScan();
                }
            });
            // replace removes any fragment already in fl_my_container; commit schedules the change
            // instead of applying it at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 扫码失败，重新扫
     */
    private void reScan() {
        try {
            // Message.obtain takes a message from the shared pool; its what is set to
            // R.id.restart_preview before it is sent.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            // Skipped while the activity is finishing, so no message is queued for a screen that
            // is going away.
            if (!isFinishing()) {
                mCaptureFragment.getHandler().sendMessageDelayed(message, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码成功，返回结果
     */
    @Subscriber(tag = "com.syvania.ctp.event.QRCODE_READ")
    void onScanSuccess(String result) {
        // Receivers subscribed with tag "scanSuccess" get the raw decoded string, and the screen
        // then closes, so one scan yields one result.
        EventBus.getDefault().post(result, "scanSuccess");
        finish();
    }

    @OnClick({R.id.iv_header_back, R.id.iv_turn_light})
    public void onClick(View view) {
        // Both bound ids reach this one method, so the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_turn_light:
                // isOpen is static, but it is reset when this screen starts. The icon and text
                // are chosen from the value before it flips.
                // If the device has no flash, a toast is shown and isOpen and the icon stay as
                // they are.
                try {
                    // Asks for the opposite of the current state; for example, with isOpen false
                    // this requests the light on.
                    XQRCode.enableFlashLight(!isOpen);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(mContext, "设备不支持闪光灯");
                    break;
                }
                // For example, isOpen true means the light was on, so after it is switched off the
                // icon and label offer to turn it on again.
                if (isOpen) {
                    mIvTurnLight.setImageResource(R.drawable.ic_scan_light_off);
                    mTvLightText.setText("打开手电筒");
                } else {
                    mIvTurnLight.setImageResource(R.drawable.ic_scan_light_on);
                    mTvLightText.setText("关闭手电筒");
                }
                // Reached only when enableFlashLight returned without throwing.
                isOpen = !isOpen;
                break;
            default:
                break;
        }
    }
}
