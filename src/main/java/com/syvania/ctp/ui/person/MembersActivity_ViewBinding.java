/*
 * Connects MembersActivity to its layout. The constructor looks up the header, list and content
 * views by id, stores them in the activity's fields, and routes clicks on the back and add icons
 * to the activity's onClick. unbind reverses this by clearing those fields and the click
 * listeners, and it can succeed only once.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.syvania.ctp.R;

/**
 * 成员
 *
 */
public class MembersActivity_ViewBinding implements Unbinder {
  private MembersActivity target;

  /**
   * The two clickable views are kept in these fields so that unbind can detach their listeners.
   */
  private View view2131230926;

  private View view2131230927;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    // Binding with only the activity searches the decor view of its window, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is missing from the source
    // view, so every bound view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener ignores repeated taps until its reset runs, then passes the tapped
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRecyclerMembers = Utils.findRequiredViewAsType(source, R.id.recycler_members, "field 'mRecyclerMembers'", LRecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mRecyclerMembers = null;
    target.mLayoutContent = null;

    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
