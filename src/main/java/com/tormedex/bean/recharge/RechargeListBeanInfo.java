/*
 * Parses the recharge page response: base fields through PublicResBean, then the common and other
 * payment channel lists through one shared helper, then the coupon list as CouponData.CouponItem
 * objects.
 */
package com.tormedex.bean.recharge;

import com.dzrecharge.bean.PublicResBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CouponData;

/**
 * 充值页数据：常用支付方式、其它支付方式、卡券
 */
public class RechargeListBeanInfo extends PublicResBean {
    public List<RechargeListBean> payWayList = new ArrayList<>();
    public List<RechargeListBean> otherPayWayList = new ArrayList<>();
    public List<CouponData.CouponItem> couponList = new ArrayList<>();

    @Override
    public RechargeListBeanInfo parseJSON(JSONObject json) {
        // The base class reads its own fields first; this override only adds the three lists.
        super.parseJSON(json);
        parseList(json.optJSONArray("payWayList"), payWayList);
        parseList(json.optJSONArray("otherPayWayList"), otherPayWayList);
        JSONArray coupons = json.optJSONArray("couponList");
        for (int i = 0; coupons != null && i < coupons.length(); i++) {
            couponList.add(new CouponData.CouponItem().parseJSON(coupons.optJSONObject(i)));
        }
        return this;
    }

    /**
     * Shared by both channel lists so each is filled the same way; a null array adds nothing.
     */
    private static void parseList(JSONArray array, List<RechargeListBean> list) {
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new RechargeListBean().parseJSON(array.optJSONObject(i)));
        }
    }
}
