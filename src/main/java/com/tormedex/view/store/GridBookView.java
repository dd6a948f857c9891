/*
 * Cell with a cover and the item's title but no listener, so clicks do nothing until
 * setTempletPresenter supplies one.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 宫格样式的一本书
 */
public class GridBookView extends TempletItemView {

    public GridBookView(Context context) {
        super(context, null, true);
    }

    public void bind(SubTempletInfo item, TempletInfo templetInfo, boolean isForClick, int curPosition, int maxIndex, int moduleType) {
        show(templetInfo, item);
    }
}
