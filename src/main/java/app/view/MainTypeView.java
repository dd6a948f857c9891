package app.view;

import com.tormedex.bean.MainTypeBean;

import app.base.BaseView;

/**
 * MainTypeView
 */
public interface MainTypeView extends BaseView {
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
     * 设置主题页信息。
     *
     * @param mainTypeBean 主题页配置信息。
     */
    void setMainType(MainTypeBean mainTypeBean);

    /**
     * 刷新分类页视图
     */
    void refreshMainType();
}
