/*
 * Copies the seven views of a SubState_2Adapter row into the holder's fields, and clears those
 * fields again later. bind looks up each view by its resource id in source through the finder,
 * then casts the view to the declared type of its field. unbind sets each field back to null.
 * ButterKnife.bind in MyViewHolder's constructor reaches this binder, so these ids must match the
 * @Bind annotations on the holder's fields.
 */
package com.dradatia.peisong.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatia.peisong.R;

public class SubState_2Adapter$MyViewHolder$$ViewBinder<T extends SubState_2Adapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout has no view
    // with this id. A wrong id therefore shows up as soon as a holder is created, not later when a
    // row is filled.
    view = finder.findRequiredView(source, R.id.item_order_new_index, "field 'itemOrderNewIndex'");
    target.itemOrderNewIndex = finder.castView(view, R.id.item_order_new_index, "field 'itemOrderNewIndex'");
    view = finder.findRequiredView(source, R.id.item_order_new_name, "field 'itemOrderNewName'");
    target.itemOrderNewName = finder.castView(view, R.id.item_order_new_name, "field 'itemOrderNewName'");
    view = finder.findRequiredView(source, R.id.qu_huo_dian_tv, "field 'quHuoDianTv'");
    target.quHuoDianTv = finder.castView(view, R.id.qu_huo_dian_tv, "field 'quHuoDianTv'");
    view = finder.findRequiredView(source, R.id.song_huo_dian_tv, "field 'songHuoDianTv'");
    target.songHuoDianTv = finder.castView(view, R.id.song_huo_dian_tv, "field 'songHuoDianTv'");
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderTime = finder.castView(view, R.id.item_order_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.order_operation_tv, "field 'orderOperationTv'");
    target.orderOperationTv = finder.castView(view, R.id.order_operation_tv, "field 'orderOperationTv'");
    view = finder.findRequiredView(source, R.id.zi_ti_tv, "field 'ziTiTv'");
    target.ziTiTv = finder.castView(view, R.id.zi_ti_tv, "field 'ziTiTv'");
  }

  @Override public void unbind(T target) {
    target.itemOrderNewIndex = null;
    target.itemOrderNewName = null;
    target.quHuoDianTv = null;
    target.songHuoDianTv = null;
    target.itemOrderTime = null;
    target.orderOperationTv = null;
    target.ziTiTv = null;
  }
}
