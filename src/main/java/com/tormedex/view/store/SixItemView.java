/*
 * Cover-and-title cell for one item whose clicks, throttled by TempletItemView, report the item's
 * id to the given listener.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

import presenter.StoreActionListener;

/**
 * 六本书中的一本
 */
public class SixItemView extends TempletItemView {

    public SixItemView(Context context, StoreActionListener listener) {
        super(context, listener, true);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item) {
        show(templetInfo, item);
    }
}
