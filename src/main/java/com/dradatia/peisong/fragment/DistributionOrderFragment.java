/*
 * Hosts three order lists as pages of a ViewPager, with a sliding tab strip above it. onCreateView
 * binds the two views, and initEvent builds the pages, hands them to the inner adapter through
 * mFragments and links the pager to the tabs. updateData lets outside code reload one page by tag.
 * The page fields stay null until initEvent has run.
 */
package com.dradatia.peisong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseFragment;

import java.util.ArrayList;

public class DistributionOrderFragment extends BaseFragment implements OnTabSelectListener {

    @Bind(R.id.m_tab_main)
    SlidingTabLayout mTabMain;
    @Bind(R.id.m_view_pager)
    ViewPager mViewPager;
    private MyPagerAdapter mAdapter;
    public boolean isPrepared;

    DistributionSubFragment subFragment;
    DistributionState3Fragment sub3Fragment;
    DistributionSub4Fragment sub4Fragment;

    /**
     * Read by MyPagerAdapter for both count and items. Its order is the tab order and must line up
     * index for index with mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "待送单",
            "已完成",
            "历史单",
    };

    public void setCurrentItemSelect(int currentItem) {
        mViewPager.setCurrentItem(currentItem);
    }


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_distribution_order, null);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Cleared first so that running initEvent again adds exactly three pages instead of
        // appending duplicates.
        mFragments.clear();
        // The argument is the order state each page asks the server for; tab 0 is state "2", tab 1
        // is "3", tab 2 is "4". The pages are built once: a recreated view shows the same ones
        // again from the child manager.
        if (subFragment == null) {
            subFragment = DistributionSubFragment.getInstance("2");
            sub3Fragment = DistributionState3Fragment.getInstance("3");
            sub4Fragment = DistributionSub4Fragment.getInstance("4");
        }
        mFragments.add(subFragment);
        mFragments.add(sub3Fragment);
        mFragments.add(sub4Fragment);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of 3 keeps every page's view alive, so switching tabs does not
        // tear down a list and make it load again.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mTabMain.setViewPager(mViewPager);
    }

    /**
     * Routes a reload to one page: "waitingOrder" goes to the state 2 page, "completeOrder" to
     * state 3 and "hisOrder" to state 4, and any other tag does nothing. It must follow initEvent,
     * because the page fields are null before that. A null tag throws NullPointerException from
     * the string switch.
     */
    public void updateData(String tag) {
        switch (tag) {
            case "waitingOrder":
                subFragment.updateData();
                break;
            case "completeOrder":
                sub3Fragment.updateData();
                break;
            case "hisOrder":
                sub4Fragment.updateData();
                break;
        }

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles by pager position, so a fourth page without a fourth title would
            // throw ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initEvent. FragmentPagerAdapter only asks for it when
            // the child manager holds no fragment for that position.
            return mFragments.get(position);
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyload() {
        // isPrepared is set by initData and cleared by getMsgData, so getMsgData runs at most once
        // per initData, and only while the inherited isVisible is true.
        if (isPrepared && isVisible) {
            getMsgData();
        }
    }

    @Override
    protected void initData() {
        isPrepared = true;
        lazyload();
        super.initData();
    }

    public void getMsgData() {
        isPrepared = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
