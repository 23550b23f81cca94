/*
 * Binds the settings screen's four widgets into the activity and sends clicks on five views to its
 * single onViewClicked handler. bind finds each required view by id in the source and casts the
 * title, cache, version and switch views into their fields. It then gives the back, about, update,
 * clear-cache and logout views a debouncing listener that forwards the clicked view. unbind nulls
 * only the four fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

/**
 * Generic over T, so it assigns the package-visible fields of SysSettingAty or a subclass
 * directly.
 */
public class SysSettingAty$$ViewBinder<T extends SysSettingAty>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.sys_cache_tv, "field 'cacheTv'");
    target.cacheTv = finder.castView(view, R.id.sys_cache_tv, "field 'cacheTv'");
    view = finder.findRequiredView(source, R.id.sys_version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.sys_version_tv, "field 'versionTv'");
    // Fills aSwitch, which the activity sets from the saved push flag and listens to for push on
    // and off.
    view = finder.findRequiredView(source, R.id.switch_, "field 'aSwitch'");
    target.aSwitch = finder.castView(view, R.id.switch_, "field 'aSwitch'");
    // These five views have no field of their own; each is looked up only to attach a listener.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_app_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_update_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the four field references are cleared.
   */
  @Override public void unbind(T target) {
    target.baseTitleTv = null;
    target.cacheTv = null;
    target.versionTv = null;
    target.aSwitch = null;
  }
}
