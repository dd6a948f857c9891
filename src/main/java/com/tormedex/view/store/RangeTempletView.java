/*
 * Text-only cell showing the template's title; with no item and no listener, clicks have no
 * effect.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 排行模板
 */
public class RangeTempletView extends TempletItemView {

    public RangeTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, int index, int rank) {
        show(templetInfo, null);
    }
}
