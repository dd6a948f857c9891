/*
 * Computes margins and the sizes of the header, footer and battery icon in pixels by scaling fixed
 * dp values by display density; e.g. a 16 dp side margin becomes 48 px at density 3. Only scale
 * depends on the width passed in, as width divided by 720.
 */
package com.tormedex.reader.model;

import android.content.Context;

/**
 * 按视图大小算出的页面尺寸（像素）
 */
public class PageMetrics {
    public float marginLeft, marginTop, marginRight, marginBottom;
    public float headerTextSize, footerTextSize, headerY;
    public float separatorHeight, separatorSpacing, selectionLineHeight;
    public float footerMarginBottom, timeGap;
    public float batteryWidth, batteryHeight, batteryStroke, batteryPadding;
    /** 相对720宽的缩放 */
    public float scale;
    public boolean headerFromTop = true;
    public int selectionColor = 0xFF3D8BFF;

    public PageMetrics(Context context, int width, int height) {
        float d = context.getResources().getDisplayMetrics().density;
        marginLeft = marginRight = 16 * d;
        marginTop = 40 * d;
        marginBottom = 36 * d;
        headerTextSize = footerTextSize = 12 * d;
        headerY = 14 * d;
        separatorHeight = d;
        separatorSpacing = 12 * d;
        selectionLineHeight = 2 * d;
        footerMarginBottom = 12 * d;
        timeGap = 8 * d;
        batteryWidth = 22 * d;
        batteryHeight = 10 * d;
        batteryStroke = d;
        batteryPadding = d;
        scale = width / 720f;
    }
}
