/*
 * Binds the views of AddUsuaParkingActivity into its fields and sends taps on the back icon and
 * the add button to the activity's onClick through debouncing listeners. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set already.
 * unbind clears every bound field and detaches both listeners, and it can run only once per
 * binding.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class AddUsuaParkingActivity_ViewBinding implements Unbinder {
  private AddUsuaParkingActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon after the activity's
   * field has been cleared.
   */
  private View view2131230926;

  /**
   * Kept for the same reason, for the add button.
   */
  private View view2131231217;

  @UiThread
  public AddUsuaParkingActivity_ViewBinding(AddUsuaParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUsuaParkingActivity_ViewBinding(final AddUsuaParkingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text is only used
    // to build that error message.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", SuperTextView.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUsuaParkingActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mEtNum = null;
    target.mTvAdd = null;

    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
