/*
 * Pages a fixed list of ready-made ImageViews in a ViewPager. instantiateItem adds the page's view
 * to the container and returns that view as the page key. isViewFromObject matches by identity,
 * and destroyItem removes the view again.
 */
package com.syvania.ctp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The guide pages: one full-screen picture per page.
 */
public class GuideVpAdapter extends PagerAdapter {

    private List<ImageView> mImageViews;

    public GuideVpAdapter(List<ImageView> imageViews) {
        this.mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews == null ? 0 : mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViews.get(position);
        // A view can have only one parent. destroyItem must remove it before this same instance is
        // added again when the page comes back.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
