/*
 * Cover-and-title cell for a template's first item, with clicks sent to the listener.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import presenter.StoreActionListener;

/**
 * 模板的第一本书
 */
public class SubItemsView extends TempletItemView {

    public SubItemsView(Context context, boolean fullScreen, StoreActionListener listener) {
        super(context, listener, true);
    }

    public void bind(TempletInfo templetInfo, int moduleType, int rank) {
        // A null template or an empty list gives a null item, so nothing in the cell is clickable.
        show(templetInfo, templetInfo == null || templetInfo.items.isEmpty() ? null : templetInfo.items.get(0));
    }
}
