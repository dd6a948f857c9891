/*
 * Recharge coupon items filled from JSON; missing keys give an empty string or 0 through optString
 * and optInt.
 */
package app.adapter;

import org.json.JSONObject;

/**
 * 充值卡券
 */
public class CouponData {

    public static class CouponItem {
        /**
         * Not set by parseJSON, so it is false after parsing.
         */
        public boolean isSelected;
        public String id;
        public String title;
        /**
         * 可用的最低充值金额（元）
         */
        public int minNum;

        public CouponItem parseJSON(JSONObject json) {
            id = json.optString("id");
            title = json.optString("title");
            minNum = json.optInt("minNum");
            return this;
        }
    }
}
