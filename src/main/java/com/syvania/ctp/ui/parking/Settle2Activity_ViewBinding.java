/*
 * Binds Settle2Activity's header and loading views by id and routes a debounced click on the
 * header back icon to onClick. unbind nulls the five view fields and detaches the click listener,
 * and a second call throws IllegalStateException.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class Settle2Activity_ViewBinding implements Unbinder {
  private Settle2Activity target;

  private View ivHeaderBackView;

  @UiThread
  public Settle2Activity_ViewBinding(Settle2Activity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Settle2Activity_ViewBinding(final Settle2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    // Kept here so unbind can still detach the click listener after the activity's field is
    // cleared.
    ivHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These four views get no listeners; each lookup fails at bind time if its id is missing or
    // the view has the wrong type.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settle2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLayoutLoading = null;

    // Detaching the listener drops its reference to the activity, and clearing the field ends this
    // object's own reference to the view.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
