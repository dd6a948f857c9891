/*
 * Parses an order reply into the order id, attachment, amount in cents, product name and
 * description, callback URL and type. Every value is taken with an opt getter, so missing keys
 * give "" or 0.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * Oppo 订单
 */
public class OrderOppoPayBean extends PublicResBean {
    public String order;
    public String attach;
    /**
     * 金额，单位分
     */
    public int amount;
    public String productDesc;
    public String productName;
    public String callbackUrl;
    public String type;

    @Override
    public OrderOppoPayBean parseJSON(JSONObject json) {
        super.parseJSON(json);
        // The field is named order, but its value comes from the JSON key "orderNum".
        order = json.optString("orderNum");
        attach = json.optString("attach");
        amount = json.optInt("amount");
        productDesc = json.optString("productDesc");
        productName = json.optString("productName");
        callbackUrl = json.optString("callbackUrl");
        type = json.optString("type");
        return this;
    }
}
