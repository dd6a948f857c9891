/*
 * Text-only cell showing the template's title; it holds a listener, but clicks do nothing because
 * bind never stores an item.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import presenter.StoreActionListener;

/**
 * 顶部留白的模板标题
 */
public class SpaceTopView extends TempletItemView {

    public SpaceTopView(Context context, StoreActionListener listener) {
        super(context, listener, false);
    }

    public void bind(TempletInfo templetInfo) {
        show(templetInfo, null);
    }
}
