package com.tormedex.view.store;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import presenter.StoreActionListener;

/**
 * 排行榜：标题和按名次排的书名
 */
public class PhbView extends TempletItemView {

    public PhbView(Context context, StoreActionListener listener, int phbStyle) {
        super(context, listener, false);
    }

    public void bind(TempletInfo templetInfo) {
        StringBuilder text = new StringBuilder(templetInfo.title);
        for (int i = 0; i < templetInfo.items.size(); i++) {
            text.append('\n').append(i + 1).append(". ").append(templetInfo.items.get(i).title);
        }
        textView.setText(text);
    }
}
