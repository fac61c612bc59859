/*
 * Gives a ViewPager one fragment per position, taken from a list. FragmentPagerAdapter keeps
 * created fragments in the FragmentManager, so getItem is called only when a page's fragment is
 * first needed. A null list gives zero pages.
 */
package com.syvania.ctp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the unlock screen, one fragment each.
 */
public class NoPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public NoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
