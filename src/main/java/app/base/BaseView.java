package app.base;

import android.content.Context;

/**
 * MVP View 抽象接口基类
 */

public interface BaseView {

    /**
     * @return 当前对应的父activity,
     */
    Context getContext();

    /**
     * 显示dialog
     *
     * @param message 提示文字
     */
    @Deprecated
    void showDialog(CharSequence message);

    /**
     * 显示dialog
     */
    void showDialogByType(int type);

    /**
     * 显示吐丝
     *
     * @param strId string id
     */
    void showMessage(int strId);

    /**
     * 取消显示dialog
     */
    void dissMissDialog();

    /**
     * 显示吐丝
     *
     * @param message 提示文字
     */
    void showMessage(String message);

    /**
     * get Fragment tag Name
     *
     * @return Tag String
     */
    String getTagName();
}
