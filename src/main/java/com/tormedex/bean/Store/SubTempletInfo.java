/*
 * Holds one template item parsed from JSON, with its text fields, a list of image URLs and action,
 * type and vipInfo values.
 */
package com.tormedex.bean.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板里的一项：一本书或一张图
 */
public class SubTempletInfo implements Serializable {
    public String id;
    public String title;
    public String desc;
    public String author;
    /**
     * parseJSON appends image URLs from the img_url array, so a missing array leaves the list
     * empty.
     */
    public List<String> img_url = new ArrayList<>();
    public String action;
    public String type;
    public String vipInfo;

    public SubTempletInfo parseJSON(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        desc = json.optString("desc");
        author = json.optString("author");
        JSONArray array = json.optJSONArray("img_url");
        for (int i = 0; array != null && i < array.length(); i++) {
            img_url.add(array.optString(i));
        }
        // These three default to null when missing, unlike the fields above that become empty
        // strings, so absence can be told apart.
        action = json.optString("action", null);
        type = json.optString("type", null);
        vipInfo = json.optString("vipInfo", null);
        return this;
    }
}
