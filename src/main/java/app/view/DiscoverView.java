/*
 * Declares calls for a discover page: loading, empty state, setting the page data, and a separate
 * redraw.
 */
package app.view;

import com.tormedex.activity.discover.DiscoverInfo;

import app.base.BaseView;

/**
 * Setting the data and redrawing the view are separate calls.
 */
public interface DiscoverView extends BaseView {
    /**
     * 显示加载中。
     */
    void showLoading();

    /**
     * 隐藏加载中。
     */
    void hideLoading();

    /**
     * 显示没数据。
     */
    void showEmptyView();

    /**
     * 设置发现页数据。
     *
     * @param discoverInfo 发现页数据。
     */
    void setDiscoverInfo(DiscoverInfo discoverInfo);

    /**
     * 刷新发现页视图
     */
    void refreshDiscover();
}
