/*
 * Connects UsualParkingActivity's annotated fields to views in its layout and routes taps on the
 * back arrow and on the text option to the activity's onClick. The constructor looks up each
 * required view once. It keeps the two clickable views, so that unbind can detach their listeners
 * before it nulls every bound field.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.syvania.ctp.R;

public class UsualParkingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private UsualParkingActivity target;

  /**
   * Keeps the back arrow so its listener can be removed in unbind.
   */
  private View view2131230926;

  /**
   * Keeps the text option for the same reason.
   */
  private View view2131231313;

  @UiThread
  public UsualParkingActivity_ViewBinding(UsualParkingActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsualParkingActivity_ViewBinding(final UsualParkingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the layout lacks this view, so a removed id fails when the
    // binding is created, not later.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debounced listener ignores a rapid repeat tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon option gets no listener because the activity's OnClick lists only the text option.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerParking = Utils.findRequiredViewAsType(source, R.id.recycler_parking, "field 'mRecyclerParking'", LRecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualParkingActivity target = this.target;
    // A second call throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerParking = null;
    target.mTvEmpty = null;

    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
  }
}
