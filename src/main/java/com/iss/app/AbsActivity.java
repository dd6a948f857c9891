/*
 * Abstract page base that re-exposes ActivityUtils.showActivity for an Activity argument.
 */
package com.iss.app;

import android.app.Activity;

/**
 * 页面基类
 */
public abstract class AbsActivity extends ActivityUtils {

    public static void showActivity(Activity activity) {
        ActivityUtils.showActivity(activity);
    }
}
