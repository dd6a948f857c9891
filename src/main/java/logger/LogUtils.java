/*
 * Thin wrapper that forwards debug messages to android.util.Log.d.
 */
package logger;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
