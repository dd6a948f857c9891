/*
 * Holds one hot search block, a title and a list of words, filled from JSON by parseJSON, which
 * returns the same instance.
 */
package com.tormedex.activity.search;

import com.tormedex.bean.search.SearchResultItem;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 热门搜索 block：标题和一组热词
 */
public class SearchHotBlockBean {

    public String title;
    public ArrayList<String> words;

    public SearchHotBlockBean parseJSON(JSONObject json) {
        title = json.optString("title");
        words = SearchResultItem.parseWords(json.optJSONArray("words"));
        return this;
    }
}
