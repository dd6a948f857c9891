/*
 * Parses an order reply carrying a return code and message plus the order info and environment
 * strings. Each value is read with optString, so absent keys come back empty rather than null.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * 易联订单
 */
public class OrderBeanPayeco extends PublicResBean {
    /**
     * "0000" 下单成功
     */
    public String retCode;
    public String retMsg;
    public String orderInfo;
    public String environment;

    @Override
    public OrderBeanPayeco parseJSON(JSONObject json) {
        super.parseJSON(json);
        retCode = json.optString("retCode");
        retMsg = json.optString("retMsg");
        orderInfo = json.optString("orderInfo");
        environment = json.optString("environment");
        return this;
    }
}
