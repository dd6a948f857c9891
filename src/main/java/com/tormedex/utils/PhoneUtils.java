/*
 * Reads the device's own line number from the telephony service and turns every failure into an
 * empty string.
 */
package com.tormedex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 本机信息
 */
public class PhoneUtils {

    /**
     * @return 本机号码，取不到（无权限、无卡）时为空字符串
     */
    public static String getPhoneNumber(Context context) {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
