/*
 * Sends form-encoded requests over HttpURLConnection and returns the response body as a UTF-8
 * string. call wraps a parameter map as JSON, Base64-encoded if asked, into the fields call,
 * encode and json, then hands them to requestUrl, which writes the form and reads the whole reply.
 * A single shared instance is reached through getInstance.
 */
package net;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求：表单 POST，返回应答正文
 */
public class NetClient {

    private static final NetClient INSTANCE = new NetClient();
    /**
     * In milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15000;

    public static NetClient getInstance() {
        return INSTANCE;
    }

    /**
     * 接口请求
     *
     * @param url        接口地址
     * @param call       接口号
     * @param map        请求参数，以 json 提交
     * @param needEncode json 是否以 Base64 编码提交
     * @return 应答正文
     */
    public String call(String url, String call, HashMap<String, Object> map, boolean needEncode, Object extra) throws Exception {
        String json = new JSONObject(map).toString();
        // LinkedHashMap keeps the field order: call, then encode if set, then json.
        LinkedHashMap<String, Object> form = new LinkedHashMap<>();
        form.put("call", call);
        if (needEncode) {
            form.put("encode", "1");
            // NO_WRAP keeps the text on one line; its '+' and '=' become %2B and %3D when the form
            // is URL-encoded.
            json = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        form.put("json", json);
        return requestUrl(url, form, extra);
    }

    /**
     * 请求指定 url，参数以表单提交
     */
    public String requestUrl(String url, LinkedHashMap<String, Object> postParams, Object extra) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            // With no parameters, nothing is written and the connection keeps its default GET
            // method.
            if (postParams != null) {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, Object> entry : postParams.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // Each key and value is URL-encoded; a null value becomes the text "null"
                    // through String.valueOf.
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // A reply with an error status makes getInputStream throw, so the exception goes up to
            // the caller.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
