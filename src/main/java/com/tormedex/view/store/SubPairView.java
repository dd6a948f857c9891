/*
 * Text-only cell showing the item's title, else the template's title; it has no listener, so it
 * ignores clicks.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 成对的一项
 */
public class SubPairView extends TempletItemView {

    public SubPairView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item) {
        show(templetInfo, item);
    }
}
