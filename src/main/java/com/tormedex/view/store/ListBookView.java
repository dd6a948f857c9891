/*
 * Cover-and-title cell for one item, created without a listener, so clicks do nothing until
 * setTempletPresenter sets one.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 列表样式的一本书
 */
public class ListBookView extends TempletItemView {

    public ListBookView(Context context) {
        super(context, null, true);
    }

    public void bind(SubTempletInfo item, TempletInfo templetInfo, boolean isForClick, int curPosition, int maxIndex, int moduleType) {
        show(templetInfo, item);
    }
}
