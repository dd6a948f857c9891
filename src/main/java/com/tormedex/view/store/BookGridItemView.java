/*
 * One cell of a two-book grid; it shows a template item through TempletItemView.show with no
 * parent template.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;

import presenter.StoreActionListener;

/**
 * 两格书中的一格
 */
public class BookGridItemView extends TempletItemView {

    public BookGridItemView(Context context, StoreActionListener listener) {
        super(context, listener, true);
    }

    public void bind(SubTempletInfo item) {
        show(null, item);
    }
}
