/*
 * Looks up the views of an ApplyInvoiceActivity with ButterKnife's Utils helpers, stores them in
 * the activity's fields, and sends clicks on six of them to target.onClick through debouncing
 * listeners. The two-argument constructor does all the lookups against a source view. The
 * one-argument constructor passes in the activity's window decor view. Each view that gets a
 * listener is also kept in a view field here, so that unbind can detach it. unbind may run only
 * once, and it leaves the target's fields and those kept views null.
 */
package com.syvania.ctp.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether the bindings have already
   * been cleared.
   */
  private ApplyInvoiceActivity target;

  /**
   * Each view field holds one view that was given a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131230926;

  private View view2131231313;

  private View view2131231414;

  private View view2131230924;

  private View view2131231218;

  private View view2131231319;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the description
    // string names the field and method in that message; castView then throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    view2131230926 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so one handler receives clicks from all six
        // views.
        target.onClick(p0);
      }
    });
    // Views found with findRequiredViewAsType get no listener, so no view field keeps them and
    // unbind only nulls the target field.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_header_option, "field 'mTvHeaderOption' and method 'onClick'");
    target.mTvHeaderOption = Utils.castView(view, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtInvoiceTaitou = Utils.findRequiredViewAsType(source, R.id.et_invoice_taitou, "field 'mEtInvoiceTaitou'", EditText.class);
    target.mEtInvoiceNashuiren = Utils.findRequiredViewAsType(source, R.id.et_invoice_nashuiren, "field 'mEtInvoiceNashuiren'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_to_apply, "field 'mTvToApply' and method 'onClick'");
    // The cast fails unless the layout's view at this id is a SuperTextView.
    target.mTvToApply = Utils.castView(view, R.id.tv_to_apply, "field 'mTvToApply'", SuperTextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mEtInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_address, "field 'mIvEditAddress' and method 'onClick'");
    target.mIvEditAddress = Utils.castView(view, R.id.iv_edit_address, "field 'mIvEditAddress'", ImageView.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress' and method 'onClick'");
    target.mTvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    target.mTvUnApplyMoney = Utils.findRequiredViewAsType(source, R.id.tv_un_apply_money, "field 'mTvUnApplyMoney'", TextView.class);
    target.mTvAppliedMoney = Utils.findRequiredViewAsType(source, R.id.tv_applied_money, "field 'mTvAppliedMoney'", TextView.class);
    target.mTvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tv_express_money, "field 'mTvExpressMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_type, "field 'mTvInvoiceType' and method 'onClick'");
    target.mTvInvoiceType = Utils.castView(view, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'mLayoutInvoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInvoiceActivity target = this.target;
    // A second call throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so that any later call is caught by the check above.
    this.target = null;

    // Nulling these drops the activity's references to the views so the view tree can be freed.
    // The activity must not use these fields after unbind.
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mEtInvoiceTaitou = null;
    target.mEtInvoiceNashuiren = null;
    target.mTvToApply = null;
    target.mEtInputMoney = null;
    target.mIvEditAddress = null;
    target.mTvAddAddress = null;
    target.mLayoutAddress = null;
    target.mTvUnApplyMoney = null;
    target.mTvAppliedMoney = null;
    target.mTvExpressMoney = null;
    target.mTvInvoiceType = null;
    target.mLayoutInvoice = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the activity as target.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
  }
}
