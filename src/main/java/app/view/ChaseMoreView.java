/*
 * Declares calls for a list of more recommended books: progress, a list bean with a flag for the
 * more action, pull-to-refresh end, failure, title and closing.
 */
package app.view;

import com.tormedex.bean.CommonListBookBeanInfo;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

public interface ChaseMoreView extends BaseView {

    /**
     * 显示加载数据
     */
    void showLoadProgresss();

    /**
     * 显示数据
     */
    void setChaseRecommendMoreInfo(CommonListBookBeanInfo commonBean, boolean isShowMoreAction);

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
     * Returns the host as ActivityUtils rather than as a plain Activity.
     */
    ActivityUtils getHostActivity();

    void myFinish();

}
