/*
 * Connects LoginActivity to its layout. The constructor finds each required view by id, casts it
 * to the field's type and assigns it. For the five clickable views it also installs a debouncing
 * listener that forwards to target.onClick. Each clickable view is kept in its own field so that
 * unbind can detach its listener later. unbind clears the target's view fields and every listener,
 * and it may succeed only once.
 */
package com.syvania.ctp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.SuperTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each clicked view is held only so that unbind can remove its listener.
   */
  private View view2131231312;

  private View view2131231329;

  private View view2131231330;

  private View view2131231417;

  private View view2131230786;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the search root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type, which names the broken field after a layout change.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    // For clickable views, finding and casting are split so the same View can be stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131231312 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
    // double tap on get-code or login from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", SuperTextView.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'mTvLoginAgreement' and method 'onClick'");
    target.mTvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'mTvLoginAgreement'", TextView.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_offline_lock, "field 'mTvToOfflineLock' and method 'onClick'");
    target.mTvToOfflineLock = Utils.castView(view, R.id.tv_to_offline_lock, "field 'mTvToOfflineLock'", TextView.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox also sends its clicks to onClick, where its case does nothing.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view2131230786 = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above fails on any later call.
    this.target = null;

    // These fields become null here, which is why the countdown callbacks in LoginActivity check
    // mTvGetCode for null.
    target.mEtLoginPhone = null;
    target.mEtLoginCode = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.mTvLoginAgreement = null;
    target.mTvToOfflineLock = null;
    target.checkbox = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
