/*
 * Text-only row for one item: its title, or the template's title if item is null; no listener is
 * attached, so clicks are ignored.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

/**
 * 一行一本书（另一排版）
 */
public class ListSubItemView extends TempletItemView {

    public ListSubItemView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, SubTempletInfo item, int curPosition, int maxIndex, int moduleType) {
        show(templetInfo, item);
    }
}
