/*
 * Holds process-wide static state, here the id of the book open in the reader, which is null until
 * something sets it.
 */
package com.tormedex;

public class AppConstants {

    /**
     * 阅读器当前打开的书
     */
    public static String currentBookId;
}
