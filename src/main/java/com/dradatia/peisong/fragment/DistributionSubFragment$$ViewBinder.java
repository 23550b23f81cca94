/*
 * Binds DistributionSubFragment to its layout: bind finds the recycler, the empty view and the
 * refresh button by id, stores the first two in the fragment's fields and routes refresh taps to
 * onViewClicked. unbind clears the two stored fields.
 */
package com.dradatia.peisong.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class DistributionSubFragment$$ViewBinder<T extends com.dradatia.peisong.fragment.DistributionSubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.refresh_tv, "method 'onViewClicked'");
    // Butterknife's debouncing listener ignores a tap that lands while an earlier one is still
    // being handled, so rapid taps do not stack page-1 reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mView = null;
  }
}
