/*
 * Shows a list of order entries as RecyclerView rows and passes taps on to an outside listener.
 * setData keeps the list reference as given and makes no notify call, and getItemCount counts a
 * null list as empty. onBindViewHolder fills seven labels from one DataBean. It also installs two
 * click listeners that report through CallBack. Either tap does nothing while setCallBack has not
 * supplied a listener.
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

public class SubState_2Adapter extends RecyclerView.Adapter<SubState_2Adapter.MyViewHolder> {

    private List<OrderListBean.DataBean> mList;
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setData(List<OrderListBean.DataBean> data) {
        mList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_distribution_order, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Joins every detail's booth number, each followed by one space. For example, booth
        // numbers "A1" and "B2" give "A1 B2 ", with the trailing space kept.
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
        // The button text and its visibility are set on each bind, so a recycled holder always
        // shows the operation button.
        holder.orderOperationTv.setText("我要配送");
        holder.orderOperationTv.setVisibility(View.VISIBLE);
        // Both listeners capture position when the row is bound and look up the bean again at tap
        // time. A null mCallBack makes both taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onState2ItemClick(mList.get(position), position);
                }
            }
        });
        holder.orderOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    // Only the order's id is reported for the button, while a row tap passes the
                    // whole bean.
                    mCallBack.onState2Operation(mList.get(position).getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData is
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps from the rows. onState2ItemClick gets the row's bean and position, and
     * onState2Operation gets the order id and position from the operation button.
     */
    public interface CallBack {
        void onState2ItemClick(OrderListBean.DataBean data, int position);

        void onState2Operation(int orderId, int position);
    }
}
