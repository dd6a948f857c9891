/*
 * Parses an order-notification reply, but only result comes from the JSON. mapsString is left for
 * callers to set and is used here only in toString, for logging.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * 订单通知结果
 */
public class OrderNotifyBeanInfo extends PublicResBean {
    /**
     * 通知的订单列表
     */
    public String mapsString;
    /**
     * "1" 充值已到账
     */
    public String result;

    @Override
    public OrderNotifyBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        result = json.optString("result");
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " result=" + result + " list=" + mapsString;
    }
}
