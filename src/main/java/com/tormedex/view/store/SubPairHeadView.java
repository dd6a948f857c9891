/*
 * Text-only cell showing the item's title, or the template's title as fallback; it has no
 * listener, so clicks do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 成对项的头部
 */
public class SubPairHeadView extends TempletItemView {

    public SubPairHeadView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item) {
        show(templetInfo, item);
    }
}
