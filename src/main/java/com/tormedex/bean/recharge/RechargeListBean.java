/*
 * One payment channel on the recharge page: its name, channel type and the amounts it offers, each
 * amount parsed by RechargeMoneyBean.
 */
package com.tormedex.bean.recharge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式及其充值金额
 */
public class RechargeListBean implements Serializable {
    public String name;
    /**
     * 支付渠道：alipay、wechat、oppo、payeco、rdo
     */
    public String type;
    private List<RechargeMoneyBean> rechargeMoneyList = new ArrayList<>();

    public RechargeListBean parseJSON(JSONObject json) {
        name = json.optString("name");
        type = json.optString("type");
        // The JSON key is "moneyList" though the field is rechargeMoneyList; a missing array
        // leaves the list empty.
        JSONArray array = json.optJSONArray("moneyList");
        for (int i = 0; array != null && i < array.length(); i++) {
            rechargeMoneyList.add(new RechargeMoneyBean().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    public List<RechargeMoneyBean> getRechargeMoneyList() {
        return rechargeMoneyList;
    }
}
