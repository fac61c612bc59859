/*
 * Binds UnDooringActivity's back button, title and UnLockingView for Butter Knife. The back button
 * is wired to the activity's onClick through a debouncing listener. unbind nulls the fields and
 * detaches that listener, and it throws if called twice.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.UnLockingView;

public class UnDooringActivity_ViewBinding implements Unbinder {
  private UnDooringActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131230926;

  @UiThread
  public UnDooringActivity_ViewBinding(UnDooringActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnDooringActivity_ViewBinding(final UnDooringActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID; the string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // Rapid repeat taps are ignored before the click reaches the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    // The progress view is cast to UnLockingView, the type the activity's timer updates.
    target.mUnLockView = Utils.findRequiredViewAsType(source, R.id.unLockView, "field 'mUnLockView'", UnLockingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnDooringActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mTvHeaderTitle = null;
    target.mUnLockView = null;

    // Detaching the listener stops the view from calling into the destroyed activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
