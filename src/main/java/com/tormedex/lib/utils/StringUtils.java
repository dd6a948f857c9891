/*
 * Small string helpers built on Android's TextUtils.
 */
package com.tormedex.lib.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * @return 任一字符串为 null 或空时为 true
     */
    public static boolean isAnyEmpty(String... strings) {
        // Stops at the first null or empty string; with no arguments it returns false.
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }
}
