/*
 * Binds the navigation view from the layout into NaviMapActivity.mAMapNaviView and sets that field
 * back to null on unbind.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.syvania.ctp.R;

public class NaviMapActivity_ViewBinding implements Unbinder {
  private NaviMapActivity target;

  @UiThread
  public NaviMapActivity_ViewBinding(NaviMapActivity target) {
    // Searches from the window's decor view, so the whole activity layout is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviMapActivity_ViewBinding(NaviMapActivity target, View source) {
    this.target = target;

    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviMapActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAMapNaviView = null;
  }
}
