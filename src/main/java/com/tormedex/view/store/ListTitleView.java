/*
 * Text-only row that shows the template's title; it stores no item, so clicks do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 模板的标题行
 */
public class ListTitleView extends TempletItemView {

    public ListTitleView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
