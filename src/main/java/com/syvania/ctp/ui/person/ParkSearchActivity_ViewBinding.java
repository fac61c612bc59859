/*
 * Binds ParkSearchActivity's search field, cancel text and result list from a root view, and
 * routes cancel clicks to onClick through a debouncing listener. unbind nulls the three fields,
 * detaches the cancel listener and releases that view. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class ParkSearchActivity_ViewBinding implements Unbinder {
  private ParkSearchActivity target;

  /**
   * Only the cancel text gets a listener, so it is the only view kept for unbind.
   */
  private View cancelView;

  @UiThread
  public ParkSearchActivity_ViewBinding(ParkSearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkSearchActivity_ViewBinding(final ParkSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cancel handler takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.mLvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'mLvPoi'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkSearchActivity target = this.target;
    // The target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mLvPoi = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
