/*
 * Text-only cell for one item: the item's title first, the template's title as fallback; it is
 * built without a listener, so taps do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 模板里的一本书
 */
public class SubItemTempletView extends TempletItemView {

    public SubItemTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item, int position) {
        show(templetInfo, item);
    }
}
