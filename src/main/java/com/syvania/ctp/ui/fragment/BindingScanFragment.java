/*
 * Camera scan screen for binding a device. When the view is ready, it loops a scan-line animation
 * and waits for the preview TextureView's surface before starting the preview through
 * DeviceHelper.defaultCamera(). The torch button flips the flash through that same camera object.
 * The icon and label change only when torch events arrive on the event bus, not on the click
 * itself.
 */
package com.syvania.ctp.ui.fragment;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseFragment;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.widget.AutoFitTextureView;

import org.simple.eventbus.Subscriber;

/**
 *  绑定扫码
 */
public class BindingScanFragment extends BaseFragment {
    @BindView(R.id.capture_mask_top)
    LinearLayout mCaptureMaskTop;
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
    @BindView(R.id.capture_preview)
    AutoFitTextureView scanPreview;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;

    public BindingScanFragment() {

    }

    @Override
    public void finishCreateView(Bundle state) {
        // The line moves from the top of its parent down by 90% of the parent's height (y from 0.0
        // to 0.9, x unchanged), so it stops short of the bottom edge.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.0,
                TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.9);
        // Each pass takes 4 seconds. A repeat count of -1 with RESTART jumps back to the top and
        // replays without end.
        mAnimation.setDuration(4000);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(mAnimation);

        // The preview starts from the listener rather than here, because the texture's surface may
        // not exist yet when the view is first created.
        scanPreview.setSurfaceTextureListener(mSurfaceTextureListener);
    }

    @OnClick(R.id.iv_turn_light)
    public void toggleFlashLight() {
        // Reads the torch state from the camera helper instead of keeping a flag here, so the
        // toggle follows the helper's state.
        if (DeviceHelper.defaultCamera().isTorchOn()) {
            DeviceHelper.defaultCamera().torchOff(getActivity());
        } else {
            DeviceHelper.defaultCamera().torchOn(getActivity());
        }
    }

    /**
     * The icon and the "turn off flashlight" label are set from this event, not from the click, so
     * the UI changes only once the helper reports the torch is on.
     */
    @Subscriber(tag = "com.syvania.ctp.event.TORCH_ON")
    public void handleTorchOn(Object msg) {
        mIvTurnLight.setImageResource(R.drawable.ic_scan_light_on);
        mTvLightText.setText("关闭手电筒");
    }

    /**
     * Counterpart of handleTorchOn, listening on the TORCH_FF tag. It restores the off icon and
     * the "turn on flashlight" label.
     */
    @Subscriber(tag = "com.syvania.ctp.event.TORCH_FF")
    public void handleTorchOff(Object msg) {
        mIvTurnLight.setImageResource(R.drawable.ic_scan_light_off);
        mTvLightText.setText("打开手电筒");
    }

    /**
     * Only onSurfaceTextureAvailable acts. Size changes and frame updates are ignored.
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            DeviceHelper.defaultCamera().startPreview(getActivity(), scanPreview);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Returning true tells the TextureView to release the SurfaceTexture itself once it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_scan;
    }
}
