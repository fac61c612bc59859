/*
 * Binds ChooseCarActivity's header back icon, header title and car ListView, looking them up in
 * the activity's decor view or in a given root view. unbind nulls those three fields. A missing or
 * wrongly typed view makes the lookup fail, and a second unbind throws.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
    // The one-argument form searches the whole window, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target, View source) {
    this.target = target;

    target.mIvHeaderBack = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.lv_cars = Utils.findRequiredViewAsType(source, R.id.lv_cars, "field 'lv_cars'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.lv_cars = null;
  }
}
