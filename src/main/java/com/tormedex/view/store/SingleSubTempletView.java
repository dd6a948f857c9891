/*
 * Text-only cell showing the template's title; it stores no item and no listener, so it ignores
 * clicks.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 单个子模板
 */
public class SingleSubTempletView extends TempletItemView {

    public SingleSubTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
