/*
 * Shows the paged list of orders for the logged-in user's market, shows the market name, and lets
 * the user accept an order or open its details. Loading starts in lazyload, which runs only once
 * initData has set isPrepared and the fragment is visible; it fetches the first page and the
 * market name. getMsgData asks ApiManager for currentPage, and its reply either replaces or
 * extends mlist, the one list the adapter is given back after every change. Accepting an order, or
 * coming back from its details with RESULT_OK, removes that row from mlist by position.
 */
package com.dradatia.peisong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.dradatia.peisong.R;
import com.dradatia.peisong.activity.ChoseBlueNewDeviceAty;
import com.dradatia.peisong.activity.ReceiveOrderDetailsAty;
import com.dradatia.peisong.adapter.ReceiveOrderAdapter;
import com.dradatia.peisong.base.BaseFragment;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.MarkNameBean;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.LinearLayoutManagerWrapper;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.dradatia.peisong.utils.UserStringUtils;
import com.dradatia.peisong.view.CustomSuccessToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiveOrderFragment extends BaseFragment implements ReceiveOrderAdapter.CallBack {

    @Bind(R.id.m_recycler)
    XRecyclerView mRecycler;
    @Bind(R.id.empty)
    View mView;

    /**
     * One-based page last requested; reset to 1 by every type-1 reload, advanced by one per load-more.
     */
    private int currentPage = 1;
    /**
     * Total pages from the latest reply; onLoadMore stops once currentPage reaches it.
     */
    private int pageTotalCount;
    private ReceiveOrderAdapter mAdapter;
    @Bind(R.id.market_name_tv)
    TextView marketTv;

    View view;
    /**
     * Shared with the adapter: reloads, appends and removals all edit this list and then hand it
     * back through setData, so row positions index into it.
     */
    List<OrderListBean.DataBean> mlist = new ArrayList<>();
    /**
     * Set by initData and cleared by each getMsgData, so lazyload fetches nothing again until
     * initData runs once more.
     */
    public boolean isPrepared;

    /**
     * Kept so onDestroyView can unsubscribe the latest order request; each getMsgData overwrites
     * it.
     */
    BaseSubscriber<OrderListBean> orderSubscriber;
    BaseSubscriber<ApiNoResultBean> receiveOrderSubscriber;
    BaseSubscriber<MarkNameBean> markNameSubscriber;

    /**
     * Index of the row last opened in details; -1 means none, and onActivityResult removes nothing
     * then.
     */
    private int mCurrentPosition = -1;


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_receive_order, null);
    }

    /**
     * Reloads with type 1, which replaces the list with the first page.
     */
    public void updateData(){
        getMsgData(1);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mRecycler.setLayoutManager(new LinearLayoutManagerWrapper(mActivity));

        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down resets paging and turns load-more back on, in case reaching the last
                // page had turned it off.
                currentPage = 1;
                mRecycler.setLoadingMoreEnabled(true);
                getMsgData(1);
            }

            @Override
            public void onLoadMore() {
                // Example: with pageTotalCount 3, two load-mores fetch pages 2 and 3; the third
                // finds currentPage 3, not below 3, so it turns load-more off and closes the
                // footer without a request.
                if (currentPage < pageTotalCount) {
                    currentPage = currentPage + 1;
                    mRecycler.setLoadingMoreEnabled(true);
                    getMsgData(2);
                } else {
                    mRecycler.setLoadingMoreEnabled(false);
                    mRecycler.loadMoreComplete();
                }
            }
        });
        mRecycler.setRefreshProgressStyle(25);
        mRecycler.setEmptyView(mView);
        mAdapter = new ReceiveOrderAdapter();
        mAdapter.setCallBack(this);
        mRecycler.setAdapter(mAdapter);

    }

    @Override
    protected void lazyload() {
        // Both flags must hold: isPrepared comes from initData, isVisible from the base class.
        if (isPrepared && isVisible) {
            getMsgData(1);
            getMarketName();
        }
    }

    @Override
    protected void initData() {
        // Set before lazyload, which would otherwise skip the first load.
        isPrepared = true;
        lazyload();
        super.initData();
    }

    private void getMarketName() {

        markNameSubscriber = new BaseSubscriber<MarkNameBean>(mActivity, false,"") {
            @Override
            public void onSuccess(MarkNameBean markNameBean) {
                marketTv.setText(markNameBean.getName());
            }
        };

        // The market id comes from the saved login result read through RogerSPUtils.
        UserLoginBean ub = RogerSPUtils.getObject(mActivity, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        ApiManager.getInstance().getMarketName(markNameSubscriber, ub.getMarketId());
    }


    /**
     * type 1 replaces the list with the first page and ends the refresh spinner; any other value
     * appends the page at currentPage and ends load-more.
     */
    public void getMsgData(final int type) {
        // type 1 reloads from the first page, as the pull-down does.
        if (type == 1) {
            currentPage = 1;
            mRecycler.setLoadingMoreEnabled(true);
        }

        // type is final so the callbacks can read it; each call makes a new subscriber and drops
        // the old reference.
        orderSubscriber = new BaseSubscriber<OrderListBean>(mActivity, false, "") {
            @Override
            public void onSuccess(OrderListBean receiveOrderBeen) {

                // Stored before the null check, so the paging limit updates even when no rows come
                // back.
                pageTotalCount =receiveOrderBeen.getTotal_page();
                // A null data list keeps the rows and ends the refresh or the load-more.
                if(receiveOrderBeen.getData()==null){
                    mRecycler.refreshComplete();
                    mRecycler.loadMoreComplete();
                    return;
                }
                if (type == 1) {
                    mlist.clear();
                    mlist.addAll(receiveOrderBeen.getData());
                    mAdapter.setData(mlist);
                    mRecycler.refreshComplete();
                } else {
                    mlist.addAll(receiveOrderBeen.getData());
                    mAdapter.setData(mlist);
                    mRecycler.loadMoreComplete();
                }

                // Clearing the recycled pool drops cached row views before the full rebind.
                mRecycler.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();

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

        UserLoginBean ub = RogerSPUtils.getObject(mActivity, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        // marketId is sent as a string, built by appending to an empty string.
        ApiManager.getInstance().getOrder(orderSubscriber, currentPage, ub.getMarketId() + "");

        // Clearing isPrepared here means a later lazyload call does not refetch.
        isPrepared = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to the root view built by the base
        // class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the view is gone is dropped.
        if (orderSubscriber != null) {
            orderSubscriber.unsubscribe();
        }
        // Nulls the bound fields so the destroyed views are not held.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemDetails(OrderListBean.DataBean dataBean, int positon) {
        // Remembered so a RESULT_OK from the details screen removes this row.
        mCurrentPosition = positon;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        bundle.putString("detailsType", "1");
        // Request code 99 is the one onActivityResult checks.
        goActivity(mActivity, ReceiveOrderDetailsAty.class, bundle, 99);
    }

    @Override
    public void onItemOperation(int orderId, final int position) {


        receiveOrderSubscriber = new BaseSubscriber<ApiNoResultBean>(mActivity, true, "请稍候...") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {
                Logger.d("success");

                new CustomSuccessToast(mActivity);
                // Removes by the index passed in when the row was tapped, so mlist must still hold
                // the same rows at this point.
                mlist.remove(position);
                mAdapter.setData(mlist);
                mAdapter.notifyDataSetChanged();
                // Posts the string "state_1" on the default EventBus for any subscriber elsewhere
                // in the app.
                EventBus.getDefault().post("state_1");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("error:" + e.toString());
                // On failure the list is reloaded from page one so it matches the server again.
                getMsgData(1);
            }
        };

        ApiManager.getInstance().receiveOrder(receiveOrderSubscriber, UserStringUtils.getUserId(mActivity), orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: the details screen finished with OK, the result is for request 99,
        // and a row was opened.
        if (resultCode == Activity.RESULT_OK && requestCode == 99 && mCurrentPosition != -1) {
            mlist.remove(mCurrentPosition);
            mAdapter.setData(mlist);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.blue, R.id.refresh_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blue:
                goActivity(mActivity, ChoseBlueNewDeviceAty.class);
                break;
            case R.id.refresh_tv:
                getMsgData(1);
                break;
        }
    }
}
