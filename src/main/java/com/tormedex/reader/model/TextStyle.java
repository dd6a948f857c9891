/*
 * Derives text sizes in scaled pixels from a font level and a line-spacing level; e.g. fontType 1
 * and lineSpacing 1 at scaledDensity 2 give body 36, title 46.8, line spacing 36 × 0.5 = 18,
 * paragraph spacing 36 and the key "1_1".
 */
package com.tormedex.reader.model;

import android.content.Context;

/**
 * 字号和间距：fontType 0..4 为字号档，lineSpacing 0..2 为行距档
 */
public class TextStyle {
    public float bodyTextSize, titleTextSize, lineSpacing, charSpacing, paragraphSpacing;
    public int indentChars = 2;
    private String key;

    public static TextStyle create(Context context, int fontType, int lineSpacing) {
        TextStyle style = new TextStyle();
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        style.bodyTextSize = (16 + 2 * fontType) * sp;
        style.titleTextSize = style.bodyTextSize * 1.3f;
        style.lineSpacing = style.bodyTextSize * (0.3f + 0.2f * lineSpacing);
        style.paragraphSpacing = style.lineSpacing * 2;
        style.key = fontType + "_" + lineSpacing;
        return style;
    }

    public String getKey() {
        return key;
    }
}
