/*
 * Connects ReceiveOrderDetailsAty to its layout. bind looks up fourteen views by id, casts each to
 * its field's type and assigns it. It also attaches debounced click listeners to the operation
 * button, the print button and the back image. All three listeners call the same
 * onViewClicked(View) and pass in the clicked view, so the activity can branch on its id. unbind
 * nulls the fourteen fields, but the listeners stay attached to their views.
 */
package com.dradatia.peisong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradatia.peisong.R;

public class ReceiveOrderDetailsAty$$ViewBinder<T extends ReceiveOrderDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an error naming the quoted field if the id is missing. Binding stops at
    // the first missing view, and the fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.base_title_tv, "field 'baseTitleTv'");
    target.baseTitleTv = finder.castView(view, R.id.base_title_tv, "field 'baseTitleTv'");
    view = finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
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
    // The operation button is both a field and a click source. One lookup serves both the cast and
    // the listener, and the description names both uses for any error message.
    view = finder.findRequiredView(source, R.id.receive_details_operation, "field 'receiveDetailsOperation' and method 'onViewClicked'");
    target.receiveDetailsOperation = finder.castView(view, R.id.receive_details_operation, "field 'receiveDetailsOperation'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled. A
    // quick double tap therefore produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The print button goes through the same onViewClicked as the operation button. Only the id of
    // the view passed in tells them apart.
    view = finder.findRequiredView(source, R.id.receive_details_print, "field 'receiveDetailsPrint' and method 'onViewClicked'");
    target.receiveDetailsPrint = finder.castView(view, R.id.receive_details_print, "field 'receiveDetailsPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rlTag'");
    target.rlTag = finder.castView(view, R.id.rl_tag, "field 'rlTag'");
    view = finder.findRequiredView(source, R.id.weight_tv, "field 'weightTv'");
    target.weightTv = finder.castView(view, R.id.weight_tv, "field 'weightTv'");
    view = finder.findRequiredView(source, R.id.zi_ti_tv, "field 'ziTiTv'");
    target.ziTiTv = finder.castView(view, R.id.zi_ti_tv, "field 'ziTiTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    // The back image has no field, so it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.base_back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all fourteen view references, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.baseTitleTv = null;
    target.mRecycler = null;
    target.itemOrderNewIndex = null;
    target.itemOrderNewName = null;
    target.quHuoDianTv = null;
    target.songHuoDianTv = null;
    target.itemOrderTime = null;
    target.receiveDetailsOperation = null;
    target.receiveDetailsPrint = null;
    target.rlTag = null;
    target.weightTv = null;
    target.ziTiTv = null;
    target.remarkTv = null;
    target.phoneTv = null;
  }
}
