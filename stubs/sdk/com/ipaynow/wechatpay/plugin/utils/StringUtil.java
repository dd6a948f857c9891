// Stand-in for the IPayNow plugin's string helper.
package com.ipaynow.wechatpay.plugin.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
