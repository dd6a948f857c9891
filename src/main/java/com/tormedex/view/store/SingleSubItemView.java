/*
 * Text-only cell showing the item's title, or the template's title when item is null; with no
 * listener, clicks are ignored.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 小图的一本书
 */
public class SingleSubItemView extends TempletItemView {

    public SingleSubItemView(Context context) {
        super(context, null, false);
    }

    public void bind(SubTempletInfo item, TempletInfo templetInfo, int curPosition, int maxIndex, int moduleType) {
        show(templetInfo, item);
    }
}
