/*
 * Connects DistributionSub4Fragment to its layout. The list and the empty view go into fields, and
 * the refresh text gets a click listener that calls onViewClicked. unbind clears only the two
 * fields.
 */
package com.dradatia.peisong.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatia.peisong.R;

public class DistributionSub4Fragment$$ViewBinder<T extends com.dradatia.peisong.fragment.DistributionSub4Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
        target.mRecycler = (XRecyclerView) finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'mView'");
        target.mView = view;
        // Throws, naming the method, if the layout has no refresh_tv. The debouncing listener
        // drops clicks that come too soon after an earlier one, so rapid taps start one reload.
        view = (View) finder.findRequiredView(source, R.id.refresh_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecycler = null;
        target.mView = null;
    }
}
