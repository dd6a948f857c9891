/*
 * Holds the ranking lists parsed from the JSON list array; each entry keeps an id, a name, a
 * description and, when present, the cover URLs of three books at left, center and right.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 排行榜列表
 */
public class RankTopResBeanInfo implements Serializable {

    /**
     * Starts empty and each parseJSON call appends, so parsing twice repeats entries.
     */
    public ArrayList<RandSecondBean> rankList = new ArrayList<>();

    public RankTopResBeanInfo parseJSON(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        // A missing list array gives no entries.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            RandSecondBean bean = new RandSecondBean();
            bean.id = item.optString("id");
            bean.name = item.optString("name");
            bean.desc = item.optString("desc");
            JSONObject covers = item.optJSONObject("bookImageUrl");
            // Without a bookImageUrl object the field stays null, so code reading it has to check
            // for null.
            if (covers != null) {
                bean.bookImageUrl = new BookImageUrl();
                bean.bookImageUrl.left = covers.optString("left");
                bean.bookImageUrl.center = covers.optString("center");
                bean.bookImageUrl.right = covers.optString("right");
            }
            rankList.add(bean);
        }
        return this;
    }

    /**
     * 一个榜单
     */
    public static class RandSecondBean implements Serializable {
        public String id;
        public String name;
        public String desc;
        public BookImageUrl bookImageUrl;
    }

    /**
     * 榜单前三本书的封面
     */
    public static class BookImageUrl implements Serializable {
        public String left;
        public String center;
        public String right;
    }
}
