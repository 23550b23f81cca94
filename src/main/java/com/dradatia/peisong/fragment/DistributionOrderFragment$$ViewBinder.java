/*
 * Connects DistributionOrderFragment to its layout. bind looks up the tab strip and the pager by
 * id in the given source, checks each view's type and stores it in the fragment's fields. unbind
 * nulls those fields again, so the fragment holds no views once its view is gone.
 */
package com.dradatia.peisong.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradatia.peisong.R;

public class DistributionOrderFragment$$ViewBinder<T extends com.dradatia.peisong.fragment.DistributionOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.m_tab_main, "field 'mTabMain'");
        target.mTabMain = (SlidingTabLayout) finder.castView(view, R.id.m_tab_main, "field 'mTabMain'");
        view = (View) finder.findRequiredView(source, R.id.m_view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.m_view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabMain = null;
        target.mViewPager = null;
    }
}
