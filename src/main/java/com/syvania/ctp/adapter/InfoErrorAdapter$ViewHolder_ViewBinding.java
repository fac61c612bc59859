/*
 * Binds the three view fields of InfoErrorAdapter.ViewHolder from a row view. The source view must
 * contain each id with the expected view type. unbind clears those fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.syvania.ctp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class InfoErrorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoErrorAdapter.ViewHolder target;

  @UiThread
  public InfoErrorAdapter$ViewHolder_ViewBinding(InfoErrorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source and to cast to the given class; the field
    // description names the field in the failure message.
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoErrorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutItem = null;
    target.mIvCheck = null;
    target.mTvText = null;
  }
}
