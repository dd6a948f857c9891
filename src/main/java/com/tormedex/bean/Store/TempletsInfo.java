/*
 * Parses one page of store modules: each element of the "templets" array becomes a TempletInfo,
 * and hasMore is false when the key is absent.
 */
package com.tormedex.bean.Store;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一页模板（书城页、限免页）
 */
public class TempletsInfo implements Serializable {
    public List<TempletInfo> templets = new ArrayList<>();
    public boolean hasMore;

    public TempletsInfo parseJSON(JSONObject json) {
        JSONArray array = json.optJSONArray("templets");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Appends to the list, so a second call on the same instance repeats entries.
            templets.add(new TempletInfo().parseJSON(array.optJSONObject(i)));
        }
        hasMore = json.optBoolean("hasMore");
        return this;
    }
}
