/*
 * Connects OpenGateActivity's annotated fields to views in its layout and routes clicks from four
 * of them to its onClick. The constructor finds each view by id under the source view and casts it
 * to the field's type. It keeps the clickable views in fields so unbind can detach their
 * listeners. unbind may run only once; afterwards the activity's view fields are null.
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

public class OpenGateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
   */
  private OpenGateActivity target;

  private View view2131230926;

  private View view2131230935;

  private View view2131230914;

  private View view2131230943;

  @UiThread
  public OpenGateActivity_ViewBinding(OpenGateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenGateActivity_ViewBinding(final OpenGateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    // Kept only so unbind can remove this view's listener.
    view2131230926 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These header and title views take no clicks, so no listener and no reference field are kept
    // for them.
    target.mIvHeaderOption = Utils.findRequiredViewAsType(source, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    target.mTvHeaderOption = Utils.findRequiredViewAsType(source, R.id.tv_header_option, "field 'mTvHeaderOption'", TextView.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jinchang, "field 'mIvJinchang' and method 'onClick'");
    target.mIvJinchang = Utils.castView(view, R.id.iv_jinchang, "field 'mIvJinchang'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chuchang, "field 'mIvChuchang' and method 'onClick'");
    target.mIvChuchang = Utils.castView(view, R.id.iv_chuchang, "field 'mIvChuchang'", ImageView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'mIvSaoma' and method 'onClick'");
    target.mIvSaoma = Utils.castView(view, R.id.iv_saoma, "field 'mIvSaoma'", ImageView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKaizhaName = Utils.findRequiredViewAsType(source, R.id.tv_kaizha_name, "field 'mTvKaizhaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenGateActivity target = this.target;
    // Clearing target first makes any second call fail here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mTvHeaderOption = null;
    target.mTvHeaderTitle = null;
    target.mIvJinchang = null;
    target.mIvChuchang = null;
    target.mIvSaoma = null;
    target.mTvKaizhaName = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
