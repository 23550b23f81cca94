/*
 * Connects a LoginAty instance to its inflated layout. bind looks up the phone and password inputs
 * by id and casts them into the target's fields. It attaches debounced click listeners to the
 * forget, register and login views, and all three forward to the same onViewClicked. unbind clears
 * only the two input fields; the listeners stay on the views. Each findRequiredView call fails if
 * its id is absent, and the description string names the field or method that could not be bound.
 */
package com.dradatia.peisong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class LoginAty$$ViewBinder<T extends com.dradatia.peisong.activity.LoginAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    view = finder.findRequiredView(source, R.id.login_pw_et, "field 'loginPwEt'");
    target.loginPwEt = finder.castView(view, R.id.login_pw_et, "field 'loginPwEt'");
    // The three clickable views share one handler, so LoginAty has to tell them apart by view id.
    view = finder.findRequiredView(source, R.id.login_forget_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_go_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; the click listeners keep a reference to target
   * through the views.
   */
  @Override
  public void unbind(T target) {
    target.loginPhoneEt = null;
    target.loginPwEt = null;
  }
}
