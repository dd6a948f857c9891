/*
 * Ranking block: a title line followed by one numbered row per item, rebuilt on each bind.
 */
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
        textView.setText(templetInfo.title);
        // Child 0 is the title TextView because there is no cover, so this removes only the rows
        // from the previous bind.
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < templetInfo.items.size(); i++) {
            TempletItemView row = new TempletItemView(getContext(), listener, false);
            row.show(templetInfo, templetInfo.items.get(i));
            // Overrides the row's text, so the item at index 2 reads "3. " plus its title.
            row.textView.setText((i + 1) + ". " + templetInfo.items.get(i).title);
            addView(row);
        }
    }
}
