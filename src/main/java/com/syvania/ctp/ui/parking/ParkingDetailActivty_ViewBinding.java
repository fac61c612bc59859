/*
 * Connects ParkingDetailActivty's thirteen view fields to the views under a root view and sends
 * clicks from four of them to target.onClick. Each view is found by id and cast to the field's
 * type, including the MapView. Clickable views are also kept in fields and given a debouncing
 * listener. This must run after the layout is set, because a missing id or wrong type makes
 * ButterKnife throw IllegalStateException. unbind clears the fields and listeners once and throws
 * on a second call.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class ParkingDetailActivty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ParkingDetailActivty target;

  /**
   * These four views are kept only so unbind can take off their click listeners.
   */
  private View headerBackView;

  private View lotNaviView;

  private View lotDetailView;

  private View fankuiView;

  @UiThread
  public ParkingDetailActivty_ViewBinding(ParkingDetailActivty target) {
    // Searches from the window's decor view, which covers every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingDetailActivty_ViewBinding(final ParkingDetailActivty target, View source) {
    this.target = target;

    View view;
    // The back arrow is both stored in a field and wired to onClick, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // The debouncing listener ignores a repeat click in the same frame, so a double tap does not
    // open navigation or another page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed or updated are looked up and cast in one step, with no
    // listener.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // The view with the mapview id must be a MapView, or castView throws instead of returning a
    // wrong type.
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
    target.mTvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'mTvLotName'", TextView.class);
    target.mTvLotCount = Utils.findRequiredViewAsType(source, R.id.tv_lot_count, "field 'mTvLotCount'", TextView.class);
    target.mTvLotTime = Utils.findRequiredViewAsType(source, R.id.tv_lot_time, "field 'mTvLotTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lot_navi, "field 'mTvLotNavi' and method 'onClick'");
    target.mTvLotNavi = Utils.castView(view, R.id.tv_lot_navi, "field 'mTvLotNavi'", SuperTextView.class);
    lotNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lot_detail, "field 'mTvLotDetail' and method 'onClick'");
    target.mTvLotDetail = Utils.castView(view, R.id.tv_lot_detail, "field 'mTvLotDetail'", SuperTextView.class);
    lotDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fankui, "field 'mTvFankui' and method 'onClick'");
    target.mTvFankui = Utils.castView(view, R.id.tv_fankui, "field 'mTvFankui'", SuperTextView.class);
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", RelativeLayout.class);
    target.mPricingDesc = Utils.findRequiredViewAsType(source, R.id.pricing_desc, "field 'mPricingDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailActivty target = this.target;
    // Stops a repeated unbind before it touches listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step fails, another unbind call still hits the
    // check above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mMapview = null;
    target.mTvLotName = null;
    target.mTvLotCount = null;
    target.mTvLotTime = null;
    target.mTvLotNavi = null;
    target.mTvLotDetail = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mTvFankui = null;
    target.mLayoutInfo = null;
    target.mPricingDesc = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    lotNaviView.setOnClickListener(null);
    lotNaviView = null;
    lotDetailView.setOnClickListener(null);
    lotDetailView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
  }
}
