/*
 * Holds one store module parsed from a JSON object: its title, action, display style and
 * sub-entries, each built by SubTempletInfo.parseJSON. parseJSON appends to items, so parse into a
 * fresh instance; getValidChannels returns a filtered copy and leaves items untouched.
 */
package com.tormedex.bean.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个模板（模块）：标题、更多的去处、展示样式和其中的书
 */
public class TempletInfo implements Serializable {
    public String title;
    public String action;
    public String tab_id;
    /**
     * 展示样式，书城页按它选模板
     */
    public int style;
    public List<SubTempletInfo> items = new ArrayList<>();

    public TempletInfo parseJSON(JSONObject json) {
        title = json.optString("title");
        // Unlike title, a missing "action" key leaves null here rather than an empty string.
        action = json.optString("action", null);
        style = json.optInt("style");
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new SubTempletInfo().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    /**
     * @return 可用的条目（非空）
     */
    public ArrayList<SubTempletInfo> getValidChannels() {
        ArrayList<SubTempletInfo> list = new ArrayList<>();
        for (SubTempletInfo item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
