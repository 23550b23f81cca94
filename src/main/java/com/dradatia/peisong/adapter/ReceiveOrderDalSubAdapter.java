/*
 * Renders the goods of one sub-order as rows showing name, count and weight per portion, for a
 * RecyclerView nested inside a ReceiveOrderDetailsAdapter row. The list is supplied only through
 * the constructor and is never replaced afterwards, so each new goods list needs a new adapter
 * instance.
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

import java.util.List;

public class ReceiveOrderDalSubAdapter extends RecyclerView.Adapter<ReceiveOrderDalSubAdapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; a null list yields zero rows.
     */
    List<OrderListBean.DataBean.RderDetailBean.ShopInfoBean> mList;

    public ReceiveOrderDalSubAdapter(List<OrderListBean.DataBean.RderDetailBean.ShopInfoBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false, so the row keeps its XML layout params
        // while RecyclerView does the attaching.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_order_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.goodsName.setText(mList.get(position).getName());
        // Prefixes the count with x; for example, a shop_num of 3 shows x3.
        holder.goodsCount.setText("x" + mList.get(position).getShop_num());
        // Appends a fixed unit label to the weight; for example, 250 shows 250 followed by that
        // label.
        holder.weightTv.setText(mList.get(position).getWeight() + "克/份");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_name)
        TextView goodsName;
        @Bind(R.id.goods_count)
        TextView goodsCount;
        @Bind(R.id.goods_weight)
        TextView weightTv;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
