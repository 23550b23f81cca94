/*
 * Binds MessageAty's title text, message recycler and empty-state view into the target's fields.
 * Debounced clicks on the back icon are forwarded to the no-argument onViewClicked. unbind clears
 * the three fields and leaves the listener in place.
 */
package com.dradatia.peisong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class MessageAty$$ViewBinder<T extends com.dradatia.peisong.activity.MessageAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.msg_recycler, "field 'msgRecycler'");
    target.msgRecycler = finder.castView(view, R.id.msg_recycler, "field 'msgRecycler'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mView'");
    // No castView is needed because mView is declared as a plain View.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.baseTitleTv = null;
    target.msgRecycler = null;
    target.mView = null;
  }
}
