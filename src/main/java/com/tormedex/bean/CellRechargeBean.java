package com.tormedex.bean;

import java.io.Serializable;

/**
 * 充值活动
 */
public class CellRechargeBean implements Serializable {
    /**
     * 活动类型，充值时随订单上报
     */
    public int lotteryType;
}
