/*
 * Comic subscription order reply, parsed from JSON on top of the common fields PublicResBean
 * reads.
 */
package com.dzorder.netbean;

import com.dzrecharge.bean.PublicResBean;

import org.json.JSONObject;

/**
 * 漫画订阅订单
 */
public class ComicPayOrderBeanInfo extends PublicResBean {
    public String orderNo;
    /**
     * 应付（看点）
     */
    public int price;

    @Override
    public ComicPayOrderBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        // Missing keys give an empty order number and price 0.
        orderNo = json.optString("orderNo");
        price = json.optInt("price");
        return this;
    }
}
