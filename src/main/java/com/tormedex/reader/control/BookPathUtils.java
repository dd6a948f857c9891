/*
 * Maps a book path to its text file, which is the path unchanged, and to its extras file, which is
 * the same path plus ".json".
 */
package com.tormedex.reader.control;

import java.io.File;

/**
 * 书的文本文件和同名的图片清单（JSON数组）
 */
public class BookPathUtils {

    public static boolean hasExtras(String path) {
        return new File(getExtrasPath(path)).exists();
    }

    public static String getTextPath(String path) {
        return path;
    }

    public static String getExtrasPath(String path) {
        return path + ".json";
    }
}
