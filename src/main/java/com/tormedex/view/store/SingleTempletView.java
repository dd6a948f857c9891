/*
 * Text-only cell showing the template's title; it keeps the listener, but clicks forward nothing
 * because bind stores no item.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import presenter.StoreActionListener;

/**
 * 模板标题
 */
public class SingleTempletView extends TempletItemView {

    public SingleTempletView(Context context, StoreActionListener listener) {
        super(context, listener, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
