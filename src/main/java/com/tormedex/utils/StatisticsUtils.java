/*
 * Forwards counted events to the EventTracker singleton, passing the event id, any parameters and
 * the count as a string.
 */
package com.tormedex.utils;

import android.content.Context;

import java.util.Map;

import tracker.EventTracker;

/**
 * 计数统计，写入打点日志
 */
public class StatisticsUtils {

    public static void onEvent(Context context, String eventId, Map<String, String> params, long count) {
        EventTracker.getInstance().logEvent(eventId, null, null, params, String.valueOf(count));
    }

    public static void onEvent(Context context, String eventId) {
        // The short form logs one occurrence with no parameters.
        onEvent(context, eventId, null, 1);
    }
}
