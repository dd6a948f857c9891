/*
 * Text-only cell showing the template's title; it has no item and no listener, so it ignores
 * clicks.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 模板的底部
 */
public class LowerTempletView extends TempletItemView {

    public LowerTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
