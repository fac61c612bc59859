/*
 * Binds BindingCarDialog's twelve annotated view fields to views in its layout and routes clicks
 * on the close icon, the add-plate button and the confirm button to the dialog's onClick(View).
 * The constructor finds each id and casts the view to the field's type. It keeps the three
 * clickable views so that unbind() can detach their listeners. unbind() clears the target, nulls
 * each field and then removes those listeners, and a second call throws.
 */
package com.syvania.ctp.ui.person;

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
import com.syvania.ctp.widget.SuperTextView;

public class BindingCarDialog_ViewBinding implements Unbinder {
  private BindingCarDialog target;

  private View closeView;

  private View toBindCarNumView;

  private View confirmView;

  @UiThread
  public BindingCarDialog_ViewBinding(BindingCarDialog target) {
    // The lookup searches the whole window through the decor view, so it must run after the layout
    // has been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCarDialog_ViewBinding(final BindingCarDialog target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException when the id is missing, naming the field and
    // method, so a layout without iv_dialog_close fails here.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onClick'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    closeView = view;
    // Click forwarding is debounced, so a tap that arrives before the previous click has been
    // processed is dropped. For example, a double tap on confirm within one frame calls toSave
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'mIvCheck1'", ImageView.class);
    target.mIvCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'mIvCheck2'", ImageView.class);
    target.mIvCheck3 = Utils.findRequiredViewAsType(source, R.id.iv_check3, "field 'mIvCheck3'", ImageView.class);
    target.mTvTv1 = Utils.findRequiredViewAsType(source, R.id.tv_tv1, "field 'mTvTv1'", TextView.class);
    target.mTvTv2 = Utils.findRequiredViewAsType(source, R.id.tv_tv2, "field 'mTvTv2'", TextView.class);
    target.mTvTv3 = Utils.findRequiredViewAsType(source, R.id.tv_tv3, "field 'mTvTv3'", TextView.class);
    // mTvCarNum gets no listener, and BindingCarDialog reads its text only when confirm is tapped.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_bind_car_num, "field 'mTvToBindCarNum' and method 'onClick'");
    // Both buttons must be SuperTextView in the layout, or the cast fails when the dialog is
    // bound.
    target.mTvToBindCarNum = Utils.castView(view, R.id.tv_to_bind_car_num, "field 'mTvToBindCarNum'", SuperTextView.class);
    toBindCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", SuperTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutDialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'mLayoutDialog'", LinearLayout.class);
    target.mLayoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingCarDialog target = this.target;
    // A null target means unbind() has already run, and this check turns a repeat call into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, dialog code that touches them, such as getIntentCarNum setting
    // mTvCarNum, would throw NullPointerException.
    target.mIvDialogClose = null;
    target.mIvCheck1 = null;
    target.mIvCheck2 = null;
    target.mIvCheck3 = null;
    target.mTvTv1 = null;
    target.mTvTv2 = null;
    target.mTvTv3 = null;
    target.mTvCarNum = null;
    target.mTvToBindCarNum = null;
    target.mTvConfirm = null;
    target.mLayoutDialog = null;
    target.mLayoutAdd = null;

    // Listeners are removed through the views saved by the constructor, because the activity
    // fields above are already null.
    closeView.setOnClickListener(null);
    closeView = null;
    toBindCarNumView.setOnClickListener(null);
    toBindCarNumView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
