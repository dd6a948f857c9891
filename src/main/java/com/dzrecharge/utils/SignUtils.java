/*
 * Returns the lowercase hex MD5 of text followed by key, encoded as UTF-8, which is 32 characters;
 * on any exception it logs and returns "".
 */
package com.dzrecharge.utils;

import java.security.MessageDigest;

/**
 * 签名：key 与文本的 md5
 */
public class SignUtils {

    public static String sign(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, and a negative byte such as -1 is formatted
                // unsigned as "ff".
                buf.append(String.format("%02x", b));
            }
            return buf.toString();
        } catch (Exception e) {
            PayLog.error(e);
            return "";
        }
    }
}
