/*
 * Parses a single-chapter order reply. The parent reads the shared status first, then the order
 * number and price follow, and absent keys become "" and 0 through optString and optInt.
 */
package com.dzorder.netbean;

import com.dzrecharge.bean.PublicResBean;

import org.json.JSONObject;

/**
 * 单章购买订单
 */
public class PaySingleOrderBeanInfo extends PublicResBean {
    public String orderNo;
    /**
     * 应付（看点）
     */
    public int price;

    @Override
    public PaySingleOrderBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        orderNo = json.optString("orderNo");
        price = json.optInt("price");
        return this;
    }
}
