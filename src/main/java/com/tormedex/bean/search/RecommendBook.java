/*
 * Wraps one page of recommended books parsed from the "books" array.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多推荐的一页书
 */
public class RecommendBook {

    private List<SimpleBookInfo> recommendBooks = new ArrayList<>();

    public List<SimpleBookInfo> getRecommendBooks() {
        return recommendBooks;
    }

    public RecommendBook parseJSON(JSONObject json) {
        // Replaces the list instead of appending, so reparsing does not duplicate entries; an
        // absent array gives an empty list.
        recommendBooks = SearchResultItem.parseBooks(json.optJSONArray("books"));
        return this;
    }
}
