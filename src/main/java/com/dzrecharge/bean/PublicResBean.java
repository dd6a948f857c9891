/*
 * Base for the response beans: subclasses call this parseJSON first to fill the shared status,
 * message and coupon flag, then read their own keys. The error overloads set errorType and repMsg
 * for local failures and return this so a caller can build and return the bean in one expression.
 * parseJSON does not read errorType, so it stays 0 unless an error overload is called.
 */
package com.dzrecharge.bean;

import org.json.JSONObject;

/**
 * 接口公共返回结果
 */
public class PublicResBean {
    /**
     * "0" 成功，"10000" 账号异常
     */
    public String pubStatus;
    /**
     * 0 成功，其它为错误码
     */
    public int errorType;
    /**
     * 卡券已全额支付，不再走渠道
     */
    public boolean isCounponPay;
    public String repMsg;

    public PublicResBean parseJSON(JSONObject json) {
        pubStatus = json.optString("pubStatus");
        repMsg = json.optString("repMsg");
        isCounponPay = json.optBoolean("isCounponPay");
        return this;
    }

    public PublicResBean error(int code, String msg) {
        errorType = code;
        repMsg = msg;
        return this;
    }

    /**
     * detail is dropped; only code and msg are stored.
     */
    public PublicResBean error(int code, String msg, String detail) {
        return error(code, msg);
    }

    /**
     * repMsg takes e.getMessage(), which is null for exceptions created without a message.
     */
    public PublicResBean error(int code, Exception e) {
        return error(code, e.getMessage());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{pubStatus=" + pubStatus + ", errorType=" + errorType + ", repMsg=" + repMsg + "}";
    }
}
