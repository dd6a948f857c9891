/*
 * Writes debug log lines under one fixed tag.
 */
package com.tormedex.lib.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class ALog {

    private static final String TAG = "ALog";

    public static void log(Object object) {
        // String.valueOf turns null into the text "null", so no check is needed.
        Log.d(TAG, String.valueOf(object));
    }

    public static void logObject(Object object) {
        log(object);
    }
}
