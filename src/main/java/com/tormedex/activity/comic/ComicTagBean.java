package com.tormedex.activity.comic;

/**
 * 只有视图接口用到的类型
 */
public class ComicTagBean {
}
