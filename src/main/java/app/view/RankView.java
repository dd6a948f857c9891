/*
 * Declares calls for a ranking screen: loading, empty and error states, the ranking configuration,
 * a book list with a refresh flag, load-more end, and redraw.
 */
package app.view;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;

import java.util.List;

import app.base.BaseView;

/**
 * Extends BaseView, so dialogs, toasts and a tag name come with it.
 */
public interface RankView extends BaseView {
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
     * 显示详细错误的View
     */
    void showError();

    /**
     * 设置榜单排行
     *
     * @param rankTopResBean 排行榜配置项。
     */
    void setRankTop(RankTopResBeanInfo rankTopResBean);


    /**
     * 设置榜单书籍列表
     */
    void setRankBooks(List<BookSimpleBean> bookSimpleBeanList, boolean refresh);

    /**
     * 停止加载更多显示
     */
    void stopLoadMore();

    /**
     * 刷新排行榜视图
     */
    void refreshRank();
}
