/*
 * SingleTempletView under another type: the same title-only bind, built with the given listener.
 */
package com.tormedex.view.store;

import android.content.Context;

import presenter.StoreActionListener;

/**
 * 按样式显示的模板标题
 */
public class StyleTitleView extends SingleTempletView {

    public StyleTitleView(Context context, StoreActionListener listener, int layoutStyle) {
        super(context, listener);
    }
}
