package app.view;

import android.view.Window;

import com.tormedex.bean.ReCommandCommonBean;

import app.base.BaseView;

public interface ReCommandView extends BaseView {
    /**
     * 绑定数据
     */
    void bindData(ReCommandCommonBean reCommentCommonInfo);

    /**
     * Gives the presenter the host window directly.
     */
    Window getActivityWindow();

    /**
     * Shows the error state.
     */
    void showError();
}
