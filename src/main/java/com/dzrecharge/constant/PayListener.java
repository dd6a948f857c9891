package com.dzrecharge.constant;

import com.dzrecharge.bean.PublicResBean;

/**
 * 充值状态与结果回调
 */
public interface PayListener {
    /**
     * 1 请求订单，2 下单失败，3 开始支付，4 通知服务端，5 通知成功，6 通知失败
     */
    void onStatus(int status, PublicResBean bean);

    void onResult(PublicResBean bean);
}
