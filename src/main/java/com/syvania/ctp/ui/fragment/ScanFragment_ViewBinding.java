/*
 * Connects the scan screen's layout to the fragment's fields through Butter Knife helpers. The
 * constructor finds ten required views by id, casts each to its field's type, and sends debounced
 * clicks on the light button to toggleFlashLight. unbind nulls those fields and removes that one
 * listener, and it throws if it runs a second time.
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

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  /**
   * Only the light button gets a click listener, so only its view is kept for unbind to detach.
   */
  private View turnLightView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    target.mCaptureMaskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'mCaptureMaskTop'", LinearLayout.class);
    // Fetched as a plain View first because it is both stored in a field and given the click
    // listener; the cast comes afterwards.
    view = Utils.findRequiredView(source, R.id.iv_turn_light, "field 'mIvTurnLight' and method 'toggleFlashLight'");
    target.mIvTurnLight = Utils.castView(view, R.id.iv_turn_light, "field 'mIvTurnLight'", ImageView.class);
    turnLightView = view;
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
    // Bound as AutoFitTextureView, so the layout element with this id must be of that type or the
    // cast fails, reporting the given field name.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", AutoFitTextureView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    // Guards against a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    turnLightView.setOnClickListener(null);
    turnLightView = null;
  }
}
