/*
 * Connects the nested RecyclerView and the three TextViews of
 * ReceiveOrderDetailsAdapter.MyViewHolder to their ids in a detail row, and nulls them again in
 * unbind. The nested list is cast to RecyclerView, so the m_recycler id must belong to one.
 */
package com.dradatia.peisong.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatia.peisong.R;

public class ReceiveOrderDetailsAdapter$MyViewHolder$$ViewBinder<T extends ReceiveOrderDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every one of the four ids must exist in the row; a missing id makes findRequiredView fail and
   * a wrong view type makes castView fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.item_sub_order_index, "field 'itemSubOrderIndex'");
    target.itemSubOrderIndex = finder.castView(view, R.id.item_sub_order_index, "field 'itemSubOrderIndex'");
    view = finder.findRequiredView(source, R.id.item_sub_order_name, "field 'itemSubOrderName'");
    target.itemSubOrderName = finder.castView(view, R.id.item_sub_order_name, "field 'itemSubOrderName'");
    view = finder.findRequiredView(source, R.id.item_sub_order_phone, "field 'itemSubOrderPhone'");
    target.itemSubOrderPhone = finder.castView(view, R.id.item_sub_order_phone, "field 'itemSubOrderPhone'");
  }

  /**
   * Clears all four fields, including the nested RecyclerView reference, so the holder no longer
   * points at its views.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.itemSubOrderIndex = null;
    target.itemSubOrderName = null;
    target.itemSubOrderPhone = null;
  }
}
