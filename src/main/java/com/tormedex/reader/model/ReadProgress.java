/*
 * One shared instance holds the footer's battery level, which starts at 100, and its charging
 * flag.
 */
package com.tormedex.reader.model;

/**
 * 页脚的电量状态
 */
public class ReadProgress {
    private static final ReadProgress INSTANCE = new ReadProgress();

    public int batteryLevel = 100;
    public boolean charging;

    public static ReadProgress getInstance() {
        return INSTANCE;
    }
}
