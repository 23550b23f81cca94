/*
 * Stand-in for the XRecyclerView library (not served here): a RecyclerView that reports a pull
 * down at the top as a refresh and reaching the last row as a load-more, and shows an empty view
 * while its adapter has no rows. It adds no header or footer rows.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XRecyclerView extends RecyclerView {

    /** How far, in dp, a drag has to go down at the top of the list to start a refresh. */
    private static final int PULL_DISTANCE_DP = 60;
    private static final float NO_TOUCH = -1f;

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadingMoreEnabled = true;
    private int mRefreshProgressStyle;
    private View mEmptyView;
    private float mDownY = NO_TOUCH;
    private final float mPullDistance;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** Ends a refresh, so the next pull down can start another. */
    public void refreshComplete() {
        mRefreshing = false;
    }

    /** Ends a load-more, so reaching the last row can start another. */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    /** Kept only; this stand-in draws no progress indicator. */
    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    /** The view is VISIBLE while the adapter is missing or has no rows, GONE otherwise. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // Touches are checked both here and in onTouchEvent: a row that takes the down event hides it
    // from onTouchEvent, and a drag the list takes over reaches only onTouchEvent.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        checkPull(e);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        checkPull(e);
        return super.onTouchEvent(e);
    }

    private void checkPull(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mDownY == NO_TOUCH) {
                    mDownY = e.getY();
                }
                // This stub starts a refresh as soon as a move passes the distance, unlike
                // XRecyclerView, which starts it only when the finger is released.
                if (e.getY() - mDownY > mPullDistance && !canScrollVertically(-1)
                        && !mRefreshing && mLoadingListener != null) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    mDownY = NO_TOUCH;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = NO_TOUCH;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadingListener == null || !mLoadingMoreEnabled || mLoadingMore || mRefreshing) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        // Other layout managers never load more in this stub, unlike XRecyclerView, which also
        // handles StaggeredGridLayoutManager.
        if (adapter == null || adapter.getItemCount() == 0
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (last == adapter.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
