/*
 * A search banner book: SimpleBookInfo's fields plus an image string, read from the same JSON
 * object.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

/**
 * 搜索结果中的轮播（banner）书
 */
public class SowingBook extends SimpleBookInfo {

    public String imgUrl;

    @Override
    public SowingBook parseJSON(JSONObject json) {
        // Base fields are parsed first, then the extra one.
        super.parseJSON(json);
        imgUrl = json.optString("imgUrl");
        return this;
    }
}
