/*
 * Binds CloseOfflineActivity's header views. In the constructor, it finds each view in the source
 * view, casts it to the field's type and stores it in the activity. Clicks on the back image are
 * routed to the activity's onClick through a debouncing listener. unbind clears those fields and
 * the listener, and a second unbind throws IllegalStateException.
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

public class CloseOfflineActivity_ViewBinding implements Unbinder {
  private CloseOfflineActivity target;

  /**
   * Holds the back view so unbind can still remove its listener after the activity's field is
   * nulled.
   */
  private View view2131230926;

  @UiThread
  public CloseOfflineActivity_ViewBinding(CloseOfflineActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseOfflineActivity_ViewBinding(final CloseOfflineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;

    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
