package app.view;

import android.app.Activity;

import com.tormedex.bean.ConsumeThirdBean;

import java.util.List;

import app.base.BaseView;

/**
 * This is the third-level twin of ConsumeSecondView. The list parameter is named mSubmitViewList,
 * but it carries ConsumeThirdBean rows.
 */
public interface ConsumeThirdView extends BaseView {
    /**
     * activity
     */
    Activity getActivity();

    /**
     * 有数据 显示 类似新浪微博 下拉有几条数据的tips
     */
    void showAllTips();

    /**
     * setData
     */
    void setBookConsumeSum(List<ConsumeThirdBean> mSubmitViewList, boolean isSuccess);

    /**
     * return
     */
    void finish();

    /**
     * 网络错误
     */
    void showNoNetView();

    /**
     * 显示正在加载
     */
    void showLoadProgress();

    /**
     * 隐藏正在加载
     */
    void dismissLoadProgress();

    /**
     * 首页第一页数据没有数据时
     */
    void showNoDataView();

    /**
     * 停止加载更多显示
     */
    void stopLoadMore();

    /**
     * 用于设置当前列表是否加载完
     *
     * @param hasMore true 还可以加载
     *                false 不能加载
     */
    void setHasMore(boolean hasMore);
}
