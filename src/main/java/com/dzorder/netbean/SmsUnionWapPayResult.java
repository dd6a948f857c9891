/*
 * Holds a WAP pay result. parseJSON fills the shared status and the result string, while the
 * two-argument form also records whether this reply answers an order confirmation.
 */
package com.dzorder.netbean;

import com.dzrecharge.bean.PublicResBean;

import org.json.JSONObject;

/**
 * 信元电信 WAP 支付结果
 */
public class SmsUnionWapPayResult extends PublicResBean {
    /**
     * "1" 已支付
     */
    public String result;
    /**
     * true 为确认订单的结果
     */
    public boolean confirm;

    @Override
    public SmsUnionWapPayResult parseJSON(JSONObject json) {
        super.parseJSON(json);
        result = json.optString("result");
        return this;
    }

    /**
     * Sets confirm before delegating, because the one-argument parseJSON does not touch that field
     * and would leave whatever value it already had.
     */
    public SmsUnionWapPayResult parseJSON(JSONObject json, boolean confirm) {
        this.confirm = confirm;
        return parseJSON(json);
    }
}
