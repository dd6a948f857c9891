/*
 * Declares calls for a recommendation list: showing and dismissing progress, the bean of more
 * items, and failure.
 */
package app.view;

import android.view.Window;

import com.tormedex.bean.ReCommandCommonBean;
import com.iss.app.ActivityUtils;

import app.base.BaseView;

/**
 * @description View层，用来显示推荐列表
 */

public interface RecommendListView extends BaseView {


    /**
     * 显示加载数据
     */
    void showLoadProgresss();

    /**
     * 显示 看了又看里面 更多列表
     */
    void setReCommandCommonInfo(ReCommandCommonBean reCommandCommonInfo);

    /**
     * 设置加载失败
     */
    void setLoadFail();


    /**
     * 取消加载对话框
     */
    void dismissProgress();


    /**
     * Exposes the activity Window alongside the ActivityUtils host.
     */
    Window getActivityWindow();

    ActivityUtils getHostActivity();

}
