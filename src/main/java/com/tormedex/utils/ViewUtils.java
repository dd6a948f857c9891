/*
 * Lets a window's content draw beneath the status bar by setting layout flags on its decor view.
 */
package com.tormedex.utils;

import android.view.View;

public class ViewUtils {

    /**
     * 内容延伸到状态栏下（状态栏透明）
     */
    public static void setStatusBarTranslucent(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
