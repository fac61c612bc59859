/*
 * Fills in and clears the two image views of a photo-grid cell holder. The constructor finds the
 * content image and the delete badge in the inflated cell view, checks their type and assigns them
 * to the holder; unbind sets both back to null. unbind works once per binding: it clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class ParkingInfoErrorActivity$PicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private ParkingInfoErrorActivity.PicAdapter.PicViewHolder target;

  @UiThread
  public ParkingInfoErrorActivity$PicAdapter$PicViewHolder_ViewBinding(ParkingInfoErrorActivity.PicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'imgContent'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'imgDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingInfoErrorActivity.PicAdapter.PicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContent = null;
    target.imgDel = null;
  }
}
