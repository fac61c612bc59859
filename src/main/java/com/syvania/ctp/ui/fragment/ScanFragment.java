/*
 * Shows a code-scanning screen in which a scan-line image sweeps down over the camera preview in
 * an endless loop. Every camera call goes through DeviceHelper.defaultCamera(). The preview starts
 * when the texture surface becomes available or when startPreview is called, and the light button
 * switches the torch on or off. The button's icon and label are not changed by the click itself
 * but by the torch-on and torch-off events delivered through the event bus.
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
 * 扫码Fragment
 *
 */

public class ScanFragment extends BaseFragment {

    @BindView(R.id.iv_turn_light)
    ImageView mIvTurnLight;
    @BindView(R.id.tv_light_text)
    TextView mTvLightText;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.capture_mask_top)
    LinearLayout mCaptureMaskTop;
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

    /**
     * Only the available callback does work, starting the preview on this fragment's texture view;
     * size changes and frame updates are ignored.
     */
    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            DeviceHelper.defaultCamera().startPreview(getActivity(), scanPreview);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the surface itself once this callback
            // returns.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    };


    /**
     * 开始扫描
     */
    public void startPreview()
    {
        DeviceHelper.defaultCamera().startPreview(getActivity(), scanPreview);
    }


    @Override
    public void finishCreateView(Bundle state) {
        //开始线性移动动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        // One downward pass lasts 4 s; the Y delta runs from 0 to 0.9 of the parent, so in a 500
        // px tall parent the line moves from 0 to 450 px.
        animation.setDuration(4000);
        animation.setRepeatCount(Animation.INFINITE);
        // RESTART snaps the line back to the top after each pass instead of running it upward
        // again.
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        scanPreview.setSurfaceTextureListener(mSurfaceTextureListener);
    }




    @Override
    public int getLayoutResId() {
        return R.layout.fragment_scan;
    }


    @OnClick(R.id.iv_turn_light)
    public void toggleFlashLight() {
        // The torch state is asked of the camera on every click, so the fragment keeps no flag of
        // its own.
        if (DeviceHelper.defaultCamera().isTorchOn()) {
            DeviceHelper.defaultCamera().torchOff(getActivity());
        } else {
            DeviceHelper.defaultCamera().torchOn(getActivity());
        }
    }


    @Subscriber(tag = "com.syvania.ctp.event.TORCH_ON")
    public void handleTorchOn(Object para){
        // The label now offers the opposite action, turning the light off.
        mIvTurnLight.setImageResource(R.drawable.ic_scan_light_on);
        mTvLightText.setText("关闭手电筒");
    }

    @Subscriber(tag = "com.syvania.ctp.event.TORCH_FF")
    public void handleTorchOff(Object para){
        mIvTurnLight.setImageResource(R.drawable.ic_scan_light_off);
        mTvLightText.setText("打开手电筒");
    }


}
