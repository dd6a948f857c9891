/*
 * Declares the same calls as ChaseMoreView, but takes a RecommendBook and extends ContractView, so
 * a BasePresenter can be typed on it.
 */
package app.view;

import com.tormedex.bean.search.RecommendBook;
import com.iss.app.ActivityUtils;

import app.base.PresenterContracts;

/**
 * @description 推荐看了又看
 */

public interface RecommendView extends PresenterContracts.ContractView {

    /**
     * 显示加载数据
     */
    void showLoadProgresss();

    /**
     * 显示数据
     */
    void setChaseRecommendMoreInfo(RecommendBook recommendBook, boolean isShowMoreAction);

    /**
     * 下拉刷新
     */
    void setPullRefreshComplete();

    /**
     * 加载数据失败
     */
    void setLoadFail();

    /**
     * 取消加载对话框
     */
    void dismissProgress();

    /**
     * Sets the page title text.
     */
    void setMyTitle(String myTitle);

    /**
     * Returns the host as ActivityUtils.
     */
    ActivityUtils getHostActivity();

    /**
     * Closes the screen under the name myFinish rather than finish.
     */
    void myFinish();

}
