/*
 * Declares calls for a comic catalog purchase screen: volume tags with the chapter list,
 * bottom-bar refreshes after buying or tapping an item, select all and clear, and the selected
 * count. It also exposes the book id, the order source and the full chapter list. It declares
 * addAndDisposeOldByKey with the same key and Disposable signature as BasePresenter.
 */
package app.view;

import android.app.Activity;

import com.tormedex.activity.comic.ComicTagBean;
import com.tormedex.database.bean.ComicCatalogInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;
import io.reactivex.disposables.Disposable;

/**
 * ComicCatalogView
 * 书籍目录 Buy 订阅按钮所要实现的view
 */
public interface ComicCatalogView extends BaseView {

    /**
     * 设置目录数据
     */
    void setContentViewData(List<ComicTagBean> animeVolumeBeans, ArrayList<ComicCatalogInfo> chapterDataList);

    /**
     * 订阅
     */
    void buyRefreshBottomView();

    /**
     * 条目点击刷新底部试图
     */
    void itemRefreshBottomView();

    /**
     * 取消全选
     */
    void qxSelectAll();

    /**
     * 设置选中数量
     */
    void setTextViewNum(int sum);

    /**
     * getOrderFrom
     */
    String getOrderFrom();

    /**
     * Returns a plain Activity, while several sibling views return ActivityUtils.
     */
    Activity getHostActivity();

    /**
     * getBookId
     */
    String getBookId();

    /**
     * selectAll
     */
    void selectAll();


    /**
     * 获取所有列表
     */
    List<ComicCatalogInfo> getAllList();


    /**
     * 按key保存任务并取消旧任务
     */
    void addAndDisposeOldByKey(String key, Disposable disp);
}
