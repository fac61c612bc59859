/*
 * Connects an input screen's layout to its fragment through Butter Knife helpers. The constructor
 * looks up four required views by id and casts them into the fragment's fields. It also sends
 * debounced clicks on the light and unlock views to the fragment's handlers. unbind reverses this
 * by clearing the fields and detaching both listeners, and a second call throws.
 */
package com.syvania.ctp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  /**
   * Held apart from the target's field so unbind can still reach this view and remove its listener
   * after the fields are nulled.
   */
  private View turnLightView;

  private View unlockView;

  @UiThread
  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View because the same view serves both the field and the click
    // handler; the description names both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_turn_light, "field 'mIvTurnLight' and method 'toggleFlashLight'");
    target.mIvTurnLight = Utils.castView(view, R.id.iv_turn_light, "field 'mIvTurnLight'", ImageView.class);
    turnLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlashLight();
      }
    });
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCode'", InputCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onClick'");
    target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", SuperTextView.class);
    unlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvLocks = Utils.findRequiredViewAsType(source, R.id.lv_locks, "field 'mLvLocks'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeated call is caught by the check above.
    this.target = null;

    target.mIvTurnLight = null;
    target.mInputCode = null;
    target.mTvUnlock = null;
    target.mLvLocks = null;

    turnLightView.setOnClickListener(null);
    turnLightView = null;
    unlockView.setOnClickListener(null);
    unlockView = null;
  }
}
