/*
 * Reads values from the app's private shared-preferences file dz.sp, such as the stored user id,
 * through a small wrapper.
 */
package com.tormedex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置
 */
public class PreferenceUtils {

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("dz.sp", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        // Each call builds a new wrapper around that file, with no cached instance.
        return new PreferenceUtils(context);
    }

    public int getInt(String key) {
        // An absent key reads as 0, the same as a stored 0.
        return preferences.getInt(key, 0);
    }

    /**
     * @return 登录后的用户 id，未登录为空
     */
    public String getUserId() {
        return preferences.getString("dz.sp.user.id", "");
    }
}
