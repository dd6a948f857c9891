/*
 * Parses the whole-book purchase page reply. The parent fills the shared status fields first, then
 * the book name and remaining chapter count are read, and missing keys give "" and 0.
 */
package com.dzorder.netbean;

import com.dzrecharge.bean.PublicResBean;

import org.json.JSONObject;

/**
 * 整本购买页面
 */
public class PayLotOrderPageBeanInfo extends PublicResBean {
    public String bookName;
    /**
     * 剩余章节数
     */
    public int chapterCount;

    @Override
    public PayLotOrderPageBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        bookName = json.optString("bookName");
        chapterCount = json.optInt("chapterCount");
        return this;
    }
}
