/*
 * Parses an order reply into its order number and the plugin pay parameter string after the parent
 * has read the shared status fields.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * 微信（现在支付插件）订单
 */
public class OrderBeanWeChat extends PublicResBean {
    public String orderNum;
    /**
     * 插件支付参数
     */
    public String payParam;

    @Override
    public OrderBeanWeChat parseJSON(JSONObject json) {
        super.parseJSON(json);
        orderNum = json.optString("orderNum");
        payParam = json.optString("payParam");
        return this;
    }
}
