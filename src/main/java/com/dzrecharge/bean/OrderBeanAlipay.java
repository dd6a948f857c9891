/*
 * Parses an order reply into the order info string and the order number after the parent reads the
 * shared status fields; missing keys yield empty strings.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * 支付宝订单
 */
public class OrderBeanAlipay extends PublicResBean {
    public String orderInfo;
    public String orderNum;

    @Override
    public OrderBeanAlipay parseJSON(JSONObject json) {
        super.parseJSON(json);
        orderInfo = json.optString("orderInfo");
        orderNum = json.optString("orderNum");
        return this;
    }
}
