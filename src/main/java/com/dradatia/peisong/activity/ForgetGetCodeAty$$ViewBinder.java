/*
 * Connects ForgetGetCodeAty's layout views to its fields and its single click handler. bind finds
 * each view by id in the source, casts it into the matching target field, and routes three
 * clickable views to onViewClicked through ButterKnife's debouncing listeners, which drop a click
 * that follows another too closely. unbind clears the five view fields. The activity can only read
 * those fields after bind has run.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class ForgetGetCodeAty$$ViewBinder<T extends ForgetGetCodeAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    target.forgetPhoneEt = finder.castView(view, R.id.forget_phone_et, "field 'forgetPhoneEt'");
    view = finder.findRequiredView(source, R.id.forget_cd_et, "field 'forgetCdEt'");
    target.forgetCdEt = finder.castView(view, R.id.forget_cd_et, "field 'forgetCdEt'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mTitleRl = finder.castView(view, R.id.title_rl, "field 'mTitleRl'");
    // forget_get_cd is both stored in forgetTv and made clickable, so one lookup serves the field
    // and the listener.
    view = finder.findRequiredView(source, R.id.forget_get_cd, "field 'forgetTv' and method 'onViewClicked'");
    target.forgetTv = finder.castView(view, R.id.forget_get_cd, "field 'forgetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back and next views are wired only for clicks and no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_next_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.forgetPhoneEt = null;
    target.forgetCdEt = null;
    target.baseTitleTv = null;
    target.mTitleRl = null;
    target.forgetTv = null;
  }
}
