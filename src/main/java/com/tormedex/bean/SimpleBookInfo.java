/*
 * Holds one book in a list, filled from JSON by parseJSON, which returns the same instance;
 * missing keys give empty strings.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 列表中的一本书
 */
public class SimpleBookInfo implements Serializable {

    public String bookId;
    public String bookName;
    public String author;
    public String introduction;
    public String coverWap;
    /**
     * 所在推荐模块（推荐书单中的书才有）
     */
    public String moduleId;
    public String moduleName;
    /**
     * 在搜索结果中的位置
     */
    public int index;

    public String getBookId() {
        return bookId;
    }

    public SimpleBookInfo parseJSON(JSONObject json) {
        bookId = json.optString("bookId");
        bookName = json.optString("bookName");
        author = json.optString("author");
        introduction = json.optString("introduction");
        coverWap = json.optString("coverWap");
        // Empty rather than null for books outside a recommendation module.
        moduleId = json.optString("moduleId");
        moduleName = json.optString("moduleName");
        return this;
    }
}
