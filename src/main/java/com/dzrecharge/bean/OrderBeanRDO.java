/*
 * Parses a web-payment order into its order number, result text, the pay URL to open, and
 * needChangeNet, which is kept as the raw string. The parent reads the shared status first.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * RDO 网页支付订单
 */
public class OrderBeanRDO extends PublicResBean {
    public String orderNum;
    public String resultInfo;
    public String payUrl;
    public String needChangeNet;

    @Override
    public OrderBeanRDO parseJSON(JSONObject json) {
        super.parseJSON(json);
        orderNum = json.optString("orderNum");
        resultInfo = json.optString("resultInfo");
        payUrl = json.optString("payUrl");
        needChangeNet = json.optString("needChangeNet");
        return this;
    }
}
