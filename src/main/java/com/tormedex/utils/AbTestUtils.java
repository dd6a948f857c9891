/*
 * Reads A/B test style names from the app's private "dz.sp" preferences through the global app
 * context, with "style1" as the default interface style and "style2" as the default shelf style.
 */
package com.tormedex.utils;

import android.content.Context;

import app.context.AppContext;

/**
 * A/B 测试分组：界面风格存在本地设置里
 */
public class AbTestUtils {

    /**
     * @return 界面风格，如 style7
     */
    public static String getStyle() {
        return get("dz.sp.ab.style", "style1");
    }

    /**
     * @return 书架风格：style3 用 ShelfMarqueeViewStyle3，其余用 ShelfMarqueeViewStyle2（style11 换布局）
     */
    public static String getShelfStyle() {
        return get("dz.sp.ab.shelf.style", "style2");
    }

    private static String get(String key, String def) {
        return AppContext.getContext().getSharedPreferences("dz.sp", Context.MODE_PRIVATE).getString(key, def);
    }
}
