/*
 * Shows each sub-order detail (booth number, nickname and phone) as a row that contains its own
 * RecyclerView listing that detail's goods. onCreateViewHolder records the parent's Context, which
 * onBindViewHolder then uses to build a LinearLayoutManager for the nested list; RecyclerView
 * always creates a holder before binding it, so the context is set in time. setDataList stores the
 * list by reference without notifying.
 */
package com.dradatia.peisong.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradatia.peisong.R;
import com.dradatia.peisong.bean.OrderListBean;

import java.util.List;

public class ReceiveOrderDetailsAdapter extends RecyclerView.Adapter<ReceiveOrderDetailsAdapter.MyViewHolder> {
    /**
     * Null until the first onCreateViewHolder call; only onBindViewHolder reads it.
     */
    private Context mContext;
    private List<OrderListBean.DataBean.RderDetailBean> mList;

    public void setDataList(List<OrderListBean.DataBean.RderDetailBean> dataList) {
        this.mList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Overwritten on each holder creation, always with the context of the RecyclerView that
        // hosts this adapter.
        mContext = viewGroup.getContext();
        // A null parent here means the row root's XML layout params are not applied.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receive_order_detail, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.itemSubOrderIndex.setText(mList.get(position).getBoothNum());
        holder.itemSubOrderName.setText(mList.get(position).getNickname());
        holder.itemSubOrderPhone.setText(mList.get(position).getPhone());

        // A fresh nested adapter and layout manager are created on every bind, so a recycled row
        // replaces the previous detail's goods instead of showing stale ones.
        ReceiveOrderDalSubAdapter receiveOrderDalSubAdapter = new ReceiveOrderDalSubAdapter(mList.get(position).getShopInfo());
        holder.mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRecycler.setAdapter(receiveOrderDalSubAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list, before setDataList is called, gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_sub_order_index)
        TextView itemSubOrderIndex;
        @Bind(R.id.item_sub_order_name)
        TextView itemSubOrderName;
        @Bind(R.id.item_sub_order_phone)
        TextView itemSubOrderPhone;
        @Bind(R.id.m_recycler)
        RecyclerView mRecycler;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
