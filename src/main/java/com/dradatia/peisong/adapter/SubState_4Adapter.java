/*
 * Shows order entries as display-only RecyclerView rows, using the same item_distribution_order
 * layout as SubState_2Adapter. setDataList keeps the list reference as given, and getItemCount
 * reports zero while that list is null. onBindViewHolder hides the operation button and the
 * image_tag view, then fills the text labels from one DataBean. No click listeners are installed,
 * so these rows never report taps.
 */
package com.dradatia.peisong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradatia.peisong.R;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.utils.RogerDateUtils;

import java.util.List;

public class SubState_4Adapter extends RecyclerView.Adapter<SubState_4Adapter.MyViewHolder> {



    private List<OrderListBean.DataBean> mList;

    public void setDataList(List<OrderListBean.DataBean> data) {
        mList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribution_order, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The operation button is hidden on every bind, so no row of this adapter shows it,
        // including rows in recycled holders.
        holder.orderOperationTv.setVisibility(View.GONE);
        holder.itemOrderNewIndex.setText("NO:" + mList.get(position).getOrderNo());
        holder.itemOrderNewName.setText("订单号：" + mList.get(position).getOrderNum());
        holder.itemOrderTime.setText("下单时间：" + RogerDateUtils.getDateFormatTag(mList.get(position).getTimes(), "MM-dd HH:mm"));

        // Joins every detail's booth number, each followed by one space, the same way as
        // SubState_2Adapter. For example, "A1" and "B2" give "A1 B2 ".
        String temp = "";
        for (int i = 0; i < mList.get(position).getRderDetail().size(); i++) {
            temp += mList.get(position).getRderDetail().get(i).getBoothNum() + " ";
        }
        holder.ziTiTv.setText("自提点：" + mList.get(position).getAddrDetail());
        holder.quHuoDianTv.setText("取货点：" + temp);
        holder.songHuoDianTv.setText("送货点：" + mList.get(position).getAddrName());
        holder.itemOrderNewIndex.setText("NO:" + mList.get(position).getOrderNo());
        holder.itemOrderNewName.setText("订单号：" + mList.get(position).getOrderNum());
        holder.itemOrderTime.setText("下单时间：" + RogerDateUtils.getDateFormatTag(mList.get(position).getTimes(), "MM-dd HH:mm"));
        // iv is bound only in this adapter's holder, and it is hidden on each bind.
        holder.iv.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDataList is
        // called.
        return mList == null ? 0 : mList.size();
    }

    static public class MyViewHolder extends RecyclerView.ViewHolder {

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
        /**
         * Along with the seven TextViews, this holder binds an ImageView from image_tag. The
         * binder casts it to ImageView.
         */
        @Bind(R.id.image_tag)
        ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
