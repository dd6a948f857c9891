/*
 * Parses one payment way for the super membership page: its name plus every element of "moneyList"
 * turned into a SuperMoneyBean, kept in array order.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 超级会员：一种支付方式及其价格
 */
public class SuperPayWayBean implements Serializable {
    public String name;
    private List<SuperMoneyBean> moneyList = new ArrayList<>();

    public SuperPayWayBean parseJSON(JSONObject json) {
        name = json.optString("name");
        JSONArray array = json.optJSONArray("moneyList");
        for (int i = 0; array != null && i < array.length(); i++) {
            moneyList.add(new SuperMoneyBean().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    /**
     * Returns the live list, not a copy; an absent array leaves it empty rather than null.
     */
    public List<SuperMoneyBean> getMoneyList() {
        return moneyList;
    }
}
