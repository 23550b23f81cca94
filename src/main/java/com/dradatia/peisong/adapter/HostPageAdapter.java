/*
 * Feeds a FragmentPagerAdapter from a caller-supplied list of fragments: the page position is the
 * list index and the page count is the list size.
 */
package com.dradatia.peisong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页的三个页面
 */
public class HostPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public HostPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so later changes by the caller show through getItem and
        // getCount.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
