/*
 * Lists recommended books in pages under a title, for the name and module id passed by lauch as
 * extras. The presenter loads data and calls back setChaseRecommendMoreInfo, flagged as a
 * load-more page or a fresh list, plus the progress, failure and title methods. Pull-to-refresh,
 * the retry button on the no-network view and the first load in initData all go through loadData,
 * while scrolling to the end calls loadMore. An empty fresh list is shown as a failure, and an
 * empty further page ends paging.
 */
package com.tormedex.activity.search;

import presenter.SearchRecommendMorePresenter;
import app.view.RecommendView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tormedex.BaseActivity;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.utils.ListUtils;
import com.tormedex.utils.NetworkUtils;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.ishugui.R;
import com.iss.app.AbsActivity;
import adapter.BookListAdapter;

/**
 * 更多推荐
 */
public class SearchRecommendMoreActivity extends BaseActivity implements RecommendView {

    private static final String TAG = "SearchRecommendMoreActivity";
    private DianZhongCommonTitle commonTitle;
    private RelativeLayout relative_progressBar;
    private DianzhongDefaultView defaultview_nonet;
    private PullLoadMoreRecyclerViewLinearLayout pullLoadRecycler;

    private SearchRecommendMorePresenter mPresenter;
    private BookListAdapter mBookListAdapter;

    /**
     * lauch
     *
     * @param activity 参数Activity
     * @param name     参数name
     * @param moduleid 参数moduleid
     */
    public static void lauch(Activity activity, String name, String moduleid) {
        Intent intent = new Intent(activity, SearchRecommendMoreActivity.class);
        intent.putExtra("search_recommend_more_name", name);
        intent.putExtra("search_recommend_moduleid", moduleid);
        activity.startActivity(intent);
        AbsActivity.showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chase_recommond_more);
    }

    @Override
    protected void initView() {
        commonTitle = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        commonTitle.setViewLineVisible(View.GONE);
        pullLoadRecycler = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);
        relative_progressBar = (RelativeLayout) findViewById(R.id.relative_progressBar);
        defaultview_nonet = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
    }

    @Override
    protected void initData() {
        // The presenter and adapter are created here rather than in initView, which is why
        // onResume and onDestroy check the presenter for null.
        mPresenter = new SearchRecommendMorePresenter(this);
        mBookListAdapter = new BookListAdapter(this);
        pullLoadRecycler.init();
        pullLoadRecycler.setAdapter(mBookListAdapter);
        mPresenter.init();
        // The first load passes true, as the retry button does; pull-to-refresh passes false.
        mPresenter.loadData(true);
    }

    @Override
    protected void setListener() {
        defaultview_nonet.setOperClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The no-network view is hidden before retrying, and setLoadFail shows it again if
                // the retry fails.
                if (defaultview_nonet.getVisibility() == View.VISIBLE) {
                    defaultview_nonet.setVisibility(View.GONE);
                }
                mPresenter.loadData(true);
            }
        });

        pullLoadRecycler.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Without a network the spinner stops at once and a message is shown; no request
                // is made.
                if (!NetworkUtils.isNetworkAvailable(SearchRecommendMoreActivity.this)) {
                    pullLoadRecycler.stopRefresh();
                    showMessage(R.string.net_work_notuse);
                } else {
                    // The spinner stops after 3000 ms at the latest, even if no result has come
                    // back by then.
                    pullLoadRecycler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pullLoadRecycler.stopRefresh();
                        }
                    }, 3000L);
                    mPresenter.loadData(false);
                }
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }

        });

        commonTitle.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void showLoadProgresss() {
        // Visibility is changed only when it differs, so repeated calls do nothing.
        if (relative_progressBar.getVisibility() == View.GONE) {
            relative_progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgress() {
        if (relative_progressBar.getVisibility() == View.VISIBLE) {
            relative_progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setChaseRecommendMoreInfo(RecommendBook recommendBook, boolean isLoadMore) {
        //如果已经是最后一页了，的时候设置setHasMore(false);不显示loadMore；
        pullLoadRecycler.setHasMore(true);
        // Any result ends a running pull-to-refresh.
        pullLoadRecycler.stopRefresh();
        if (isLoadMore) {//LoadMore
            // An empty or null further page turns paging off and shows a message; the next call
            // turns it back on.
            if (recommendBook == null || ListUtils.isEmpty(recommendBook.getRecommendBooks())) {
                pullLoadRecycler.setHasMore(false);
                showMessage(R.string.no_more_data);
            } else {
                // The flag is false for further pages and true for a fresh list.
                mBookListAdapter.setBooks(recommendBook.getRecommendBooks(), false);
            }
        } else {//刷新数据
            if (recommendBook == null || ListUtils.isEmpty(recommendBook.getRecommendBooks())) {
                // An empty fresh list is shown as the no-network view, the same as a failed load.
                setLoadFail();
            } else {
                mBookListAdapter.setBooks(recommendBook.getRecommendBooks(), true);
            }
        }
    }

    @Override
    public void setLoadFail() {
        // Hides the progress bar before the failure view is shown, so the two never show together.
        dismissProgress();
        if (defaultview_nonet.getVisibility() == View.GONE) {
            defaultview_nonet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myFinish() {
        // Closes through the parent's finish, so the presenter can end this screen.
        super.finish();
    }

    @Override
    public void setMyTitle(String title) {
        commonTitle.setTitle(title);
    }

    @Override
    public void setPullRefreshComplete() {
        // Lets the presenter stop the refresh spinner without sending any data.
        pullLoadRecycler.stopRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public AbsActivity getHostActivity() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected boolean isCustomPv() {
        return true;
    }

}
