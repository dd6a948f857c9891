/*
 * Tells full-width chars apart by Unicode range, e.g. '中' true, 'A' false.
 */
package util;

/**
 * 字符分类
 */
public class CharUtils {
    /** 中日韩文字和全角符号，占一个全角空格宽 */
    public static boolean isFullWidth(char c) {
        return (c >= 0x3000 && c <= 0x9FFF) || (c >= 0xFF00 && c <= 0xFFEF);
    }
}
