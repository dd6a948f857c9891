// Stand-in for the IPayNow plugin's pay-parameter codec (query string key=value&...).
package com.ipaynow.wechatpay.plugin.utils;

import android.net.Uri;

import java.lang.reflect.Field;

import model.PayInfo2;

public class PayParamUtil {

    public static PayInfo2 parse(String param) {
        Uri uri = Uri.parse("?" + param);
        PayInfo2 info = new PayInfo2();
        try {
            for (Field field : PayInfo2.class.getFields()) {
                field.set(info, uri.getQueryParameter(field.getName()));
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return StringUtil.isEmpty(info.orderId) ? null : info;
    }

    public static String toQueryString(PayInfo2 info, boolean encode) {
        Uri.Builder builder = new Uri.Builder();
        try {
            for (Field field : PayInfo2.class.getFields()) {
                Object value = field.get(info);
                if (value != null) {
                    builder.appendQueryParameter(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            return "";
        }
        String query = encode ? builder.build().getEncodedQuery() : builder.build().getQuery();
        return query == null ? "" : query;
    }
}
