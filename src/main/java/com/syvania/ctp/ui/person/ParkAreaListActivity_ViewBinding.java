/*
 * Binds ParkAreaListActivity's recycler, back image and title from a root view, and routes
 * back-image clicks to onBackClick through a debouncing listener. unbind nulls the three fields,
 * detaches that listener and releases the held view. Calling unbind a second time throws
 * IllegalStateException.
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

public class ParkAreaListActivity_ViewBinding implements Unbinder {
  private ParkAreaListActivity target;

  /**
   * Kept only so unbind can remove the back image's click listener.
   */
  private View headerBackView;

  @UiThread
  public ParkAreaListActivity_ViewBinding(ParkAreaListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkAreaListActivity_ViewBinding(final ParkAreaListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler_area = Utils.findRequiredViewAsType(source, R.id.recycler_area, "field 'mRecycler_area'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackClick takes no arguments, so the clicked view is not passed on.
        target.onBackClick();
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkAreaListActivity target = this.target;
    // The target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler_area = null;
    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
