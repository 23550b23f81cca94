/*
 * Lists received orders as rows inflated from item_order_receive, each filled from the DataBean at
 * its position with booth numbers, addresses, order numbers and a formatted order time. setData
 * supplies the list and setCallBack supplies an optional listener. Each bind attaches two click
 * listeners: one on the whole row that reports the DataBean, and one on the operation text view
 * that reports the order's id. Both look the item up by the position captured at bind time, so the
 * list must not change without a rebind.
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

public class ReceiveOrderAdapter extends RecyclerView.Adapter<ReceiveOrderAdapter.MyViewHolder> {
    /**
     * Null until setData is called; getItemCount returns 0 for null, so no bind happens before
     * data arrives.
     */
    private List<OrderListBean.DataBean> mList;

    /**
     * Keeps the caller's list by reference and triggers no refresh; the caller must notify the
     * adapter itself.
     */
    public void setData(List<OrderListBean.DataBean> list) {
        mList = list;
    }

    public interface CallBack {
        void onItemOperation(int id, int position);
        void onItemDetails(OrderListBean.DataBean bean, int position);
    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent means the row root's XML layout params are ignored.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_receive, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String content = "";
        // Builds a space-separated booth list with a trailing space, for example "A1 B2 " for two
        // details; an empty detail list leaves the pickup text with only its label.
        for (int i = 0; i < mList.get(position).getRderDetail().size(); i++) {
            content += mList.get(position).getRderDetail().get(i).getBoothNum() + " ";
        }
        holder.ziTiTv.setText("自提点：" + mList.get(position).getAddrDetail());
        holder.quHuoDianTv.setText("取货点：" + content);
        holder.songHuoDianTv.setText("送货点：" + mList.get(position).getAddrName());

        holder.itemOrderNewIndex.setText("NO:" + mList.get(position).getOrderNo());
        holder.itemOrderNewName.setText("订单号：" + mList.get(position).getOrderNum());
        // Shows getTimes() formatted as MM-dd HH:mm through RogerDateUtils.
        holder.itemOrderTime.setText("下单时间：" + RogerDateUtils.getDateFormatTag(mList.get(position).getTimes(), "MM-dd HH:mm"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the click happens, not at bind time, so setting it
                // later still takes effect.
                if(mCallBack != null) {
                    mCallBack.onItemDetails(mList.get(position), position);
                }
            }
        });
        // A click on the operation text view is consumed by that view, so it goes to
        // onItemOperation and does not also fire the row's onItemDetails.
        holder.orderOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // Passes the order id and the list position.
                    mCallBack.onItemOperation(mList.get(position).getId(), position);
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
            // Binds the seven fields through the matching ViewBinder as soon as the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
