// Stand-in for the IPayNow plugin's log.
package com.ipaynow.wechatpay.plugin.log;

import android.util.Log;

public class PluginLog {
    public static void print(String msg) {
        Log.d("PluginLog", msg);
    }
}
