/*
 * Static source of common request parameters. It holds a server address and a payment address,
 * both settable, reads the user id, model, screen size, OS and package name from the device, and
 * returns fixed values for the rest.
 */
package params;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tormedex.utils.PreferenceUtils;

import app.context.AppContext;

/**
 * 请求服务器的公共参数：设备、账号、渠道
 */
public class PayParams {

    /**
     * Holds whatever setApiUrl stored last.
     */
    private static String apiUrl = "";

    /**
     * 服务器地址的设置
     */
    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    private static String smsWapUrl = "http://qpay.example:7010/ybksms/xinYuan/confirmPay";

    /**
     * 信元电信 WAP 支付地址的设置
     */
    public static void setSmsWapUrl(String url) {
        smsWapUrl = url;
    }

    public static String getSmsWapUrl() {
        return smsWapUrl;
    }

    public static String getUserId() {
        Context context = AppContext.getContext();
        // Without an application context this returns an empty string and does not touch
        // preferences.
        return context == null ? "" : PreferenceUtils.getInstance(context).getUserId();
    }

    public static String getApiVersion() {
        return "1";
    }

    public static String getChannelCode() {
        return "";
    }

    public static String getChannelFee() {
        return "";
    }

    public static String getAppCode() {
        return "ishugui";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getImsi() {
        return "";
    }

    public static String getImei() {
        return "";
    }

    public static String getScreen() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width before height, in pixels: a 1080 by 2340 display gives "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getOs() {
        // Joined with no separator, so release "12" gives "android12".
        return "android" + Build.VERSION.RELEASE;
    }

    public static String getPname() {
        Context context = AppContext.getContext();
        // Returns an empty string when the application context is not yet available.
        return context == null ? "" : context.getPackageName();
    }

    public static String getUtdid() {
        return "";
    }

    public static String getP() {
        return "1";
    }

    public static String getUId() {
        return "";
    }

    public static String getClientAgent() {
        return "";
    }

    public static String getSubPline() {
        return "";
    }

    /**
     * @return 支付请求的时间
     */
    public static String getPaydexTime() {
        // Current epoch milliseconds as decimal text, so the value changes from one millisecond to
        // the next.
        return String.valueOf(System.currentTimeMillis());
    }
}
