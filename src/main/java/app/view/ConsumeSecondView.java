package app.view;

import android.app.Activity;

import com.tormedex.bean.ConsumeSecondBean;

import java.util.List;

import app.base.BaseView;

/**
 * This contract matches ConsumeThirdView apart from the bean type. Its second setBookConsumeSum
 * flag reports success, not refresh.
 */
public interface ConsumeSecondView extends BaseView {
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
    void setBookConsumeSum(List<ConsumeSecondBean> list, boolean isSuccess);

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
