/*
 * Wires a picture-grid cell holder to its content image and delete icon when constructed, and
 * clears both references on unbind.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class FaultReportActivity$PicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private FaultReportActivity.PicAdapter.PicViewHolder target;

  @UiThread
  public FaultReportActivity$PicAdapter$PicViewHolder_ViewBinding(
      FaultReportActivity.PicAdapter.PicViewHolder target, View source) {
    this.target = target;

    // Throws if the cell layout lacks this id or holds a view of another type.
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'imgContent'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'imgDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultReportActivity.PicAdapter.PicViewHolder target = this.target;
    // Because the target is nulled before the fields, any second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.imgDel = null;
  }
}
