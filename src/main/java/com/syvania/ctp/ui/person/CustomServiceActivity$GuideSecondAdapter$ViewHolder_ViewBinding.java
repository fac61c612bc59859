/*
 * Binds the single title view of a child guide row into its holder by id, requiring it to exist as
 * a TextView; unbind drops the reference and, as a one-shot operation, throws on a second call.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class CustomServiceActivity$GuideSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomServiceActivity.GuideSecondAdapter.ViewHolder target;

  @UiThread
  public CustomServiceActivity$GuideSecondAdapter$ViewHolder_ViewBinding(CustomServiceActivity.GuideSecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'mTvChildTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity.GuideSecondAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later unbind call fail at the null check
    // above.
    this.target = null;

    target.mTvChildTitle = null;
  }
}
