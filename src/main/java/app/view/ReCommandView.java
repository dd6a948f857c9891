/*
 * Declares calls that bind a recommendation bean, expose the activity Window and show an error.
 */
package app.view;

import android.view.Window;

import com.tormedex.bean.ReCommandCommonBean;

import app.base.PresenterContracts;

/**
 * Extends ContractView, so a BasePresenter can be typed on it.
 */
public interface ReCommandView extends PresenterContracts.ContractView {
    /**
     * 绑定数据
     */
    void bindData(ReCommandCommonBean reCommentCommonInfo);

    Window getActivityWindow();

    void showError();
}
