/*
 * Holds a book's id and name; parseJSON fills both from a JSON object, with missing keys giving
 * empty strings, and returns the same instance.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 书籍简要信息
 */
public class BookSimpleBean implements Serializable {

    public String bookId;
    public String bookName;

    public BookSimpleBean parseJSON(JSONObject json) {
        bookId = json.optString("bookId");
        bookName = json.optString("bookName");
        return this;
    }
}
