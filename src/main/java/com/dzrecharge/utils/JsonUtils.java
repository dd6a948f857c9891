/*
 * Converts maps to JSON text: either one map to an object string, or a list of string maps to an
 * array string with one object per map, in list order.
 */
package com.dzrecharge.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * json 工具
 */
public class JsonUtils {

    public static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /**
     * An empty list yields "[]".
     */
    public static String mapsToString(ArrayList<HashMap<String, String>> maps) {
        JSONArray array = new JSONArray();
        for (HashMap<String, String> map : maps) {
            array.put(new JSONObject(map));
        }
        return array.toString();
    }
}
