package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * This type does not extend BaseView. Its contract is identical to TempletStateView.
 */
public interface TempletDataView {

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
     * 设置模版数据
     *
     * @param mTempletInfoList 模版数据。
     */
    void setTempletDatas(List<TempletInfo> mTempletInfoList);

    /**
     * 获取上下文
     *
     * @return Activity
     */
    Activity getActivity();
}
