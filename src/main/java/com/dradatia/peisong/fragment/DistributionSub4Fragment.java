/*
 * Shows the current user's orders in state "4" as a paged list with pull-to-refresh and load-more.
 * A full reload (the pull-down, updateData, the refresh button, a "state_3" EventBus post, or
 * lazyload) calls getMsgData(1), and load-more calls getMsgData(2) after raising currentPage. Each
 * request carries its own callback from getState3Callback, which fills state3List, stores
 * pageTotalCount and ends the recycler's loading state. Tapping a row opens ReceiveOrderDetailsAty
 * for that order.
 */
package com.dradatia.peisong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dradatia.peisong.R;
import com.dradatia.peisong.activity.ReceiveOrderDetailsAty;
import com.dradatia.peisong.adapter.DistributionOrderSubAdapter;
import com.dradatia.peisong.adapter.SubState_2Adapter;
import com.dradatia.peisong.adapter.SubState_4Adapter;
import com.dradatia.peisong.base.BaseFragment;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.UserStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistributionSub4Fragment extends BaseFragment implements DistributionOrderSubAdapter.CallBack, SubState_2Adapter.CallBack {

    private String mType;
    @Bind(R.id.m_recycler)
    XRecyclerView mRecycler;
    @Bind(R.id.empty)
    View mView;
    /**
     * Page count from the latest successful reply. Until one arrives it is 0, so an early
     * load-more sees 1 < 0 false and disables load-more until a type-1 call enables it again.
     */
    private int pageTotalCount;
    /**
     * Pages are 1-based; this value is sent with every request. A type-1 getMsgData resets it
     * to 1, and load-more advances it before getMsgData is called.
     */
    private int currentPage = 1;
    /**
     * Set in initData and cleared only once a reply brings orders. After an empty or failed reply
     * it stays set, and the next visible lazyload reloads.
     */
    public boolean isPrepared;

    /**
     * Despite its name, this holds the state "4" rows loaded since the last refresh, appended in
     * the order replies arrive. The adapter receives this same list.
     */
    private List<OrderListBean.DataBean> state3List = new ArrayList<>();

    private DistributionOrderSubAdapter mAdapter;
    private int mState3Position;
    private int mState2Position;
    BaseSubscriber<OrderListBean> subscriber;
    BaseSubscriber<ApiNoResultBean> confirmSubscriber;
    SubState_4Adapter state4Adapter;
    SubState_2Adapter state2Adapter;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment. mType is
     * then unset, since only getInstance assigns it.
     */
    public DistributionSub4Fragment() {
    }

    public static DistributionSub4Fragment getInstance(String type) {
        DistributionSub4Fragment fragment = new DistributionSub4Fragment();
        fragment.mType = type;
        return fragment;
    }

    /**
     * Called by the host's updateData for the "hisOrder" tag. It needs the bound view, because
     * getMsgData uses mRecycler.
     */
    public void updateData() {
        getMsgData(1);

    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_distribution_sub_order, null);
    }


    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mRecycler.setLoadingMoreEnabled(true);
                getMsgData(1);
            }

            @Override
            public void onLoadMore() {
                // For example, with pageTotalCount 2 and currentPage 1 this raises currentPage to
                // 2 and loads it. On the next call 2 < 2 fails, so load-more is disabled and the
                // footer is closed. If page 2 fails, onError gives it back.
                if (currentPage < pageTotalCount) {
                    currentPage++;
                    mRecycler.setLoadingMoreEnabled(true);
                    getMsgData(2);
                } else {
                    mRecycler.setLoadingMoreEnabled(false);
                    mRecycler.loadMoreComplete();
                }
            }
        });
        // The recycler swaps in mView while the adapter holds no rows.
        mRecycler.setEmptyView(mView);
        mAdapter = new DistributionOrderSubAdapter();
        mAdapter.setCallBack(this);
        mRecycler.setAdapter(mAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Runs on the main thread. It listens for the same "state_3" string as
        // DistributionState3Fragment, so one post refreshes this list too.
        if (event.equals("state_3")) {
            getMsgData(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // type 1 replaces the list (refresh), any other value appends the next page
    private BaseSubscriber<OrderListBean> getState3Callback(final int type) {
        return new BaseSubscriber<OrderListBean>(mActivity, false, "") {

            @Override
            public void onSuccess(OrderListBean receiveOrderBeen) {
                // Saved before the empty check, so an empty reply still updates the limit used by
                // onLoadMore.
                pageTotalCount = receiveOrderBeen.getTotal_page();
                // An empty or null page ends the refresh or the load-more; on a refresh it also
                // empties the list, since no orders are left in this state.
                if (receiveOrderBeen.getData() == null || receiveOrderBeen.getData().size() == 0) {
                    mRecycler.refreshComplete();
                    mRecycler.loadMoreComplete();
                    if (type == 1) {
                        state3List.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A refresh replaces the rows and ends the pull-down, while a load-more
                    // appends them and closes the footer.
                    if (type == 1) {
                        state3List.clear();
                        state3List.addAll(receiveOrderBeen.getData());
                        mAdapter.setDataList(state3List);
                        mRecycler.refreshComplete();
                    } else {
                        state3List.addAll(receiveOrderBeen.getData());
                        mAdapter.setDataList(state3List);
                        mRecycler.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                    isPrepared = false;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (type != 1) {
                    currentPage--;
                }
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
            }

        };
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyload() {
        // isPrepared comes from initData, and isVisible is inherited; both must be true.
        if (isPrepared && isVisible) {
            getMsgData(1);
        }
    }

    @Override
    protected void initData() {
        // Set first so the lazyload call right after can pass its check.
        isPrepared = true;
        lazyload();
        super.initData();
    }

    public void getMsgData(final int type) {
        // type 1 reloads from the first page, as the pull-down does.
        if (type == 1) {
            currentPage = 1;
            mRecycler.setLoadingMoreEnabled(true);
        }
        // Each request gets a fresh callback bound to its type, so a reply is applied as a refresh
        // or an append to match its request. Only the latest is kept, for onDestroyView.
        subscriber = getState3Callback(type);

        // The page number is read when the request is sent: 1 after a type-1 reset, or the page
        // onLoadMore just advanced to.
        ApiManager.getInstance().getOrder4deliveryByState(subscriber, UserStringUtils.getUserId(mActivity), "4", currentPage);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registered with each view, as onDestroyView unregisters, so a recreated view gets events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A reply that comes after the view is gone is dropped.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.refresh_tv)
    public void onViewClicked() {
        getMsgData(1);

    }

    @Override
    public void onState3ItemClick(OrderListBean.DataBean bean, int position) {
        // Opens the details screen with detailsType "3" and request code 3, and records the row
        // position in mState3Position.
        mState3Position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("detailsType", "3");
        goActivity(mActivity, ReceiveOrderDetailsAty.class, bundle, 3);

    }

    @Override
    public void onState3Operate(int orderId, int position) {

    }

    @Override
    public void onState2ItemClick(OrderListBean.DataBean bean, int position) {
        // Like onState3ItemClick, but passes detailsType "2" with request code 2 and records
        // mState2Position.
        mState2Position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("detailsType", "2");
        goActivity(mActivity, ReceiveOrderDetailsAty.class, bundle, 2);

    }

    @Override
    public void onState2Operation(int orderId, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
