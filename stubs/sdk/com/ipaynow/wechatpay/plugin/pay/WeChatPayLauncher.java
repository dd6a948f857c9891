// Stand-in for the IPayNow plugin's WeChat launcher: keeps the launched payment; nothing is ever paid.
package com.ipaynow.wechatpay.plugin.pay;

import model.PayInfo2;

public class WeChatPayLauncher {
    private static String appId;
    private static PayInfo2 launched;

    public static void prepare(String id) {
        appId = id;
    }

    public static void launch(PayInfo2 payInfo) {
        launched = payInfo;
    }

    /**
     * 最近一次调起的支付
     */
    public static PayInfo2 launched() {
        return launched;
    }

    public static String appId() {
        return appId;
    }
}
