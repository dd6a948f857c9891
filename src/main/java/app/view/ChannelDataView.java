/*
 * Declares calls for a channel page: network-error and empty states, hiding loading, setting the
 * templates data, and its Activity.
 */
package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletsInfo;

/**
 * Does not extend BaseView, so an implementer provides only these five methods.
 */
public interface ChannelDataView {

    /**
     * 显示网络错误
     */
    void showNoNetView();

    /**
     * 隐藏加载中
     */
    void hideLoadding();

    /**
     * 显示没数据
     */
    void showEmptyView();

    /**
     * 主页馆里标题和标签赋值
     */
    void setChannelDatas(TempletsInfo templetsBean);

    /**
     * 获取上下文
     */
    Activity getActivity();
}
