/*
 * Carries a pay request to a page: the string params given at construction, a request code and a
 * mutable extras map. KEY_PHONE_NUM names the phone-number key.
 */
package com.dzrecharge.constant;

import java.util.HashMap;

/**
 * 交给页面执行的支付请求
 */
public class RechargeRequest {
    public static final String KEY_PHONE_NUM = "phoneNum";

    public int requestCode;
    public HashMap<String, Object> extras = new HashMap<>();
    public final HashMap<String, String> params;

    public RechargeRequest(HashMap<String, String> params) {
        this.params = params;
    }
}
