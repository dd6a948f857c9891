/*
 * Ranking row built on TempletItemView with no listener; bind shows the template alone.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

/**
 * 书的排行
 */
public class BookRangeView extends TempletItemView {

    public BookRangeView(Context context) {
        super(context, null, false);
    }

    public void bind(TempletInfo templetInfo, int pos, int topRank) {
        show(templetInfo, null);
    }
}
