package app.view;

import android.app.Activity;

import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.Store.TempletsInfo;

import java.util.List;

/**
 * 书架弹窗
 */
public interface ShelfNotificationView {
    /**
     * 显示加载中。
     */
    void showLoading();

    /**
     * 隐藏加载中。
     */
    void hideLoading();

    /**
     * 获取上下文
     *
     * @return Activity
     */
    Activity getActivity();

    /**
     * 设置模块信息
     *
     * @param mTempletsBean templetsInfo
     */
    void setTempletsInfo(TempletsInfo mTempletsBean);

    /**
     * 设置弹窗信息
     *
     * @param list 弹窗
     */
    void setNotifications(List<ShelfNotificationBean.ShelfNotification> list);

    /**
     * 刷新弹窗信息
     */
    void refreshNotifications();
}
