/*
 * Plain holder for one membership price entry, filled by parseJSON from string fields of a JSON
 * object; missing keys become empty strings.
 */
package com.tormedex.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 会员价格项（含支付方式）
 */
public class SuperMoneyBean implements Serializable {
    public String vip_price_id;
    public String vipPayNum;
    public String deadline;
    public String price;
    private String id;
    private String name;
    /**
     * 支付方式：kd 为看点余额，其余为充值渠道
     */
    private String type;

    public SuperMoneyBean parseJSON(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        type = json.optString("type");
        deadline = json.optString("deadline");
        price = json.optString("price");
        vip_price_id = json.optString("vip_price_id");
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getType() {
        return type;
    }

    /**
     * The constant comes first, so a null type gives false; an empty type from a missing key also
     * gives false.
     */
    public boolean isKDPay() {
        return "kd".equals(type);
    }
}
