/*
 * Binds the fragment's three view fields and its two click handlers to views found in an inflated
 * layout, and clears those fields again on unbind. Each lookup is required, so a missing id fails
 * at bind time, and both clickable ids feed the one onViewClicked through a debouncing listener,
 * which tells them apart by id.
 */
package com.dradatia.peisong.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatia.peisong.R;

public class ReceiveOrderFragment$$ViewBinder<T extends ReceiveOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.market_name_tv, "field 'marketTv'");
    target.marketTv = finder.castView(view, R.id.market_name_tv, "field 'marketTv'");
    view = finder.findRequiredView(source, R.id.blue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mView = null;
    target.marketTv = null;
  }
}
