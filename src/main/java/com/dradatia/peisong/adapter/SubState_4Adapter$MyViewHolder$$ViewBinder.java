/*
 * Copies the eight views of a SubState_4Adapter row into the holder's fields, and clears those
 * fields again later. bind looks up each view by its resource id in source through the finder,
 * then casts the view to the declared type of its field. unbind sets each field back to null.
 * ButterKnife.bind in MyViewHolder's constructor reaches this binder, so these ids must match the
 * @Bind annotations on the holder's fields.
 */
package com.dradatia.peisong.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatia.peisong.R;

public class SubState_4Adapter$MyViewHolder$$ViewBinder<T extends SubState_4Adapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // image_tag is cast to the ImageView field iv, and the other seven views are cast to
    // TextViews. castView fails with the field description if the layout's view has a different
    // type.
    view = finder.findRequiredView(source, R.id.image_tag, "field 'iv'");
    target.iv = finder.castView(view, R.id.image_tag, "field 'iv'");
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

  /**
   * Nulling the fields drops the holder's references to the row's views. The fields must not be
   * read again until bind runs.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.itemOrderNewIndex = null;
    target.itemOrderNewName = null;
    target.quHuoDianTv = null;
    target.songHuoDianTv = null;
    target.itemOrderTime = null;
    target.orderOperationTv = null;
    target.ziTiTv = null;
  }
}
