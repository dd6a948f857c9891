/*
 * Groups four nested types, none of which has any fields or methods.
 */
package com.tormedex.bean;

/**
 * 只有视图接口用到的类型
 */
public class BookInfoResBeanInfo {
    public static class BookInfoResBean {
    }

    public static class BookDetailInfoResBean {
    }

    public static class ChapterInfoResBeanInfo {
    }

    public static class BlockBean {
    }
}
