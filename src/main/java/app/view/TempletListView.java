/*
 * Declares calls for one channel page of templates, which a presenter both reads from and drives.
 * It reads the title, subtitle, channel id and name, template id and type, and the scroll position
 * as a percent. It pushes a template index, a sub-template, a title, and template data with a more
 * flag, then asks for a redraw or a load.
 */
package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * Not a BaseView, so no dialog or toast methods come with it.
 */
public interface TempletListView {

    /**
     * 显示加载中。
     */
    void showLoading();

    /**
     * 隐藏加载中。
     */
    void hideLoading();

    /**
     * 获取ViewPage页面标题
     */
    String getTitle();

    /**
     * 获取频道页入口副标题
     */
    String getSubTitle();

    /**
     * 获取频道id
     */
    String getChannelId();

    /**
     * 获取频道名字
     */
    String getChannelName();

    /**
     * 获取模版id
     */
    String getTempletId();

    /**
     * 清除模版状态
     */
    void clearTempletState();

    /**
     * 获取当前滚动的位置的百分比
     */
    double getScrollPercent();

    /**
     * 获取模版类型
     */
    String getTempletType();

    /**
     * 获取上下文
     */
    Activity getActivity();

    /**
     * 设置模版索引
     */
    void setTempletIndex(int index);

    /**
     * 设置模版子项
     */
    void setSubTemplet(SubTempletInfo mSubTempletInfo);

    /**
     * 设置模版标题
     */
    void setTempletTitle(String mTitle);

    /**
     * 设置模版数据
     */
    void setTempletData(List<TempletInfo> mTempletInfoList, boolean hasMore);

    /**
     * 设置是否还有更多模版
     */
    void setHasMore(boolean hasMore);

    /**
     * 刷新模版
     */
    void refreshTemplets();

    /**
     * Starts a load, with the caller's source given as a string.
     */
    void loadTemplets(String from);
}
