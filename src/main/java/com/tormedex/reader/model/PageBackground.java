/*
 * Builds a color set from a fixed table indexed by color style. Each row gives the background,
 * title, text, header and footer colors in that order. An index outside the table falls back to
 * row 0, and getKey returns the clamped index; e.g. 5 gives "0".
 */
package com.tormedex.reader.model;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 阅读配色：0 白天, 1 护眼, 2 夜间
 */
public class PageBackground {
    private static final int[][] THEMES = {
            {0xFFF5EFDC, 0xFF222222, 0xFF333333, 0xFF888070, 0xFF888070},
            {0xFFCCE8CF, 0xFF1E3320, 0xFF2B3D2C, 0xFF5E7A60, 0xFF5E7A60},
            {0xFF1C1C1E, 0xFF9A9A9A, 0xFF8A8A8A, 0xFF5A5A5A, 0xFF5A5A5A},
    };

    private int index;
    public int backgroundColor, titleColor, textColor, headerColor, footerColor;

    public static PageBackground create(Context context, int index) {
        PageBackground bg = new PageBackground();
        bg.index = index < 0 || index >= THEMES.length ? 0 : index;
        int[] t = THEMES[bg.index];
        bg.backgroundColor = t[0];
        bg.titleColor = t[1];
        bg.textColor = t[2];
        bg.headerColor = t[3];
        bg.footerColor = t[4];
        return bg;
    }

    public String getKey() {
        return String.valueOf(index);
    }

    /** 没有底纹图片，用纯色 */
    public Bitmap getBitmap(Context context, int width, int height) {
        return null;
    }
}
