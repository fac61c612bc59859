/*
 * Attaches BindingActivity's seven annotated view fields to views found by id and forwards clicks
 * from the back arrow and the three row layouts to the activity's onClick(View). The constructor
 * looks up each id and casts the view to the field's type. For the four clickable views it also
 * keeps a reference, so that unbind() can later remove their listeners. unbind() reverses the
 * work: it forgets the target, nulls each field, detaches every listener and refuses a second
 * call.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class BindingActivity_ViewBinding implements Unbinder {
  private BindingActivity target;

  private View headerBackView;

  private View parkingView;

  private View bindingView;

  private View membersView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // The search root is the window decor view, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with a message naming the field,
    // instead of leaving the field null.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    headerBackView = view;
    // Clicks are debounced, so a tap that arrives before the previous one is processed is dropped.
    // A quick double tap therefore opens CarListActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three header views only receive field assignments and get no listener or local
    // reference.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_parking, "field 'mLayoutParking' and method 'onClick'");
    target.mLayoutParking = Utils.castView(view, R.id.layout_parking, "field 'mLayoutParking'", RelativeLayout.class);
    parkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_binding, "field 'mLayoutBinding' and method 'onClick'");
    target.mLayoutBinding = Utils.castView(view, R.id.layout_binding, "field 'mLayoutBinding'", RelativeLayout.class);
    bindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_members, "field 'mLayoutMembers' and method 'onClick'");
    target.mLayoutMembers = Utils.castView(view, R.id.layout_members, "field 'mLayoutMembers'", RelativeLayout.class);
    membersView = view;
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
    BindingActivity target = this.target;
    // target also serves as the bound flag, where null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mLayoutParking = null;
    target.mLayoutBinding = null;
    target.mLayoutMembers = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    parkingView.setOnClickListener(null);
    parkingView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;
    membersView.setOnClickListener(null);
    membersView = null;
  }
}
