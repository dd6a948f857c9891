/*
 * Text-only cell whose bind shows the template's title; it stores no item, so clicks do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 只显示模板标题的一行
 */
public class TwoItemTempletView extends TempletItemView {

    public TwoItemTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
