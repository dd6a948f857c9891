/*
 * A featured-topic search entry: a SimpleBookInfo parsed by the base class, plus a title and
 * description read from the same JSON object, where missing keys give empty strings.
 */
package com.tormedex.bean.search;

import com.tormedex.bean.SimpleBookInfo;

import org.json.JSONObject;

/**
 * 搜索结果中的专题推荐：标题、推荐语和一本书
 */
public class SpecialRecommend extends SimpleBookInfo {

    public String title;
    public String desc;

    @Override
    public SpecialRecommend parseJSON(JSONObject json) {
        super.parseJSON(json);
        title = json.optString("title");
        desc = json.optString("desc");
        return this;
    }
}
