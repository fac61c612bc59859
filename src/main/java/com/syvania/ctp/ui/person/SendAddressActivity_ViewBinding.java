/*
 * Binds SendAddressActivity's header, form and save views from a root view into the activity's
 * fields. Taps on the back icon, the region text and the save button all go to the activity's
 * onClick. Each of those three clickable views is also kept in a view field so unbind can detach
 * its listener. unbind then clears the activity's references, and a second unbind call throws.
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

public class SendAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private SendAddressActivity target;

  private View view2131230926;

  private View view2131231389;

  private View view2131231396;

  @UiThread
  public SendAddressActivity_ViewBinding(SendAddressActivity target) {
    // Uses the window's decor view as the lookup root, so every bound ID must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAddressActivity_ViewBinding(final SendAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent under source, and the description names the
    // field and method in the message. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onClick'");
    target.mTvRegion = Utils.castView(view, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    // The save button is cast to the project's SuperTextView, so a view of another type at tv_save
    // fails here.
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", SuperTextView.class);
    view2131231396 = view;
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
    SendAddressActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvRegion = null;
    target.mEtAddressDetail = null;
    target.mTvSave = null;

    // Each anonymous listener captures target, so leaving them set would keep the activity
    // reachable through its views.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
  }
}
