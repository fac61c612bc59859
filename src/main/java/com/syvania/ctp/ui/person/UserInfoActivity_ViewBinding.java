/*
 * Binds eight views of UserInfoActivity: the header icons and texts, a round avatar image, the
 * nickname input, the phone text and an info layout. It attaches four click listeners. The back
 * icon, the text header option and the avatar go to onClick, and the phone text goes to
 * startGattServer. Of the two header option views only the text one is clickable; the icon is
 * bound as a field alone. unbind nulls all eight fields, detaches the four listeners, and throws
 * on a second call.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * Binds UserInfoActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * One saved view for each listener, four in all, so unbind can detach them.
   */
  private View viewIvHeaderBack;

  private View viewTvHeaderOption;

  private View viewImgHeader;

  private View viewTvUserPhone;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast with its own field name, so a wrong type in the layout
    // is reported against mIvHeaderBack.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon version of the header option gets a field but no listener.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    // The text version of the header option is both a field and a click source.
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    viewTvHeaderOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_header, "field 'mImgHeader' and method 'onClick'");
    // The avatar must be a CircleImageView in the layout, or the cast fails.
    target.mImgHeader = Utils.castView(view, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    viewImgHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    // The error text names both the field and startGattServer, since this view is looked up for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone' and method 'startGattServer'");
    target.mTvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    viewTvUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // startGattServer takes no argument, so the clicked view is dropped here.
        target.startGattServer();
      }
    });
    // Field only, no listener.
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mImgHeader = null;
    target.mEtNickname = null;
    target.mTvUserPhone = null;
    target.mLayoutInfo = null;

    // Four removals, one for each listener set in the constructor.
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewTvHeaderOption.setOnClickListener(null);
    viewTvHeaderOption = null;
    viewImgHeader.setOnClickListener(null);
    viewImgHeader = null;
    viewTvUserPhone.setOnClickListener(null);
    viewTvUserPhone = null;
  }
}
