/*
 * Connects UpdatePhoneAty's six view fields to its layout and routes clicks on three views to its
 * onViewClicked handler. bind looks each view up by id in source, casts it to the field's type
 * and, for the clickable ones, attaches a debouncing listener; unbind sets the six fields back to
 * null. bind must run before the activity touches any of these fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class UpdatePhoneAty$$ViewBinder<T extends UpdatePhoneAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null when the layout
    // lacks this id, so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    target.forgetPhoneEt = finder.castView(view, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    view = finder.findRequiredView(source, R.id.forget_cd_et, "field 'forgetCdEt'");
    target.forgetCdEt = finder.castView(view, R.id.forget_cd_et, "field 'forgetCdEt'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mTitleRl = finder.castView(view, R.id.title_rl, "field 'mTitleRl'");
    view = finder.findRequiredView(source, R.id.forget_get_cd, "field 'forgetTv' and method 'onViewClicked'");
    target.forgetTv = finder.castView(view, R.id.forget_get_cd, "field 'forgetTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = finder.castView(view, R.id.forget_next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field, so only its listener is set and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.forgetPhoneEt = null;
    target.forgetCdEt = null;
    target.baseTitleTv = null;
    target.mTitleRl = null;
    target.forgetTv = null;
    target.nextTv = null;
  }
}
