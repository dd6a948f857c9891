/*
 * Text-only cell that gets its listener on every bind rather than when it is built.
 */
package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.SubTempletInfo;

import presenter.StoreActionListener;

/**
 * 模板里的一本书
 */
public class SubTempletView extends TempletItemView {

    public SubTempletView(Context context) {
        super(context, null, false);
    }

    public void bind(StoreActionListener presenter, SubTempletInfo item, TempletInfo templetInfo, int row, int rank) {
        // Set before show, so a click after this bind goes to the newest presenter along with the
        // new item.
        setTempletPresenter(presenter);
        show(templetInfo, item);
    }
}
