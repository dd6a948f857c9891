/*
 * Pages through the books of one recommend module. init takes the module id and title from the
 * host activity's intent. loadData then fetches page 1 and loadMore fetches the page after the
 * last one shown, both through SearchPresenter.request with call 304. init must run first: an
 * empty id finishes the screen, and the loads and onResume's page log all read moduleId.
 */
package presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.tormedex.bean.search.RecommendBook;

import java.util.HashMap;

import app.base.BasePresenter;
import app.view.RecommendView;
import io.reactivex.Single;
import tracker.EventTracker;

/**
 * 更多推荐：分页取一个推荐模块的书
 */
public class SearchRecommendMorePresenter extends BasePresenter<RecommendView> {

    private String moduleId;
    /**
     * Last page shown; only success callbacks change it. With page 2, a failed loadMore leaves it
     * at 2, and the next try asks for page 3 again.
     */
    private int page = 1;

    public SearchRecommendMorePresenter(RecommendView view) {
        super(view);
    }

    public void init() {
        Intent intent = mUI.getHostActivity().getIntent();
        moduleId = intent.getStringExtra("search_recommend_moduleid");
        if (TextUtils.isEmpty(moduleId)) {
            mUI.myFinish();
            return;
        }
        mUI.setMyTitle(intent.getStringExtra("search_recommend_more_name"));
    }

    private Single<RecommendBook> load(int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("moduleId", moduleId);
        map.put("page", index);
        return SearchPresenter.request("304", map).map(json -> new RecommendBook().parseJSON(json));
    }

    /**
     * 第一页
     *
     * @param showProgress 是否显示加载中（下拉刷新不显示）
     */
    public void loadData(boolean showProgress) {
        if (showProgress) {
            mUI.showLoadProgresss();
        }
        // The counter goes back to 1 only once page 1 has actually arrived.
        addAndDisposeOldByKey("loadData", load(1).subscribe(bean -> {
            page = 1;
            mUI.dismissProgress();
            mUI.setChaseRecommendMoreInfo(bean, false);
        }, e -> {
            mUI.setPullRefreshComplete();
            mUI.setLoadFail();
        }));
    }

    public void loadMore() {
        addAndDisposeOldByKey("loadMore", load(page + 1).subscribe(bean -> {
            page++;
            mUI.setChaseRecommendMoreInfo(bean, true);
        }, e -> mUI.setPullRefreshComplete()));
    }

    public void onResume() {
        HashMap<String, String> map = new HashMap<>();
        map.put("moduleid", moduleId);
        EventTracker.getInstance().trackPage(mUI.getTagName(), map, null);
    }

    public void release() {
        detach();
    }
}
