/*
 * Declares calls for a free-area template list: dismissing loading, template data with a more
 * flag, empty and network-error states, back-to-top, and closing the activity.
 */
package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.base.BaseView;

public interface FreeAreaView extends BaseView {
    /**
     * dismiss
     */
    void dismissLoading();

    /**
     * Activity Context
     */
    Activity getActivity();


    /**
     * 设置模板数据
     */
    void setFreeAreaData(List<TempletInfo> mTempletInfoList, boolean hasMore);

    /**
     * 显示数据为空
     */
    void showEmptyView();

    /**
     * 处理返回顶部
     */
    void showReturnTop();

    /**
     * 显示网络错误
     */
    void showNoNetView();

    /**
     * finishThisActivity
     */
    void finishThisActivity();


    /**
     * Ends the load-more indicator. This is separate from the hasMore flag given to
     * setFreeAreaData.
     */
    void stopLoadMore();
}
