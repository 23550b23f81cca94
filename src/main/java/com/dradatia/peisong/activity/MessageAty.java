/*
 * Lists the user's messages in an XRecyclerView. initData does the first load, pull-to-refresh
 * reloads, and tapping an item opens MessageDetailsAty with that item. Each load creates a new
 * subscriber whose callbacks replace the adapter's data and end the refresh indicator, on success
 * and on error alike.
 */
package com.dradatia.peisong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatia.peisong.R;
import com.dradatia.peisong.adapter.MessageAdapter;
import com.dradatia.peisong.bean.UserMessageBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MessageAty extends com.dradatia.peisong.base.BaseActivity implements MessageAdapter.CallBack {

    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.msg_recycler)
    XRecyclerView msgRecycler;
    private MessageAdapter mAdapter;
    BaseSubscriber<ArrayList<UserMessageBean>> messageSubscriber;
    @Bind(R.id.empty)
    View mView;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("我的消息");
        msgRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Only refresh fetches data; onLoadMore is empty, so the whole list arrives through
        // getUserMessage.
        msgRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getUserMessage();
            }

            @Override
            public void onLoadMore() {

            }
        });
        msgRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#F6F6F6"))
                .sizeResId(R.dimen.item_decoration)
                .build());
        // mView is registered as the recycler's empty view before the adapter is attached.
        msgRecycler.setEmptyView(mView);
        mAdapter = new MessageAdapter();
        mAdapter.setCallBack(this);
        msgRecycler.setAdapter(mAdapter);
    }

    @OnClick(R.id.base_back_iv)
    public void onViewClicked() {
        finish();
    }

    //事件点击
    @Override
    public void onItemClick(UserMessageBean bean) {
        Bundle bundle = new Bundle();
        // The bean is passed serialized under the key "bean", which MessageDetailsAty has to read
        // back with the same key.
        bundle.putSerializable("bean", bean);
        goActivity(mContext, MessageDetailsAty.class, bundle);
    }


    @Override
    protected void initData() {
        super.initData();
        // onSuccess uses mAdapter and msgRecycler, so initView must have created them before the
        // response arrives.
        getUserMessage();
    }

    //获取数据
    private void getUserMessage() {
        // A new subscriber is built on every load, including each pull-to-refresh.
        messageSubscriber = new BaseSubscriber<ArrayList<UserMessageBean>>(mContext, true, "请稍候") {
            @Override
            public void onSuccess(ArrayList<UserMessageBean> userMessageBeen) {
                // The adapter's list is replaced rather than appended to, followed by a full
                // notifyDataSetChanged.
                mAdapter.setMessageData(userMessageBeen);
                mAdapter.notifyDataSetChanged();
                msgRecycler.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh ends too, so the next pull can try again.
                msgRecycler.refreshComplete();
            }
        };
        ApiManager.getInstance().getUserMessage(messageSubscriber);
    }
}
