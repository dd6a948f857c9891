/*
 * Declares calls for a sign-in menu: its Activity, closing the menu, and a legal notice dialog.
 */
package app.view;

import android.app.Activity;

import app.base.BaseView;

/**
 * SignView
 */
public interface SignView extends BaseView {
    /**
     * 获取
     */
    Activity getActivity();

    /**
     * 关闭菜单
     */
    void closedMenu();

    /**
     * 打开签到免责声明
     */
    void showSignLegalDialog();

    /**
     * Takes no argument, so the view works out the new notify state itself.
     */
    void changeNotifyStatus();
}
