/*
 * Reads reader settings from the private "dz.sp" preferences, with defaults of font 1, spacing 1,
 * animation 1 and color 0. Each getInstance call builds a new wrapper over that same preferences
 * file. getSpeaker maps an index to a speaker code.
 */
package com.tormedex.reader.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 阅读设置（字号、行距、翻页动画、配色）和发音人表
 */
public class VoiceCatalog {
    private static final String[] SPEAKERS = {"0", "1", "3", "4"};
    private SharedPreferences sp;

    private VoiceCatalog(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("dz.sp", Context.MODE_PRIVATE);
    }

    public static VoiceCatalog getInstance(Context context) {
        return new VoiceCatalog(context);
    }

    public int getFontType(Context context) {
        return sp.getInt("reader.font", 1);
    }

    public int getLineSpacing() {
        return sp.getInt("reader.spacing", 1);
    }

    /** 0 无动画, 1 覆盖, 2 上下滚动, 6 仿真 */
    public int getAnimStyle() {
        return sp.getInt("reader.anim", 1);
    }

    public int getColorStyle() {
        return sp.getInt("reader.color", 0);
    }

    public static String getSpeaker(int index) {
        // Any index out of range uses entry 0; e.g. index 2 gives "3", and index 9 gives "0".
        return SPEAKERS[index < 0 || index >= SPEAKERS.length ? 0 : index];
    }
}
