/*
 * Text-only cell with no cover or listener; bind passes no item, so it shows the template's title
 * and clicks do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 模板的底栏
 */
public class BottomView extends TempletItemView {

    public BottomView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
