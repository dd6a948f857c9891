/*
 * Parses the open-membership response into two lists: membership packages from "vipList" as nested
 * VipOpenListBean objects, and payment entries from "vipRechargelist" that reuse SuperMoneyBean.
 * Both lists start empty and stay empty when their array is missing.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员：会员套餐与支付方式
 */
public class VipOpenListBeanInfo implements Serializable {
    public List<VipOpenListBean> vipList = new ArrayList<>();
    public List<SuperMoneyBean> vipRechargelist = new ArrayList<>();

    public VipOpenListBeanInfo parseJSON(JSONObject json) {
        JSONArray array = json.optJSONArray("vipList");
        for (int i = 0; array != null && i < array.length(); i++) {
            vipList.add(new VipOpenListBean().parseJSON(array.optJSONObject(i)));
        }
        // The same local is reused for the second array; each loop checks it for null on its own,
        // so one missing array does not affect the other.
        array = json.optJSONArray("vipRechargelist");
        for (int i = 0; array != null && i < array.length(); i++) {
            vipRechargelist.add(new SuperMoneyBean().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    /**
     * 会员套餐
     */
    public static class VipOpenListBean implements Serializable {
        /**
         * 价格 id
         */
        public String extend;
        public String name;
        public String price;
        public String deadline;
        public String price_source;
        public String price_cur;
        public String price_dikd;
        public String payTotal;
        /**
         * 1 直接消费（按所选支付方式显示价格）
         */
        public int zjxf;

        /**
         * Every price field is kept as the raw string from the response; no number parsing happens
         * here.
         */
        public VipOpenListBean parseJSON(JSONObject json) {
            extend = json.optString("extend");
            name = json.optString("name");
            price = json.optString("price");
            deadline = json.optString("deadline");
            price_source = json.optString("price_source");
            price_cur = json.optString("price_cur");
            price_dikd = json.optString("price_dikd");
            payTotal = json.optString("payTotal");
            zjxf = json.optInt("zjxf");
            return this;
        }

        /**
         * Any value other than 1, including the 0 that a missing key gives, counts as not direct
         * consumption.
         */
        public boolean isZjxf() {
            return zjxf == 1;
        }
    }
}
