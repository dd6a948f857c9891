/*
 * Android helpers for payment calls: the active network's type name, an MD5 hex of the app's first
 * signing certificate, and a URL with one query parameter appended. getApn and getAppSign return
 * "" instead of null when nothing is found.
 */
package com.dzrecharge.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 支付工具
 */
public class PayUtils {

    /**
     * 当前网络接入点名称
     */
    public static String getApn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, the result is "".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * 应用签名的摘要
     */
    public static String getAppSign(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed, with an empty key, so the result is the MD5 of
            // its char string alone. Any exception is logged and gives "".
            return signatures == null || signatures.length == 0 ? "" : SignUtils.sign(signatures[0].toCharsString(), "");
        } catch (Exception e) {
            PayLog.error(e);
            return "";
        }
    }

    public static String appendUrlParam(String url, String key, String value) {
        // A null value is sent as an empty parameter: key "a" with null gives "...?a=".
        // appendQueryParameter encodes the value.
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }
}
