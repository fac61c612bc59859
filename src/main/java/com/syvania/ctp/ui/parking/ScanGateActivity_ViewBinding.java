/*
 * Connects ScanGateActivity's thirteen view fields to views in its window by resource id, and
 * sends taps on the back and light icons to the activity's onClick. The constructor does every
 * lookup and sets both listeners. unbind clears the fields, detaches the listeners and marks the
 * binding as cleared, so it may run only once. The two clickable views are kept in private fields
 * so that unbind can reach them.
 */
package com.syvania.ctp.ui.parking;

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

public class ScanGateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the bindings were already cleared.
   */
  private ScanGateActivity target;

  /**
   * Holds the iv_header_back view so that unbind can remove its listener.
   */
  private View view2131230926;

  /**
   * Holds the iv_turn_light view so that unbind can remove its listener.
   */
  private View view2131230949;

  @UiThread
  public ScanGateActivity_ViewBinding(ScanGateActivity target) {
    // Searches the whole window through its decor view, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGateActivity_ViewBinding(final ScanGateActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so one untyped lookup is cast for the
    // field, stored, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // Debounced, so a quick double tap on the back icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Type-checked lookups for views that are only fields and have no click handling.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mCaptureMaskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'mCaptureMaskTop'", LinearLayout.class);
    target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
    target.mCaptureCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mCaptureCropView'", RelativeLayout.class);
    // The light icon is handled like the back icon; both share the activity's onClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_turn_light, "field 'mIvTurnLight' and method 'onClick'");
    target.mIvTurnLight = Utils.castView(view, R.id.iv_turn_light, "field 'mIvTurnLight'", ImageView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLightText = Utils.findRequiredViewAsType(source, R.id.tv_light_text, "field 'mTvLightText'", TextView.class);
    target.mCaptureMaskBottom = Utils.findRequiredViewAsType(source, R.id.capture_mask_bottom, "field 'mCaptureMaskBottom'", RelativeLayout.class);
    target.mCaptureMaskLeft = Utils.findRequiredViewAsType(source, R.id.capture_mask_left, "field 'mCaptureMaskLeft'", ImageView.class);
    target.mCaptureMaskRight = Utils.findRequiredViewAsType(source, R.id.capture_mask_right, "field 'mCaptureMaskRight'", ImageView.class);
    target.mCaptureContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'mCaptureContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGateActivity target = this.target;
    // A second unbind call throws here instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields lets the activity drop its view references.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mCaptureMaskTop = null;
    target.mCaptureScanLine = null;
    target.mCaptureCropView = null;
    target.mIvTurnLight = null;
    target.mTvLightText = null;
    target.mCaptureMaskBottom = null;
    target.mCaptureMaskLeft = null;
    target.mCaptureMaskRight = null;
    target.mCaptureContainer = null;

    // Each anonymous listener captures the target, so removing them stops taps from calling
    // onClick on the unbound activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
