/*
 * Holds a top-level category: a source id and a list of category entries parsed from the JSON list
 * array. Each entry has a title, an id, an image URL and a corner mark's text and colour. The
 * three other nested types are empty.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级分类
 */
public class MainTypeBean implements Serializable {

    public String sourceId;
    /**
     * Starts empty and parseJSON appends to it, so parsing twice into one instance duplicates
     * entries.
     */
    public ArrayList<CategoryItem> categoryItems = new ArrayList<>();

    public MainTypeBean parseJSON(JSONObject json) {
        sourceId = json.optString("sourceId");
        JSONArray array = json.optJSONArray("list");
        // A missing list array leaves the list empty, and missing keys give empty strings.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.title = item.optString("title");
            categoryItem.categoryId = item.optString("categoryId");
            categoryItem.imgUrl = item.optString("imgUrl");
            categoryItem.markText = item.optString("markText");
            categoryItem.markColor = item.optString("markColor");
            categoryItems.add(categoryItem);
        }
        return this;
    }

    /**
     * 一个分类；markColor 为角标颜色，如 #FF8800
     */
    public static class CategoryItem implements Serializable {
        public String title;
        public String categoryId;
        public String imgUrl;
        public String markText;
        public String markColor;
    }

    public static class MainTypeItem {
    }

    public static class MainTypeGroup {
    }

    public static class MainTypeBookItem {
    }
}
