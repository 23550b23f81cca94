/*
 * Shows a list of orders as RecyclerView rows inflated from item_distribution_order. Each row
 * shows the order number, order id, pickup booths, both addresses and a formatted order time. The
 * list is handed in through setDataList and read again on every bind, and the adapter keeps only
 * that reference, so the caller must notify the adapter after changing it. Whole-row clicks go to
 * onState3ItemClick of an optional CallBack, and the operation text view is hidden in every row.
 */
package com.dradatia.peisong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradatia.peisong.R;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.utils.RogerDateUtils;

import java.util.List;

public class DistributionOrderSubAdapter extends RecyclerView.Adapter<DistributionOrderSubAdapter.MyViewHolder> {
    /**
     * Null until setDataList is called; getItemCount treats null as empty, so onBindViewHolder is
     * never reached with a null list.
     */
    private List<OrderListBean.DataBean> mList;

    /**
     * Stores the reference without copying it and without notifying the RecyclerView, so call
     * notifyDataSetChanged or a similar method afterwards to have rows rebuilt.
     */
    public void setDataList(List<OrderListBean.DataBean> dataList) {
        this.mList = dataList;
    }

    /**
     * Implemented by the hosting screen; each callback receives either the order's DataBean or an
     * id, together with its adapter position.
     */
    public interface CallBack {
        void onState3Operate(int id, int position);
        void onState3ItemClick(OrderListBean.DataBean bean, int position);
    }

    private DistributionOrderSubAdapter.CallBack mCallBack;

    public void setCallBack(DistributionOrderSubAdapter.CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public DistributionOrderSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with a null parent, so the layout params of the XML root are not applied to the
        // row.
        return new DistributionOrderSubAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_distribution_order, null));
    }

    @Override
    public void onBindViewHolder(DistributionOrderSubAdapter.MyViewHolder holder, final int position) {
        String content = "";
        // Joins the booth numbers of every detail entry, each followed by a space; for example,
        // booths A1 and B2 give "A1 B2 ". An empty detail list leaves nothing after the pickup
        // label, and a null detail list throws here.
        for (int i = 0; i < mList.get(position).getRderDetail().size(); i++) {
            content += mList.get(position).getRderDetail().get(i).getBoothNum() + " ";
        }
        holder.ziTiTv.setText("自提点：" + mList.get(position).getAddrDetail());
        holder.quHuoDianTv.setText("取货点：" + content);
        holder.songHuoDianTv.setText("送货点：" + mList.get(position).getAddrName());
        // The operation text is never shown in this list; only whole-row clicks are reported.
        holder.orderOperationTv.setVisibility(View.GONE);

        holder.itemOrderNewIndex.setText("NO:" + mList.get(position).getOrderNo());
        holder.itemOrderNewName.setText("订单号：" + mList.get(position).getOrderNum());
        // Formats getTimes() with the pattern MM-dd HH:mm through RogerDateUtils, giving month-day
        // and 24-hour time.
        holder.itemOrderTime.setText("下单时间：" + RogerDateUtils.getDateFormatTag(mList.get(position).getTimes(), "MM-dd HH:mm"));
        // The listener captures the bound position, so after inserts or removals without a rebind
        // it reports the old index and the item now at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a callback set after binding still receives clicks.
                if (mCallBack != null) {
                    mCallBack.onState3ItemClick(mList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_order_new_index)
        TextView itemOrderNewIndex;
        @Bind(R.id.item_order_new_name)
        TextView itemOrderNewName;
        @Bind(R.id.qu_huo_dian_tv)
        TextView quHuoDianTv;
        @Bind(R.id.song_huo_dian_tv)
        TextView songHuoDianTv;
        @Bind(R.id.item_order_time)
        TextView itemOrderTime;
        @Bind(R.id.order_operation_tv)
        TextView orderOperationTv;
        @Bind(R.id.zi_ti_tv)
        TextView ziTiTv;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the matching ViewBinder, so every field can be used
            // once the constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
