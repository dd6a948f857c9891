/*
 * Declares calls for a bulk-order screen: three OrderStatus defaults, a free-button status, a
 * per-book maximum chapter number, button states for the 10/20 and 100 options, a chapter range
 * that cannot be ordered, and closing.
 */
package app.view;

import com.tormedex.utils.OrderStatus;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

/**
 * LotOrderActivity view
 */

public interface LotOrderView extends BaseView {

    /**
     * 设置默认数据
     */
    void setOrderInfo(OrderStatus status1, OrderStatus status2, OrderStatus status3);

    /**
     * 取消按钮 直接退出页面
     */
    void finish();


    /**
     * 显示最大点击章节
     */
    void setMaxOrderChapterNum(String bookId, int chapterNum);

    /**
     * getHostActivity
     */
    ActivityUtils getHostActivity();

    /**
     * 显示按钮是否可以点击
     */
    void setFreeShowStatus(OrderStatus status);

    /**
     * 显示
     */
    void setLotOrder10And20ChapterStatus(int orderNum);

    /**
     * Pairs with setLotOrder10And20ChapterStatus, and both take an int count.
     */
    void setLotOrder100ChapterStatus(int num);

    /**
     * 不可订阅章节
     */
    void setNoLotOrderChapter(String chapterStartId, String chapterEndId);
}
