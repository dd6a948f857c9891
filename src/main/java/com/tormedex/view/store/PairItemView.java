/*
 * Cover-and-title cell for one item; clicks send the item's id to the given listener, and accepted
 * clicks must be more than 500 ms apart.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

import presenter.StoreActionListener;

/**
 * 两本书占一行中的一本
 */
public class PairItemView extends TempletItemView {

    public PairItemView(Context context, StoreActionListener presenter) {
        super(context, presenter, true);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item) {
        show(templetInfo, item);
    }
}
