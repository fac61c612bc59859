/*
 * Connects ParkingCostActivity's view fields and click handling to the views under a root view.
 * Each required view is looked up by id, cast to the field's type and stored on the activity. The
 * four clickable views also get a debouncing listener that forwards to target.onClick. Binding
 * must happen after the layout is set, because ButterKnife's findRequiredView throws
 * IllegalStateException for a missing id. unbind undoes all of this once, and a second call
 * throws.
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
import com.syvania.ctp.widget.SuperTextView;

public class ParkingCostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind knows the bindings are already
   * cleared.
   */
  private ParkingCostActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View headerBackView;

  private View headerOptionView;

  private View suggestView;

  private View finishView;

  @UiThread
  public ParkingCostActivity_ViewBinding(ParkingCostActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingCostActivity_ViewBinding(final ParkingCostActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method, and ButterKnife puts it in the exception when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops a second click that comes within the same main-thread frame,
    // so a fast double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    headerOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The option text and the title are only assigned to fields, because onClick does not list
    // them and they get no listener.
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_suggest, "field 'mTvSuggest' and method 'onClick'");
    target.mTvSuggest = Utils.castView(view, R.id.tv_suggest, "field 'mTvSuggest'", SuperTextView.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", SuperTextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingCostActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvSuggest = null;
    target.mTvFinish = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerOptionView.setOnClickListener(null);
    headerOptionView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
