/*
 * Holds the super membership page data: parseJSON reads the rule text and image string, then
 * builds one SuperPayWayBean per element of "vipList", and each of those builds its own
 * SuperMoneyBean entries.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 超级会员页数据
 */
public class SuperVipBean implements Serializable {
    private List<SuperPayWayBean> vipList = new ArrayList<>();
    private String superVipRule;
    private String superVipImg;

    public SuperVipBean parseJSON(JSONObject json) {
        superVipRule = json.optString("superVipRule");
        superVipImg = json.optString("superVipImg");
        JSONArray array = json.optJSONArray("vipList");
        for (int i = 0; array != null && i < array.length(); i++) {
            vipList.add(new SuperPayWayBean().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    /**
     * Empty, never null, when the response has no vipList; entries keep array order.
     */
    public List<SuperPayWayBean> getVipList() {
        return vipList;
    }

    public String getSuperVipRule() {
        return superVipRule;
    }

    public String getSuperVipImg() {
        return superVipImg;
    }
}
