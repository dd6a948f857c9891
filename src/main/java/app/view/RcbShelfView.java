/*
 * Declares calls for the RCB area of the bookshelf: showing or hiding loading, books data, empty
 * state, a toast, and a status update keyed by a from string.
 */
package app.view;

import android.content.Context;

import com.tormedex.bean.ShelfRcbBooksInfo;

/**
 * Not a BaseView, so it declares its own Context getter and toast method.
 */
public interface RcbShelfView {

    Context getActivity();

    /**
     * 隐藏加载控件显示在RCB位置
     */
    void hideRcbLoadding();

    /**
     * 处理书架 RCB 数据
     */
    void setRcbBooksData(ShelfRcbBooksInfo rcbBooks);


    /**
     * 无数据显示
     */
    void showEmptyView();

    /**
     * show Loading
     */
    void showRcbLoadding();

    void showToastMsg(String msg);

    /**
     * 更新页面状态
     */
    void updateShelfViewStatus(String from);


}
