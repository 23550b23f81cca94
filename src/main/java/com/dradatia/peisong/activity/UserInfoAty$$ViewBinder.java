/*
 * Connects UserInfoAty's eight view fields to its layout and sends clicks from seven views to
 * onViewClicked. bind finds each id in source, casts the view to the field's type and attaches a
 * debouncing click listener where the activity handles clicks; userInfoName is bound without one.
 * unbind clears the eight fields so the activity no longer holds the views.
 */
package com.dradatia.peisong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class UserInfoAty$$ViewBinder<T extends UserInfoAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so each of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.user_info_head, "field 'headImg' and method 'onViewClicked'");
    target.headImg = finder.castView(view, R.id.user_info_head, "field 'headImg'");
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, across all these listeners, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_save, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = finder.castView(view, R.id.base_title_save, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name view gets a field but no listener; the activity watches its text instead.
    view = finder.findRequiredView(source, R.id.user_info_name, "field 'userInfoName'");
    target.userInfoName = finder.castView(view, R.id.user_info_name, "field 'userInfoName'");
    // Tapping the phone view opens the change-phone screen.
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'userInfoPhone' and method 'onViewClicked'");
    target.userInfoPhone = finder.castView(view, R.id.user_phone_tv, "field 'userInfoPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_man, "field 'selectMan' and method 'onViewClicked'");
    target.selectMan = finder.castView(view, R.id.select_man, "field 'selectMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_woman, "field 'selectWoman' and method 'onViewClicked'");
    target.selectWoman = finder.castView(view, R.id.select_woman, "field 'selectWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // currentImg, selectMan and selectWoman all forward to the same onViewClicked, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.current_img, "field 'currentImg' and method 'onViewClicked'");
    target.currentImg = finder.castView(view, R.id.current_img, "field 'currentImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is wired for clicks only, so there is no field to null in unbind.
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
    target.baseTitleTv = null;
    target.headImg = null;
    target.saveTv = null;
    target.userInfoName = null;
    target.userInfoPhone = null;
    target.selectMan = null;
    target.selectWoman = null;
    target.currentImg = null;
  }
}
