/*
 * Binds MineFragment to its layout. bind finds the avatar and name views and stores them in the
 * fragment's fields, then gives the avatar, message, order and setting views click handlers that
 * all call onViewClicked with the tapped view. unbind clears only the two stored fields, since the
 * other three views are not kept.
 */
package com.dradatia.peisong.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class MineFragment$$ViewBinder<T extends com.dradatia.peisong.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_user_head, "field 'centerUserHead' and method 'onViewClicked'");
    target.centerUserHead = finder.castView(view, R.id.center_user_head, "field 'centerUserHead'");
    // The avatar is both stored and clickable, so the same found view also gets a listener before
    // view is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_user_name, "field 'centerUserName'");
    target.centerUserName = finder.castView(view, R.id.center_user_name, "field 'centerUserName'");
    // These three views are not stored; only their listeners refer to them, and onViewClicked
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.center_user_msg, "method 'onViewClicked'");
    // Each listener is a debouncing one, so a tap arriving while another is still being handled is
    // ignored and does not open a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_user_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_user_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.centerUserHead = null;
    target.centerUserName = null;
  }
}
