// Stand-in for the IPayNow plugin's WeChat launcher: there is no WeChat here; it keeps the app id for the order answer.
package com.ipaynow.wechatpay.plugin.pay;

import com.ipaynow.wechatpay.plugin.log.PluginLog;

import model.PayInfo2;

public class WeChatPayLauncher {
    private static String appId;

    public static void prepare(String id) {
        appId = id;
    }

    public static void launch(PayInfo2 payInfo) {
        PluginLog.print("launch " + payInfo.orderId);
    }

    public static String appId() {
        return appId;
    }
}
