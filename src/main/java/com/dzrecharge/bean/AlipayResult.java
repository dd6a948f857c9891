/*
 * Splits a raw semicolon-separated result string into its status and result values, stripping one
 * pair of surrounding braces from each. A null string leaves both fields null, and parts with
 * other keys such as memo are ignored.
 */
package com.dzrecharge.bean;

/**
 * 支付宝返回结果，格式 resultStatus={9000};memo={};result={...}
 */
public class AlipayResult {
    public String resultStatus;
    public String resultInfo;

    public AlipayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = value(part);
            } else if (part.startsWith("result=")) {
                resultInfo = value(part);
            }
        }
    }

    private static String value(String part) {
        String v = part.substring(part.indexOf('=') + 1);
        // For the part "resultStatus={9000}", the text after the first '=' is "{9000}", and
        // removing the braces gives "9000".
        return v.startsWith("{") && v.endsWith("}") ? v.substring(1, v.length() - 1) : v;
    }
}
