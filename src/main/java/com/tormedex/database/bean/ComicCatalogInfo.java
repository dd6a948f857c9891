package com.tormedex.database.bean;

/**
 * 只有视图接口用到的类型
 */
public class ComicCatalogInfo {
}
