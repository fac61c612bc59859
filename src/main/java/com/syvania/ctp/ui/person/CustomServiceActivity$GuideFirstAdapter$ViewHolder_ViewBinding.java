/*
 * Binds the icon, title and nested list of one first-level guide row into its holder, looking each
 * view up by id in the row's root view and requiring it to exist with the stated type; unbind then
 * clears those references.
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

public class CustomServiceActivity$GuideFirstAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomServiceActivity.GuideFirstAdapter.ViewHolder target;

  @UiThread
  public CustomServiceActivity$GuideFirstAdapter$ViewHolder_ViewBinding(CustomServiceActivity.GuideFirstAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'mTvFirstTitle'", TextView.class);
    target.mLvChildGuide = Utils.findRequiredViewAsType(source, R.id.lv_child_guide, "field 'mLvChildGuide'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity.GuideFirstAdapter.ViewHolder target = this.target;
    // Unbinding works once only: the target reference is nulled on the first call, so a second
    // call throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvFirstTitle = null;
    target.mLvChildGuide = null;
  }
}
