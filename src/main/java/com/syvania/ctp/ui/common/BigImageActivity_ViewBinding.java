/*
 * Connects BigImageActivity's annotated fields and click handler to views found in a layout tree,
 * and undoes that in unbind. The constructor looks up each required view, casts it into the
 * activity's field and attaches a debouncing click listener that forwards to onClick. Both views
 * are also kept here so unbind can detach those listeners. unbind works only once, because it
 * clears the target and throws on a second call.
 */
package com.syvania.ctp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * function:查看大图页面.
 */
public class BigImageActivity_ViewBinding implements Unbinder {
	private BigImageActivity target;

	private View ivBigImageView;
	private View layoutBgView;

	@UiThread
	public BigImageActivity_ViewBinding(BigImageActivity target) {
		// With no explicit root, the activity's window decor view is searched, so the content view
		// must already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with the given description if the id is absent, so the field is
		// never left null.
		view = Utils.findRequiredView(source, R.id.iv_big_image, "field 'mIvBigImage' and method 'onClick'");
		target.mIvBigImage = Utils.castView(view, R.id.iv_big_image, "field 'mIvBigImage'", ImageView.class);
		ivBigImageView = view;
		// The debouncing listener drops a click that follows another too closely, so a quick
		// double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_bg, "field 'mLayoutBg' and method 'onClick'");
		target.mLayoutBg = Utils.castView(view, R.id.layout_bg, "field 'mLayoutBg'", RelativeLayout.class);
		layoutBgView = view;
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
		BigImageActivity target = this.target;
		// Clearing target first makes a repeated unbind throw instead of clearing the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvBigImage = null;
		target.mLayoutBg = null;

		// Removing the listeners stops the views from holding references back to the activity.
		ivBigImageView.setOnClickListener(null);
		ivBigImageView = null;
		layoutBgView.setOnClickListener(null);
		layoutBgView = null;
	}
}
