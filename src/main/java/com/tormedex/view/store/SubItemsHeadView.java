/*
 * Text-only cell showing the item's title when one is given, else the template's title; with no
 * listener, clicks have no effect.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 子项的头部
 */
public class SubItemsHeadView extends TempletItemView {

    public SubItemsHeadView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item) {
        show(templetInfo, item);
    }
}
