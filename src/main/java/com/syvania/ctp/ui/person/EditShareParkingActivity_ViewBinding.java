/*
 * Binds the header, the two description texts, the weekday container and the four inputs of
 * EditShareParkingActivity, and sends clicks on the back icon and the save button to its onClick.
 * The one-argument constructor searches from the window's decor view. unbind nulls all nine
 * fields, detaches both listeners, and throws if it is called again.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * Binds EditShareParkingActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class EditShareParkingActivity_ViewBinding implements Unbinder {
  private EditShareParkingActivity target;

  /**
   * Each view that gets a listener is kept here, so unbind can detach it after the fields are
   * nulled.
   */
  private View viewIvHeaderBack;

  private View viewTvSave;

  @UiThread
  public EditShareParkingActivity_ViewBinding(EditShareParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShareParkingActivity_ViewBinding(final EditShareParkingActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvShareDesc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'mTvShareDesc'", TextView.class);
    target.mTvPricingDesc = Utils.findRequiredViewAsType(source, R.id.tv_pricing_desc, "field 'mTvPricingDesc'", TextView.class);
    // Only the container is bound; the activity reaches its check boxes by index, so they have no
    // fields here.
    target.mLayoutDays = Utils.findRequiredViewAsType(source, R.id.layout_days, "field 'mLayoutDays'", LinearLayout.class);
    target.mEtBeginTime = Utils.findRequiredViewAsType(source, R.id.et_begin_time, "field 'mEtBeginTime'", EditText.class);
    target.mEtEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'mEtEndTime'", EditText.class);
    target.mEtFreeTime = Utils.findRequiredViewAsType(source, R.id.et_free_time, "field 'mEtFreeTime'", EditText.class);
    target.mEtMoneyHour = Utils.findRequiredViewAsType(source, R.id.et_money_hour, "field 'mEtMoneyHour'", EditText.class);
    // The save button has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    // Debouncing drops a second tap that arrives before the listener re-enables, so a double tap
    // posts the settings once.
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
    EditShareParkingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mTvShareDesc = null;
    target.mTvPricingDesc = null;
    target.mLayoutDays = null;
    target.mEtBeginTime = null;
    target.mEtEndTime = null;
    target.mEtFreeTime = null;
    target.mEtMoneyHour = null;

    // Removing both listeners releases the anonymous classes that hold the activity.
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
