/*
 * Connects a CurrentOrderActivity to its header and order-list views and routes clicks on the back
 * icon to the activity's onClick. unbind clears those fields and the back icon's listener, and it
 * may run only once.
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

public class CurrentOrderActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private CurrentOrderActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been cleared.
   */
  private View ivHeaderBackView;

  @UiThread
  public CurrentOrderActivity_ViewBinding(CurrentOrderActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentOrderActivity_ViewBinding(final CurrentOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id, and the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    ivHeaderBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerOrder = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'mRecyclerOrder'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrderActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerOrder = null;

    // Detaching the listener releases the anonymous callback that holds the activity.
    ivHeaderBackView.setOnClickListener(null);
    ivHeaderBackView = null;
  }
}
