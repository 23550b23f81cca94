/*
 * Connects GuideActivity's banner, skip label and enter button to its fields. bind finds each view
 * by id, casts it into its target field, and routes clicks on the skip label and the enter button
 * to onClick through debouncing listeners. unbind nulls all three fields.
 */
package com.dradatia.peisong.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dradatia.peisong.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_guide_content, "field 'bannerGuideContent'");
    target.bannerGuideContent = finder.castView(view, R.id.banner_guide_content, "field 'bannerGuideContent'");
    // The skip label is stored so the activity can change its visibility and alpha while the pages
    // scroll, and it is also clickable.
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "field 'tvGuideSkip' and method 'onClick'");
    target.tvGuideSkip = finder.castView(view, R.id.tv_guide_skip, "field 'tvGuideSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The enter button is stored for the same fade logic and also forwards clicks to onClick.
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter' and method 'onClick'");
    target.btnGuideEnter = finder.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerGuideContent = null;
    target.tvGuideSkip = null;
    target.btnGuideEnter = null;
  }
}
