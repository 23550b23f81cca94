/*
 * Connects the goods name, count and weight TextViews of ReceiveOrderDalSubAdapter.MyViewHolder to
 * their ids in a goods row, and clears them in unbind. The weight field is bound to the
 * goods_weight id.
 */
package com.dradatia.peisong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatia.peisong.R;

public class ReceiveOrderDalSubAdapter$MyViewHolder$$ViewBinder<T extends ReceiveOrderDalSubAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids must be present in the row, or findRequiredView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.goods_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.goods_weight, "field 'weightTv'");
    target.weightTv = finder.castView(view, R.id.goods_weight, "field 'weightTv'");
  }

  /**
   * Clears exactly the three fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.goodsName = null;
    target.goodsCount = null;
    target.weightTv = null;
  }
}
