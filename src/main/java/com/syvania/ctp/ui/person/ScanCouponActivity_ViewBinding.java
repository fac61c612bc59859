/*
 * Connects a ScanCouponActivity to the views of its layout and later releases them. The
 * single-argument constructor searches from the window's decor view. The two-argument constructor
 * finds each view by id, casts it to the declared type and stores it in the activity's field. Only
 * the back button and the light toggle get a debouncing click listener that forwards to onClick,
 * and those two views are also held here so unbind can remove the listeners. unbind may run once;
 * a second call throws IllegalStateException.
 */
package com.syvania.ctp.ui.person;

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

public class ScanCouponActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the guard against releasing twice.
   */
  private ScanCouponActivity target;

  /**
   * Back button, kept so unbind can remove its listener.
   */
  private View view2131230926;

  /**
   * Light toggle, kept so unbind can remove its listener.
   */
  private View view2131230949;

  @UiThread
  public ScanCouponActivity_ViewBinding(ScanCouponActivity target) {
    // The decor view as root reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCouponActivity_ViewBinding(final ScanCouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_header_back is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // Debouncing drops a second tap that lands before the first has been handled, so the back
    // branch's finish is not triggered twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // Each of these views is required, so binding fails if the layout lacks any of them.
    target.mCapturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mCapturePreview'", AutoFitTextureView.class);
    target.mCaptureMaskTop = Utils.findRequiredViewAsType(source, R.id.capture_mask_top, "field 'mCaptureMaskTop'", LinearLayout.class);
    target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
    target.mCaptureCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mCaptureCropView'", RelativeLayout.class);
    // The light toggle both fills mIvTurnLight and routes clicks to onClick, where its icon is
    // swapped.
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
    ScanCouponActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mCapturePreview = null;
    target.mCaptureMaskTop = null;
    target.mCaptureScanLine = null;
    target.mCaptureCropView = null;
    target.mIvTurnLight = null;
    target.mTvLightText = null;
    target.mCaptureMaskBottom = null;
    target.mCaptureMaskLeft = null;
    target.mCaptureMaskRight = null;
    target.mCaptureContainer = null;

    // Removing the listeners means the views no longer refer to the activity after unbinding.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
