/*
 * Connects PlaneActivity's view fields to the views in its window by resource id. It also sends
 * taps on six of those views to the activity's single onClick method, and unbind later undoes
 * both. The constructor does every lookup, cast and listener setup in one pass. It keeps each
 * clickable view in a private field, because unbind has to reach those same views again to detach
 * their listeners. unbind may run only once for each binding, since the target reference doubles
 * as the "still bound" marker.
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
import com.syvania.ctp.widget.HorizontalListView;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.largeView.LargeImageView;

public class PlaneActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats a null value here as proof that the
   * binding was already cleared.
   */
  private PlaneActivity target;

  /**
   * Holds the tv_lot_navi view so that unbind can remove its listener. The fields below do the
   * same, in order, for tv_lot_detail, iv_back, view_zoom_high, view_zoom_low and tv_change_list.
   */
  private View view2131231335;

  private View view2131231332;

  private View view2131230906;

  private View view2131231456;

  private View view2131231457;

  private View view2131231261;

  @UiThread
  public PlaneActivity_ViewBinding(PlaneActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole window; the
    // activity's content must already be set, or the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaneActivity_ViewBinding(final PlaneActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so each one is found once and then serves as the field, the
    // stored reference and the listener owner.
    View view;
    target.mTvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'mTvLotName'", TextView.class);
    target.mTvLotFee = Utils.findRequiredViewAsType(source, R.id.tv_lot_fee, "field 'mTvLotFee'", TextView.class);
    target.mTvLotCount = Utils.findRequiredViewAsType(source, R.id.tv_lot_count, "field 'mTvLotCount'", TextView.class);
    target.mTvLotTime = Utils.findRequiredViewAsType(source, R.id.tv_lot_time, "field 'mTvLotTime'", TextView.class);
    // A view that is both a field and a click target is first found untyped and then cast. That
    // lets one lookup feed the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_lot_navi, "field 'mTvLotNavi' and method 'onClick'");
    target.mTvLotNavi = Utils.castView(view, R.id.tv_lot_navi, "field 'mTvLotNavi'", SuperTextView.class);
    view2131231335 = view;
    // The debouncing listener collapses quick repeated taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so that method must tell them apart
        // by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lot_detail, "field 'mTvLotDetail' and method 'onClick'");
    target.mTvLotDetail = Utils.castView(view, R.id.tv_lot_detail, "field 'mTvLotDetail'", SuperTextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Type-checked lookups for views that are only fields and have no click handling, so nothing
    // is stored for them beyond the activity's field.
    target.mRecyclerFloor = Utils.findRequiredViewAsType(source, R.id.recycler_floor, "field 'mRecyclerFloor'", HorizontalListView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mLargeImageView = Utils.findRequiredViewAsType(source, R.id.largeImageView, "field 'mLargeImageView'", LargeImageView.class);
    view = Utils.findRequiredView(source, R.id.view_zoom_high, "field 'mViewZoomHigh' and method 'onClick'");
    // view_zoom_high and view_zoom_low are kept as plain Views, with no cast.
    target.mViewZoomHigh = view;
    view2131231456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zoom_low, "field 'mViewZoomLow' and method 'onClick'");
    target.mViewZoomLow = view;
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'mLayoutRight'", LinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // tv_change_list gets only a listener and no activity field, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_change_list, "method 'onClick'");
    view2131231261 = view;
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
    PlaneActivity target = this.target;
    // A second unbind call lands here and throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the window's views.
    target.mTvLotName = null;
    target.mTvLotFee = null;
    target.mTvLotCount = null;
    target.mTvLotTime = null;
    target.mTvLotNavi = null;
    target.mTvLotDetail = null;
    target.mIvBack = null;
    target.mRecyclerFloor = null;
    target.mLayoutTop = null;
    target.mLargeImageView = null;
    target.mViewZoomHigh = null;
    target.mViewZoomLow = null;
    target.mLayoutRight = null;
    target.mLayoutBottom = null;

    // The anonymous listeners capture the target, so each view's listener is removed. Without
    // this, taps on these views would still call onClick on the unbound activity.
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131231456.setOnClickListener(null);
    view2131231456 = null;
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
  }
}
