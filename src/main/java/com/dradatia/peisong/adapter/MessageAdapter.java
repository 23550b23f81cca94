/*
 * Binds a list of UserMessageBean to RecyclerView rows showing title, creation time and content,
 * and hands a tapped message to the registered CallBack. setMessageData only swaps the list
 * reference, so the caller must notify the adapter for the rows to refresh. A null list counts as
 * zero rows, so the adapter can be attached before any data arrives.
 */
package com.dradatia.peisong.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatia.peisong.R;
import com.dradatia.peisong.bean.UserMessageBean;
import com.dradatia.peisong.utils.RogerDateUtils;

import java.util.ArrayList;

/**
 * 消息列表：标题、时间、内容，点击打开详情
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    private ArrayList<UserMessageBean> mList;
    private CallBack mCallBack;

    public interface CallBack {
        void onItemClick(UserMessageBean bean);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setMessageData(ArrayList<UserMessageBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UserMessageBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        // createdAt is passed to RogerDateUtils with the pattern MM-dd HH:mm, which gives month,
        // day, hour and minute without the year.
        holder.time.setText(RogerDateUtils.getDateFormatTag(bean.getCreatedAt(), "MM-dd HH:mm"));
        holder.content.setText(bean.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so a CallBack set after binding still gets
                // taps; with none set, a tap does nothing.
                if (mCallBack != null) {
                    mCallBack.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView content;

        MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.msg_item_title);
            time = (TextView) view.findViewById(R.id.msg_item_time);
            content = (TextView) view.findViewById(R.id.msg_item_content);
        }
    }
}
