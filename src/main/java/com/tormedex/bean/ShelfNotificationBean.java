/*
 * Holds shelf notices parsed from the JSON list array, one ShelfNotification per entry. Each
 * notice keeps its text, type, ids, URL and related fields as strings. It also keeps a recharge
 * activity object when the JSON has one, which isNewActivity reports.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 书架公告
 */
public class ShelfNotificationBean implements Serializable {

    /**
     * Starts empty; parseJSON appends, so a second parse adds the notices again.
     */
    public List<ShelfNotification> list = new ArrayList<>();

    public ShelfNotificationBean parseJSON(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ShelfNotification().parseJSON(array.optJSONObject(i)));
        }
        return this;
    }

    /**
     * 一条公告；noticeType：1 书籍详情，2 无跳转，3 网页，5 打赏，6/7/8 登录后的网页，10 路由链接
     */
    public static class ShelfNotification implements Serializable {
        public String title;
        public String noticeInfo;
        /**
         * Kept as the string form of the type, so checks against the listed codes compare strings
         * such as "1".
         */
        public String noticeType;
        public String strId;
        public String id;
        public String url;
        public String strTitle;
        public String description;
        public String p_type;
        public CellRechargeBean cellRechargeBean;

        /**
         * @return 是否充值活动公告
         */
        public boolean isNewActivity() {
            // True only when parseJSON found a cellRechargeBean object in the notice.
            return cellRechargeBean != null;
        }

        public ShelfNotification parseJSON(JSONObject json) {
            title = json.optString("title");
            noticeInfo = json.optString("noticeInfo");
            noticeType = json.optString("noticeType");
            strId = json.optString("strId");
            id = json.optString("id");
            url = json.optString("url");
            strTitle = json.optString("strTitle");
            description = json.optString("description");
            p_type = json.optString("p_type");
            JSONObject recharge = json.optJSONObject("cellRechargeBean");
            if (recharge != null) {
                cellRechargeBean = new CellRechargeBean();
                // A missing lotteryType gives 0.
                cellRechargeBean.lotteryType = recharge.optInt("lotteryType");
            }
            return this;
        }
    }
}
