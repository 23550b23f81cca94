/*
 * Shows the delivery orders of one state in a paged pull-to-refresh list and lets the user act on
 * them. The type string given to getInstance picks the adapter in initEvent and is also sent as
 * the state to getOrder4deliveryByState. getMsgData(1) reloads page 1 and replaces the list, while
 * getMsgData(2) appends the page held in currentPage. Pull-down, the refresh button, the lazy
 * first load, updateData and any String posted on EventBus all lead to getMsgData(1). Confirming a
 * delivery, or a RESULT_OK from the details screen, removes the touched row locally instead of
 * reloading.
 */
package com.dradatia.peisong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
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
import com.dradatia.peisong.view.CustomSuccessToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistributionSubFragment extends BaseFragment implements DistributionOrderSubAdapter.CallBack, SubState_2Adapter.CallBack {
    /**
     * Set by initData and cleared only when a non-empty page arrives, so lazyload keeps refetching
     * until rows have been shown; an empty reply leaves it set.
     */
    public boolean isPrepared;
    @Bind(R.id.m_recycler)
    XRecyclerView mRecycler;
    @Bind(R.id.empty)
    View mView;
    private DistributionOrderSubAdapter mAdapter;

    /**
     * Stays empty unless the fragment comes from getInstance; only "2", "3" and "4" get an adapter
     * and a list branch.
     */
    private String mType = "";

    /**
     * Page requests start at 1. Every type-1 reload resets it to 1 and load-more advances it until
     * it reaches pageTotalCount.
     */
    private int currentPage = 1;
    /**
     * Kept so onDestroyView can unsubscribe the latest list request; each getMsgData call replaces
     * it.
     */
    BaseSubscriber<OrderListBean> subscriber;
    /**
     * Copied from each successful reply's total_page; onLoadMore compares currentPage against it.
     */
    private int pageTotalCount;

    SubState_2Adapter state2Adapter;
    BaseSubscriber<ApiNoResultBean> confirmSubscriber;
    SubState_4Adapter state4Adapter;

    /**
     * Each list backs one adapter and is filled only when mType matches it, so for a given
     * instance only one of the three ever holds rows.
     */
    private List<OrderListBean.DataBean> state2List = new ArrayList<>();
    private List<OrderListBean.DataBean> state3List = new ArrayList<>();
    private List<OrderListBean.DataBean> state4List = new ArrayList<>();


    /**
     * The type must be set here, before the view is built, because initEvent switches on it to
     * choose the adapter.
     */
    public static DistributionSubFragment getInstance(String type) {
        DistributionSubFragment fragment = new DistributionSubFragment();
        fragment.mType = type;
        return fragment;
    }

    /*作用：刷新页面*/
    public void updateData() {
        getMsgData(1);
    }

    @Override
    public View initView(LayoutInflater layout) {
        return layout.inflate(R.layout.fragment_distribution_sub_order, null);
    }

    @OnClick(R.id.refresh_tv)
    public void onViewClicked() {
        getMsgData(1);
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
                // Re-enabling load-more undoes an earlier end-of-list disable, so a pull-down
                // after reaching the last page makes paging possible again.
                currentPage = 1;
                mRecycler.setLoadingMoreEnabled(true);

                getMsgData(1);//refresh
            }

            @Override
            public void onLoadMore() {

                // Example: with pageTotalCount 3, currentPage 2 moves to 3 and page 3 is fetched;
                // at currentPage 3 the footer is switched off and its spinner stopped instead.
                if (currentPage < pageTotalCount) {
                    currentPage += 1;
                    mRecycler.setLoadingMoreEnabled(true);
                    getMsgData(2);//load
                } else {
                    mRecycler.setLoadingMoreEnabled(false);
                    mRecycler.loadMoreComplete();

                }

            }
        });
        mRecycler.setEmptyView(mView);

        // The adapter chosen here stays for the life of the view; getMsgData later branches on the
        // same mType to fill the matching list.
        switch (mType) {
            case "2":
                state2Adapter = new SubState_2Adapter();
                state2Adapter.setCallBack(this);
                mRecycler.setAdapter(state2Adapter);
                break;
            case "3":
                mAdapter = new DistributionOrderSubAdapter();
                mAdapter.setCallBack(this);
                mRecycler.setAdapter(mAdapter);
                break;
            case "4":
                // Only states 2 and 3 route item events back to this fragment; no callback is set
                // for state 4.
                state4Adapter = new SubState_4Adapter();
                mRecycler.setAdapter(state4Adapter);
                break;
        }


    }

    /*事件监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String posted on the default EventBus reloads page 1, so each registered instance
        // refreshes, including the one that posted it.
        Logger.d(event);
        getMsgData(1);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void lazyload() {
        // Loads only when initData has run and the fragment is visible, so a fragment that is not
        // yet shown does not fetch.
        if (isPrepared && isVisible) {
            getMsgData(1);

        }
    }


    @Override
    protected void initData() {
        // Must be set before lazyload so that a fragment already visible at initData fetches right
        // away.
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

        // A new subscriber per call captures type, so its callbacks know whether to replace the
        // list or append to it.
        subscriber = new BaseSubscriber<OrderListBean>(mActivity, false, "") {
            @Override
            public void onSuccess(OrderListBean receiveOrderBeen) {

                // Read before the empty check so that even an empty reply updates the page limit
                // used by onLoadMore.
                pageTotalCount = receiveOrderBeen.getTotal_page();

                // An empty or null page ends the refresh or the load-more; on a refresh it also
                // empties the list, since no orders are left in this state.
                if (receiveOrderBeen.getData() != null && receiveOrderBeen.getData().size() != 0) {

                    if (type == 1) {
                        if (mType.equals("2")) {
                            // Clearing and refilling keeps the same list object that the adapter
                            // was given earlier, rather than swapping in a new one.
                            state2List.clear();
                            state2List.addAll(receiveOrderBeen.getData());
                            state2Adapter.setData(state2List);
                            mRecycler.refreshComplete();
                            state2Adapter.notifyDataSetChanged();
                        } else if (mType.equals("3")) {
                            state3List.clear();
                            state3List.addAll(receiveOrderBeen.getData());
                            mAdapter.setDataList(state3List);
                            mRecycler.refreshComplete();
                            mAdapter.notifyDataSetChanged();
                        } else if (mType.equals("4")) {
                            state4List.clear();
                            state4List.addAll(receiveOrderBeen.getData());
                            state4Adapter.setDataList(state4List);
                            mRecycler.refreshComplete();
                            state4Adapter.notifyDataSetChanged();
                        }

                    } else {
                        if (mType.equals("2")) {
                            // Load-more appends after the rows already shown; for example, two
                            // pages of 10 rows leave 20 rows in the list.
                            state2List.addAll(receiveOrderBeen.getData());
                            state2Adapter.setData(state2List);
                            mRecycler.loadMoreComplete();
                            state2Adapter.notifyDataSetChanged();
                        } else if (mType.equals("3")) {
                            state3List.addAll(receiveOrderBeen.getData());
                            mAdapter.setDataList(state3List);
                            mRecycler.loadMoreComplete();
                            mAdapter.notifyDataSetChanged();
                        } else if (mType.equals("4")) {
                            state4List.addAll(receiveOrderBeen.getData());
                            state4Adapter.setDataList(state4List);
                            mRecycler.loadMoreComplete();
                            state4Adapter.notifyDataSetChanged();
                        }

                    }
                    // Cleared only on non-empty data, which ends lazyload's refetching once rows
                    // have arrived.
                    isPrepared = false;
                }else {
                    // Both completions are called because this branch does not know whether a
                    // pull-down or a load-more is pending.
                    mRecycler.refreshComplete();
                    mRecycler.loadMoreComplete();
                    if (type == 1) {
                        // All three lists are cleared although only the one for mType holds rows;
                        // getAdapter returns whichever adapter initEvent set.
                        state2List.clear();
                        state3List.clear();
                        state4List.clear();
                        mRecycler.getAdapter().notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (type != 1) {
                    currentPage--;
                }
                // Both spinners are stopped, since either kind of request may be the one that
                // failed.
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
            }
        };
        // currentPage is read here, after onLoadMore has advanced it or a type-1 call has reset it
        // to 1.
        ApiManager.getInstance().getOrder4deliveryByState(subscriber, UserStringUtils.getUserId(mActivity),mType, currentPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registered with each view, as onDestroyView unregisters, so a recreated view gets events.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        // A reply that comes after the view is gone is dropped.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    /*订单详情页，回传数据*/
    private int mState2Position; //进入订单详情时，点击Position
    private int mState3Position; //进入订单详情时，点击Position

    @Override
    public void onState3ItemClick(OrderListBean.DataBean bean, int position) {
        // The position is remembered so that a RESULT_OK for request code 3 in onActivityResult
        // removes this row from state3List.
        mState3Position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("detailsType", "3"); // 详情页   按钮展示状态
        goActivity(mActivity, ReceiveOrderDetailsAty.class, bundle, 3);
    }

    @Override
    public void onState3Operate(int orderId, int position) {

    }

    @Override
    public void onState2ItemClick(OrderListBean.DataBean bean, int position) {
        // Saved for onActivityResult's request code 2, which removes this row on RESULT_OK.
        mState2Position = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("detailsType", "2"); // 详情页   按钮展示状态
        goActivity(mActivity, ReceiveOrderDetailsAty.class, bundle, 2);
    }

    @Override
    public void onState2Operation(int orderId, final int position) {
        confirmSubscriber = new BaseSubscriber<ApiNoResultBean>(mActivity, true, "请稍候...") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {

                new CustomSuccessToast(mActivity, "我已配送");
                // The row is dropped locally, at the position captured when the confirm request
                // started, instead of reloading the page.
                state2List.remove(position);
                state2Adapter.setData(state2List);
                state2Adapter.notifyDataSetChanged();
                // Posting a String makes each registered instance of this fragment run
                // getMsgData(1), the state-3 one included.
                EventBus.getDefault().post("state_3");
            }
        };
        ApiManager.getInstance().confirmArrived(confirmSubscriber, orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK changes anything; codes 2 and 3 match the item-click handlers, and each
        // removes the row at the saved position without a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    state2List.remove(mState2Position);
                    state2Adapter.setData(state2List);
                    state2Adapter.notifyDataSetChanged();

                    break;
                case 3:
                    state3List.remove(mState3Position);
                    mAdapter.setDataList(state3List);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }
}
