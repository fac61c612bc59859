/*
 * Connects ParkingInfoErrorActivity to its layout. The constructor finds each bound view, casts it
 * to the field's type, and sends clicks on the back arrow and the submit button to the activity's
 * onClick through debouncing listeners. The one-argument constructor binds against the window's
 * decor view. unbind clears every field and both listeners and works only once; a second call
 * throws IllegalStateException.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.ListViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;

public class ParkingInfoErrorActivity_ViewBinding implements Unbinder {
  private ParkingInfoErrorActivity target;

  /**
   * Kept so unbind can remove the back arrow's click listener.
   */
  private View ivHeaderBackView;

  private View tvSubmitView;

  @UiThread
  public ParkingInfoErrorActivity_ViewBinding(ParkingInfoErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingInfoErrorActivity_ViewBinding(final ParkingInfoErrorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the error names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListViewForScrollView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", GridView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", SuperTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingInfoErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLvContent = null;
    target.mEtContent = null;
    target.mGvImg = null;
    target.mLayoutInfo = null;
    target.mTvSubmit = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity through them.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
