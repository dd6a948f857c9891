/*
 * Declares the calls that an ad screen takes: a logo image and its click handler, a countdown with
 * a fast-mode flag, ad info, loading the ad, and its Activity.
 */
package app.view;

import android.app.Activity;

import org.json.JSONObject;

import app.base.BaseView;

/**
 * Extends BaseView, so an implementer also supplies dialogs, toasts, a Context and a tag name.
 */
public interface AdView extends BaseView {


    /**
     * 设置新的url
     */
    void setLogoFromUrl(String logUrl);

    /**
     * 设置logo点击监听
     */
    void setLogoOnClickListener(String type, JSONObject s, String logoUrl);

    /**
     * 设置倒计时
     */
    void setCountTime(String countDownTime, boolean isFastMode);

    /**
     * setAdInfo
     */
    void setAdInfo();


    /**
     * 获取上下文
     */
    Activity getActivityContext();

    /**
     * 加载广告
     */
    void loadAD();


}
