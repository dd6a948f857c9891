/*
 * Thin logging front over android.util.Log under one fixed tag. The short names d, i and perf and
 * the four exception helpers all forward to debug, info or error, so changing those three methods
 * changes every logging path.
 */
package com.dzrecharge.utils;

import android.util.Log;

/**
 * 充值日志
 */
public class PayLog {
    private static final String TAG = "PayLog";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void perf(String msg) {
        debug(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Exception e) {
        // Logs String.valueOf(e) as the message plus the stack trace; a null e prints "null".
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Exception e) {
        error(e);
    }

    public static void printException(Exception e) {
        error(e);
    }

    public static void printStackTrace(Exception e) {
        error(e);
    }
}
