/*
 * Attaches GuideActivity's annotated views and handlers to a layout tree, and detaches them in
 * unbind. The pager gets a page-change listener that forwards the selected position to
 * pageSelected. The start text gets a debounced click listener that calls onClick. The dot row and
 * the outer layout are only looked up and assigned. The pager, its listener and the start view are
 * kept so unbind can remove exactly those listeners; unbind works once and throws on a second
 * call.
 */
package com.syvania.ctp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * function:导读页.
 */
public class GuideActivity_ViewBinding implements Unbinder {
	private GuideActivity target;

	private View vpGuidesView;
	private ViewPager.OnPageChangeListener vpGuidesPageChangeListener;
	private View tvStartView;

	@UiThread
	public GuideActivity_ViewBinding(GuideActivity target) {
		// The window's decor view is the search root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GuideActivity_ViewBinding(final GuideActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.vp_guides, "field 'mVpGuides' and method 'pageSelected'");
		target.mVpGuides = Utils.castView(view, R.id.vp_guides, "field 'mVpGuides'", ViewPager.class);
		vpGuidesView = view;
// The scroll and scroll-state callbacks are empty; only page selection reaches the activity.
vpGuidesPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int p0, float p1, int p2) {
			}

			@Override
			public void onPageSelected(int p0) {
				target.pageSelected(p0);
			}

			@Override
			public void onPageScrollStateChanged(int p0) {
			}
		};
((ViewPager) view).addOnPageChangeListener(vpGuidesPageChangeListener);
		// Views with no handler are found and type-checked in one step.
		target.mLayoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'mLayoutDots'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
		target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
		tvStartView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLayoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'mLayoutGuide'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuideActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVpGuides = null;
		target.mLayoutDots = null;
		target.mTvStart = null;
		target.mLayoutGuide = null;

		((ViewPager) vpGuidesView).removeOnPageChangeListener(vpGuidesPageChangeListener);
		// Removing the pager listener needs this exact instance, which is why it was stored when
		// binding.
		vpGuidesPageChangeListener = null;
		vpGuidesView = null;
		// Detaching the click listener stops the start view from calling back into the activity.
		tvStartView.setOnClickListener(null);
		tvStartView = null;
	}
}
