/*
 * Binds MainActivity's pager, the three tab icon and text pairs, and the bottom bar into the
 * target's fields. It also makes three tab containers forward debounced clicks to onViewClicked.
 * Every lookup is required, so the layout must hold all eleven ids or bind fails. unbind nulls
 * each field that bind set but leaves the click listeners on the views.
 */
package com.dradatia.peisong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class MainActivity$$ViewBinder<T extends com.dradatia.peisong.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each found view to its field's declared type, so vp must be a ViewPager
    // and the icons MyImageView.
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.host_order_iv, "field 'hostOrderIv'");
    target.hostOrderIv = finder.castView(view, R.id.host_order_iv, "field 'hostOrderIv'");
    view = finder.findRequiredView(source, R.id.host_order_tv, "field 'hostOrderTv'");
    target.hostOrderTv = finder.castView(view, R.id.host_order_tv, "field 'hostOrderTv'");
    view = finder.findRequiredView(source, R.id.host_product_iv, "field 'hostProductIv'");
    target.hostProductIv = finder.castView(view, R.id.host_product_iv, "field 'hostProductIv'");
    view = finder.findRequiredView(source, R.id.host_product_tv, "field 'hostProductTv'");
    target.hostProductTv = finder.castView(view, R.id.host_product_tv, "field 'hostProductTv'");
    view = finder.findRequiredView(source, R.id.host_center_iv, "field 'hostCenterIv'");
    target.hostCenterIv = finder.castView(view, R.id.host_center_iv, "field 'hostCenterIv'");
    view = finder.findRequiredView(source, R.id.host_center_tv, "field 'hostCenterTv'");
    target.hostCenterTv = finder.castView(view, R.id.host_center_tv, "field 'hostCenterTv'");
    // The field bottomLl is bound from the id rg and cast to the field's LinearLayout type.
    view = finder.findRequiredView(source, R.id.rg, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.rg, "field 'bottomLl'");
    // Clicks are bound to the host_*_ll ids, which are separate from the icon and text ids bound
    // above. All three go to one method that picks a page by id.
    view = finder.findRequiredView(source, R.id.host_order_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.host_product_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.host_center_ll, "method 'onViewClicked'");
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
   * Clears all eight bound fields. The three click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.vp = null;
    target.hostOrderIv = null;
    target.hostOrderTv = null;
    target.hostProductIv = null;
    target.hostProductTv = null;
    target.hostCenterIv = null;
    target.hostCenterTv = null;
    target.bottomLl = null;
  }
}
