/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and reports two events to one listener: a
 * pull to refresh, and a scroll that reaches the last item. init must run before setAdapter or
 * stopRefresh, because it creates the inner views. Each load-more request fires once and is then
 * blocked until stopRefresh clears the loading flag. setHasMore(false) stops further requests
 * until it is set true again.
 */
package com.tormedex.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class PullLoadMoreRecyclerViewLinearLayout extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private OnPullLoadMoreListener listener;
    /**
     * Starts true, so the first scroll to the end can ask for more.
     */
    private boolean hasMore = true;
    /**
     * Keeps onLoadMore from firing again while scroll events keep arriving at the bottom and the
     * previous load is still running.
     */
    private boolean isLoadingMore;

    public PullLoadMoreRecyclerViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 建好下拉控件和列表
     */
    public void init() {
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = new RecyclerView(getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is the adapter's last item, e.g. position
                // 19 of 20 items; with no items, last is -1 and the >= 0 check rejects it.
                if (listener != null && hasMore && !isLoadingMore && last >= 0 && last == layoutManager.getItemCount() - 1) {
                    isLoadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
        swipeRefreshLayout.addView(recyclerView);
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 结束下拉刷新和加载更多
     */
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        // Clears both the refresh spinner and the load-more flag, so callers use it after either a
        // refresh or a load-more finishes.
        isLoadingMore = false;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 下拉刷新、加载更多回调
     */
    public interface OnPullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
