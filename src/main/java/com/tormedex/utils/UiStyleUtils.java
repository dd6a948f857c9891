/*
 * Answers which UI variant is active by matching the style string from AbTestUtils.getStyle
 * against fixed names.
 */
package com.tormedex.utils;

/**
 * 界面风格判断（风格取自 AbTestUtils.getStyle）
 */
public class UiStyleUtils {

    /**
     * @return 分类页是否用文字格子（MainTypeItemView）
     */
    public static boolean isTypeViewStyle() {
        // equals is called on the literal, so a null style makes every check return false.
        return "style1".equals(AbTestUtils.getStyle());
    }

    public static boolean isStyleFour() {
        return "style4".equals(AbTestUtils.getStyle());
    }

    public static boolean isStyleFourAlt() {
        return "style4b".equals(AbTestUtils.getStyle());
    }
}
