package app.view;

import app.base.BaseView;

/**
 * description ：显示dialog 弹窗
 */

public interface DialogView extends BaseView {

    /**
     * 隐藏弹窗dialog
     */
    void hideDialog();

    /**
     * 显示弹窗dialog
     */
    void showDialog();
}
