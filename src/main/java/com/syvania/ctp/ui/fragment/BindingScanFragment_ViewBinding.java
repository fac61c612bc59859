/*
 * Binds BindingScanFragment's ten views from the given view: the four masks, the torch icon and
 * label, the preview, the container, the crop view and the scan line. Torch icon clicks are sent
 * to toggleFlashLight. Every lookup is required, so a layout missing any of these ids fails at
 * bind time rather than leaving a null field. unbind nulls all ten fields and removes the torch
 * listener, and throws if called a second time.
 */
package com.syvania.ctp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.AutoFitTextureView;

public class BindingScanFragment_ViewBinding implements Unbinder {
    private BindingScanFragment target;

    /**
     * Only the torch icon gets a click listener, so it is the only view kept for unbind.
     */
    private View view2131230949;

    @UiThread
    public BindingScanFragment_ViewBinding(final BindingScanFragment target, View source) {
        this.target = target;

        View view;
        target.mCaptureMaskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'mCaptureMaskTop'", LinearLayout.class);
        // Fetched as a plain View first so the same reference can be cast into the field and then
        // given the listener.
        view = Utils.findRequiredView(source, R.id.iv_turn_light, "field 'mIvTurnLight' and method 'toggleFlashLight'");
        target.mIvTurnLight = Utils.castView(view, R.id.iv_turn_light, "field 'mIvTurnLight'", ImageView.class);
        view2131230949 = view;
        // The view argument is ignored because toggleFlashLight takes no parameters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleFlashLight();
            }
        });
        target.mTvLightText = Utils.findRequiredViewAsType(source, R.id.tv_light_text, "field 'mTvLightText'", TextView.class);
        target.mCaptureMaskBottom = Utils.findRequiredViewAsType(source, R.id.capture_mask_bottom, "field 'mCaptureMaskBottom'", RelativeLayout.class);
        target.mCaptureMaskLeft = Utils.findRequiredViewAsType(source, R.id.capture_mask_left, "field 'mCaptureMaskLeft'", ImageView.class);
        target.mCaptureMaskRight = Utils.findRequiredViewAsType(source, R.id.capture_mask_right, "field 'mCaptureMaskRight'", ImageView.class);
        // Must resolve to an AutoFitTextureView, because the fragment attaches its surface
        // listener to this field.
        target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", AutoFitTextureView.class);
        target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
        target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
        target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingScanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind hits the null check and throws.
        this.target = null;

        target.mCaptureMaskTop = null;
        target.mIvTurnLight = null;
        target.mTvLightText = null;
        target.mCaptureMaskBottom = null;
        target.mCaptureMaskLeft = null;
        target.mCaptureMaskRight = null;
        target.scanPreview = null;
        target.scanContainer = null;
        target.scanCropView = null;
        target.scanLine = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        view2131230949.setOnClickListener(null);
        view2131230949 = null;
    }
}
