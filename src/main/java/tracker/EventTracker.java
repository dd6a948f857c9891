/*
 * Singleton whose tracking calls each write one info line of key=value fields to the Android log
 * under the tag "EventTracker"; nothing is sent or stored anywhere else. Maps print through
 * toString, and null arguments print as "null".
 */
package tracker;

import android.util.Log;

import java.util.Map;

/**
 * 打点：页面与事件写入日志
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, String sourceId, String id, Map<String, String> extra, String value) {
        Log.i(TAG, "event=" + event + " source=" + sourceId + " id=" + id + " extra=" + extra + " value=" + value);
    }

    public void trackEvent(String page, String module, String type, Map<String, String> data, Object extra) {
        Log.i(TAG, "page=" + page + " module=" + module + " type=" + type + " data=" + data);
    }

    public void trackEvent(String event, Map<String, String> data, Object extra) {
        Log.i(TAG, "event=" + event + " data=" + data);
    }

    public void trackPage(String page, Map<String, String> data, Object extra) {
        Log.i(TAG, "page=" + page + " data=" + data);
    }
}
