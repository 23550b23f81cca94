/*
 * Connects ForgetSetPwAty's layout views to its fields and its click handler. bind finds the two
 * password inputs, the title text and the title bar by id and casts each into its target field. It
 * then routes the back and commit views to onViewClicked through debouncing listeners. unbind
 * nulls the four stored fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class ForgetSetPwAty$$ViewBinder<T extends ForgetSetPwAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_new_pw_et, "field 'forgetNewPwEt'");
    target.forgetNewPwEt = finder.castView(view, R.id.forget_new_pw_et, "field 'forgetNewPwEt'");
    view = finder.findRequiredView(source, R.id.forget_re_pw_et, "field 'forgetRePwEt'");
    target.forgetRePwEt = finder.castView(view, R.id.forget_re_pw_et, "field 'forgetRePwEt'");
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
    target.mTitleRl = finder.castView(view, R.id.title_rl, "field 'mTitleRl'");
    // Back and commit are only given listeners and are not stored, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_commit_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.forgetNewPwEt = null;
    target.forgetRePwEt = null;
    target.baseTitleTv = null;
    target.mTitleRl = null;
  }
}
