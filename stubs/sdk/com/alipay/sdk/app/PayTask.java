// Stand-in for the Alipay SDK's PayTask: no payment can be made here, every order answers unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 阻塞直到有结果；这里订单始终未支付
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={" + activity.getPackageName() + " 未支付};result={" + orderInfo + "}";
    }
}
