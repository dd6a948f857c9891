/*
 * Text-only cell showing the item's title, or the template's title if item is null; without a
 * listener, clicks are ignored.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 成对的书中的一本
 */
public class SubItemPairView extends TempletItemView {

    public SubItemPairView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item, int position) {
        show(templetInfo, item);
    }
}
