/*
 * Wires WebViewActivity's header, content and no-work views into its fields and sends the back and
 * option icon clicks to onBackClick and onClick. Lookups go through ButterKnife's Utils and fail
 * when a required id is missing from the layout. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it runs. unbind reverses the
 * work: it nulls every field and detaches both listeners, and may run only once.
 */
package com.syvania.ctp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Kept only so unbind can detach the back icon's click listener.
     */
    private View view2131230926;

    /**
     * Kept only so unbind can detach the option icon's click listener.
     */
    private View view2131230927;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The decor view contains the whole window, so every id in the activity layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the field and the click binding. The description string is what
        // the error reports if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onBackClick'");
        target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
        view2131230926 = view;
        // The debouncing listener keeps a quick burst of taps from reaching onBackClick as several
        // separate calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
        target.mLayoutNoWork = Utils.findRequiredViewAsType(source, R.id.layout_no_work, "field 'mLayoutNoWork'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
        target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
        view2131230927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Clearing target first means a second unbind hits this check and throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderBack = null;
        target.mTvHeaderTitle = null;
        target.mLayoutContent = null;
        target.mLayoutNoWork = null;
        target.mIvHeaderOption = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
    }
}
