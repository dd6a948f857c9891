/*
 * Abstract Activity base with one static helper that applies a fade-in/fade-out transition right
 * after a page is started.
 */
package com.iss.app;

import android.app.Activity;
import android.content.Context;

/**
 * Activity 基类：打开页面的过渡动画
 */
public abstract class ActivityUtils extends Activity {

    /**
     * startActivity 之后调用，给新页面加上打开动画
     *
     * @param context 发起跳转的页面
     */
    public static void showActivity(Context context) {
        // Non-Activity contexts are skipped, since overridePendingTransition exists only on
        // Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
