/*
 * One recharge amount option parsed from JSON, with a label, tip texts for several positions, a
 * time limit, the amount and a view type; only isSelected can change after parsing.
 */
package com.tormedex.bean.recharge;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 充值金额项
 */
public class RechargeMoneyBean implements Serializable {
    /**
     * Not read from JSON, so it starts false on every parsed item.
     */
    public boolean isSelected;
    private String id;
    private String name;
    private String tipsBL;
    private String tipsBR;
    private String tipsBR2;
    private String tipsTR;
    /**
     * 限时结束时间（秒）
     */
    private long limit_time;
    /**
     * 充值金额（元）
     */
    private int recharge_num;
    /**
     * 1 金额项，2 其它
     */
    private int view_type;

    public RechargeMoneyBean parseJSON(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        tipsBL = json.optString("tipsBL");
        tipsBR = json.optString("tipsBR");
        tipsBR2 = json.optString("tipsBR2");
        tipsTR = json.optString("tipsTR");
        // A missing key yields 0.
        limit_time = json.optLong("limit_time");
        recharge_num = json.optInt("recharge_num");
        // Defaults to 1 when the key is missing, so an item without view_type is treated as an
        // amount item rather than the other kind.
        view_type = json.optInt("view_type", 1);
        return this;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTipsBL() {
        return tipsBL;
    }

    public String getTipsBR() {
        return tipsBR;
    }

    public String getTipsBR2() {
        return tipsBR2;
    }

    public String getTipsTR() {
        return tipsTR;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public int getRecharge_num() {
        return recharge_num;
    }

    public int getView_type() {
        return view_type;
    }
}
